package unnamed;

import java.util.Arrays;

/**
 * Ordered set of variables and their values, stored as a linked list
 * inside arrays.
 */
public final class LinkedVariableRow {
    public final LinearSystemRow system;
    public final ConnectionOptions cache;

    // Linked list pointing to the indices of values within arrays
    // Linked list is ordered using variable id
    public int[] variableIds = new int[8];
    public int[] nextIndex = new int[8];
    public float[] values = new float[8];

    public int size = 0;
    public int capacity = 8;
    public int head = -1;
    public int tail = -1;
    public boolean full = false;

    public LinkedVariableRow(LinearSystemRow system, ConnectionOptions cache) {
        this.system = system;
        this.cache = cache;
    }

    /**
     * Adds amount to the variable's coefficient and keeps the list in ascending id order. A new
     * variable gets usageInRowCount incremented and addToRow called; a sum that cancels out
     * unlinks the entry again.
     */
    public final void add(SolverCache variable, float amount, boolean removeFromRow) {
        // Magnitudes below 0.001 count as zero, so an amount of 0.0005 is ignored.
        if (amount > -0.001f && amount < 0.001f) {
            return;
        }
        // First variable added
        if (head == -1) {
            // An empty list always starts again at slot 0.
            this.head = 0;
            this.values[0] = amount;
            this.variableIds[0] = variable.id;
            this.nextIndex[0] = -1;

            variable.usageInRowCount++;
            variable.addToRow(this.system);

            size++;
            if (!full) {
                tail += 1;
                if (tail >= variableIds.length) {
                    full = true;
                    tail = variableIds.length - 1;
                }
            }
            return;
        }
        int current = head;
        int previous = -1;
        int count = 0;
     // Go through linked list and add to previous variable
        while (current != -1 && count < size) {
            if (variableIds[current] == variable.id) {
                // We found the same variable, let's add to the previous
                float value = values[current] + amount;

                // A sum close to zero is snapped to 0 and then unlinked. For example, 0.5 +
                // -0.4995 = 0.0005 becomes 0.
                if (value > -0.001f && value < 0.001f) {
                    value = 0;
                }
                values[current] = value;
                if (value == 0) {
                    if (current == head) {
                        // Special case first element, change head
                        head = nextIndex[current];
                    } else {
                        // Link to previous element
                        nextIndex[previous] = nextIndex[current];
                    }
                    if (removeFromRow) {
                        variable.removeFromRow(this.system);
                    }

                    // Once the arrays have been filled, tail names the slot to reuse next.
                    if (full) {
                        // No free element will be found so we set the last instead
                        tail = current;
                    }

                    variable.usageInRowCount--;
                    size--;
                }
                return;
            } else if (variableIds[current] < variable.id) {
                // Keep track of previous element, linked list is ordered
                previous = current;
            }
            current = nextIndex[current];
            count++;
        }
        // Didn't found variable, add to array
        int nextFree = tail + 1;
        if (full) {
            // Array was filled once, reuse the last freed element if there is one
            nextFree = variableIds[tail] != -1 ? variableIds.length : tail;
        }

        // Find free element in between
        if (nextFree >= variableIds.length && size < variableIds.length) {
            for (int i = 0; i < variableIds.length; i++) {
                if (variableIds[i] == -1) {
                    nextFree = i;
                    break;
                }
            }
        }

        // All elements are full, need to increase size
        if (nextFree >= variableIds.length) {
            nextFree = variableIds.length;
            capacity *= 2;
            full = false;
            tail = nextFree - 1;
            // Arrays.copyOf fills the added slots with 0, so they are handed out through tail in
            // order rather than through the -1 scan.
            values = Arrays.copyOf(values, capacity);
            variableIds = Arrays.copyOf(variableIds, capacity);
            nextIndex = Arrays.copyOf(nextIndex, capacity);
        }
        variableIds[nextFree] = variable.id;
        values[nextFree] = amount;

        // If no smaller id exists, every current id is larger, so the new node becomes head.
        if (previous != -1) {
            // Linked list was not empty
            nextIndex[nextFree] = nextIndex[previous];
            nextIndex[previous] = nextFree;
            // Head is already correct and will be correct
        } else {
            // Adding as first element
            nextIndex[nextFree] = head;
            head = nextFree;
        }

        variable.usageInRowCount++;
        variable.addToRow(this.system);

        size++;
        if (!full) {
            tail += 1;
        }
        if (tail >= variableIds.length) {
            full = true;
            tail = variableIds.length - 1;
        }
    }

    /**
     * Unregisters every listed variable from the row, looked up by id in indexedVariables, and
     * skips null entries. The arrays are not wiped; resetting head, tail and size lets slots be
     * overwritten from 0.
     */
    public final void clear() {
        int current = head;
        int count = 0;
        while (current != -1 && count < size) {
            SolverCache variable = ((SolverCache[]) cache.indexedVariables)[variableIds[current]];

            if (variable != null) {
                variable.removeFromRow(this.system);
            }

            current = nextIndex[current];
            count++;
        }
        head = -1;
        tail = -1;
        full = false;
        size = 0;
    }

    /**
     * Returns 0 both for an absent variable and for a stored zero.
     */
    public final float getValue(SolverCache variable) {
        int current = head;
        int count = 0;

        while (current != -1 && count < size) {
            if (variableIds[current] == variable.id) {
                return values[current];
            }
            current = nextIndex[current];
            count++;
        }
        return 0;
    }

    public final int getSize() {
        return size;
    }

    /**
     * index is a position in id order, reached by an O(n) walk. Returns null when index is out of
     * range.
     */
    public final SolverCache getVariable(int index) {
        int count = 0;
        int current = head;
        while (current != -1 && count < size) {
            if (count == index) {
                return ((SolverCache[]) cache.indexedVariables)[variableIds[current]];
            }
            current = nextIndex[current];
            count++;
        }

        return null;
    }

    /**
     * Returns 0 when index is out of range.
     */
    public final float getValueAt(int index) {
        int count = 0;
        int current = head;

        while (current != -1 && count < size) {
            if (count == index) {
                return values[current];
            }
            current = nextIndex[current];
            count++;
        }
        return 0;
    }

    /**
     * An exact 0 removes the entry and unregisters it from the row, with no 0.001 threshold here.
     * An existing entry is overwritten without touching usageInRowCount. A new one is inserted as
     * in add.
     */
    public final void setValue(SolverCache variable, float value) {
        if (value == 0) {
            remove(variable, true);
            return;
        }

        if (head == -1) {
            // First one
            this.head = 0;
            this.values[0] = value;
            this.variableIds[0] = variable.id;
            this.nextIndex[0] = -1;

            variable.usageInRowCount++;
            variable.addToRow(this.system);

            size++;
            if (!full) {
                tail += 1;
                if (tail >= variableIds.length) {
                    full = true;
                    tail = variableIds.length - 1;
                }
            }
            return;
        }

        int current = head;
        int previous = -1;
        int count = 0;

        while (current != -1 && count < size) {
            int id = variableIds[current];
            if (id == variable.id) {
                values[current] = value;
                return;
            } else if (id < variable.id) {
                previous = current;
            }
            current = nextIndex[current];
            count++;
        }

        // Didn't found variable, add to array
        int nextFree = tail + 1;
        if (full) {
            // Array was filled once, reuse the last freed element if there is one
            nextFree = variableIds[tail] != -1 ? variableIds.length : tail;
        }

        // Find free element in between
        if (nextFree >= variableIds.length && size < variableIds.length) {
            for (int i = 0; i < variableIds.length; i++) {
                if (variableIds[i] == -1) {
                    nextFree = i;
                    break;
                }
            }
        }

        // All elements are full, need to increase size
        if (nextFree >= variableIds.length) {
            nextFree = variableIds.length;
            capacity *= 2;
            full = false;
            tail = nextFree - 1;
            values = Arrays.copyOf(values, capacity);
            variableIds = Arrays.copyOf(variableIds, capacity);
            nextIndex = Arrays.copyOf(nextIndex, capacity);
        }
        variableIds[nextFree] = variable.id;
        values[nextFree] = value;

        if (previous != -1) {
            // Linked list was not empty
            nextIndex[nextFree] = nextIndex[previous];
            nextIndex[previous] = nextFree;
            // head is correct
        } else {
            // Adding as first element
            nextIndex[nextFree] = head;
            head = nextFree;
        }

        variable.usageInRowCount++;
        variable.addToRow(this.system);

        size++;
        if (!full) {
            tail += 1;
        }
        // A size equal to the array length also marks the arrays full.
        if (size >= variableIds.length) {
            full = true;
        }
        if (tail >= variableIds.length) {
            full = true;
            tail = variableIds.length - 1;
        }
    }

    /**
     * Returns the removed coefficient, or 0 if the variable is absent. previous advances on every
     * step because it must be the direct predecessor.
     */
    public final float remove(SolverCache variable, boolean removeFromRow) {
        // Empty list
        if (head == -1) {
            return 0;
        }

        int previous = -1;
        int count = 0;
        int current = head;
        // Go through linked list and remove on
        while (current != -1 && count < size) {
            if (variableIds[current] == variable.id) {
                if (current == head) {
                    // Special case first element, change head
                    head = nextIndex[current];
                } else {
                    // Link to previous element
                    nextIndex[previous] = nextIndex[current];
                }

                if (removeFromRow) {
                    variable.removeFromRow(this.system);
                }

                variable.usageInRowCount--;
                size--;
                // Marks the slot free so that add and setValue can reuse it.
                variableIds[current] = -1;
                // Replace current tail
                if (full) {
                    tail = current;
                }

                // Only the id was cleared, so values[current] still holds the removed coefficient.
                return values[current];
            }
            previous = current;
            current = nextIndex[current];
            count++;
        }

        return 0;
    }

    public final String toString() {
        int current = head;
        String s = "";
        int count = 0;

        while (current != -1 && count < size) {
            s += " -> ";
            s += values[current] + " : ";
            s += ((SolverCache[]) cache.indexedVariables)[variableIds[current]];

            current = nextIndex[current];
            count++;
        }
        return s;
    }
}
