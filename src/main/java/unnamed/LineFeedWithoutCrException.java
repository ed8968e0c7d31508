/*
 * Signals that a line feed ended an HTTP start line or header line without a preceding carriage
 * return.
 */
package unnamed;

public final class LineFeedWithoutCrException extends AppException {

    public LineFeedWithoutCrException() {
        super("Line Feed must be preceded by Carriage Return when terminating HTTP start- and header field-lines");
    }
}
