package unnamed;

/**
 * Kind of a stored report, most severe first: the file names start with the constant's name.
 */
public enum ReportType {
    CRASH,
    ERROR,
    ISSUE
}
