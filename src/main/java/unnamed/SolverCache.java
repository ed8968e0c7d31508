package unnamed;

import java.util.Arrays;

/**
 * Variable of the layout solver's linear system. It knows the rows it appears in, and once
 * solved its final value.
 */
public final class SolverCache {
    /** Kinds: 1 unrestricted, 2 constant, 3 slack, 4 error, 5 unknown. */
    public static final int UNRESTRICTED = 1;
    public static final int CONSTANT = 2;
    public static final int SLACK = 3;
    public static final int ERROR = 4;
    public static final int UNKNOWN = 5;

    public int id = -1;
    /** Index of the row that defines this variable; -1 when none does. */
    public int definitionId = -1;
    public int type;
    /** Weight of an error variable in the goal. */
    public int strength;
    public float computedValue;
    public boolean isFinalValue;
    /** Number of rows this variable appears in. */
    public int usageInRowCount;
    /** The rows this variable appears in; the first rowCount entries are used. */
    public LinearSystemRow[] rows = new LinearSystemRow[16];
    public int rowCount;

    public SolverCache(int type) {
        this.type = type;
    }

    /** Records a row the variable appears in; a row already recorded is not added again. */
    public void addToRow(LinearSystemRow row) {
        for (int i = 0; i < rowCount; i++) {
            if (rows[i] == row) {
                return;
            }
        }
        if (rowCount >= rows.length) {
            rows = Arrays.copyOf(rows, rows.length * 2);
        }
        rows[rowCount++] = row;
    }

    /** Forgets a row, keeping the order of the others. */
    public void removeFromRow(LinearSystemRow row) {
        for (int i = 0; i < rowCount; i++) {
            if (rows[i] == row) {
                System.arraycopy(rows, i + 1, rows, i, rowCount - i - 1);
                rowCount--;
                rows[rowCount] = null;
                return;
            }
        }
    }

    @Override
    public String toString() {
        return "" + id;
    }
}
