package unnamed;

import com.dortavan.dormi.BmApp;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Writes error reports to files in the app's report folder, one file a report, named after its
 * type ("ERROR_1700000000000.txt"), and lists the stored reports by type for the settings screen,
 * which sends and deletes them.
 */
public final class ErrorReporter {
    public static final Logger2 logger = new Logger2(ErrorReporter.class);

    /** Same logger, under the name some callers use. */
    public static final Logger2 log = logger;

    /** Folder of the report files, under the app's files folder. */
    public static final File reportDir =
            new File(BmApp.app != null ? BmApp.app.getFilesDir() : new File("."), "reports");

    /** Folder the report paths in {@link #reports} are relative to. */
    public static final File logDir = reportDir;

    /** File names of the stored reports by type, filled by {@link #reload()}. */
    public final Map<ReportType, List<String>> reports = new EnumMap<>(ReportType.class);

    /** Same lists as {@link #reports}. */
    public final Map<ReportType, List<String>> filesByType = reports;

    /** Object that the owner attaches to this reporter. */
    public Object holder;

    public ErrorReporter() {
        reload();
    }

    /** Reads the report folder again; a file whose name starts with no type name is skipped. */
    public void reload() {
        reports.clear();
        for (ReportType type : ReportType.values()) {
            reports.put(type, new ArrayList<>());
        }
        final String[] names = reportDir.list();
        if (names == null) {
            return;
        }
        for (String name : names) {
            for (ReportType type : ReportType.values()) {
                if (name.startsWith(type.name() + "_")) {
                    reports.get(type).add(name);
                    break;
                }
            }
        }
    }

    /** Empties the lists and fills them again from the folder. */
    public void clearReports() {
        reload();
    }

    /** Stores a report of the throwable, as an ERROR report. */
    public void report(final Throwable t) {
        write(ReportType.ERROR, t, null);
    }

    /** Writes one report file: the details (if any), then the stack trace. */
    public static synchronized void write(final ReportType type, final Throwable t,
            final Map<?, ?> details) {
        logger.error("report " + type.name(), t);
        if (!reportDir.isDirectory() && !reportDir.mkdirs()) {
            logger.warn("cannot create " + reportDir);
            return;
        }
        long stamp = System.currentTimeMillis();
        while (new File(reportDir, type.name() + "_" + stamp + ".txt").exists()) {
            stamp++;
        }
        final File file = new File(reportDir, type.name() + "_" + stamp + ".txt");
        try (PrintWriter out = new PrintWriter(new FileWriter(file))) {
            if (details != null) {
                for (Map.Entry<?, ?> entry : details.entrySet()) {
                    out.println(entry.getKey() + "=" + entry.getValue());
                }
            }
            t.printStackTrace(out);
        } catch (IOException e) {
            logger.e("Error writing report file " + file.getName(), e);
        }
    }

    /**
     * Stores an ISSUE report of the throwable with the optional details (the settings' version row
     * creates its test issue report through it).
     */
    public static void report(final Throwable t, final Map<?, ?> details) {
        write(ReportType.ISSUE, t, details);
    }

    public static void e(final Throwable t, final Map<?, ?> details) {
        write(ReportType.ERROR, t, details);
    }

    public static void reportException(final Throwable t, final Map<?, ?> details) {
        write(ReportType.ERROR, t, details);
    }

    public static void logError(final Throwable t, final Map<?, ?> details) {
        write(ReportType.ERROR, t, details);
    }

    /** Stores an ISSUE report: something went wrong that the app could recover from. */
    public static void reportWarning(final Throwable t, final Map<?, ?> details) {
        write(ReportType.ISSUE, t, details);
    }

    /** A null element was found where none is allowed: throws NullPointerException. */
    public static void reportNull(final String message) {
        throw new NullPointerException(message);
    }
}
