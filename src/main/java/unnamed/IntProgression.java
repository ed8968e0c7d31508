/*
 * Immutable arithmetic progression of ints, iterated from first towards last by step. The
 * constructor rejects a step of 0 or Integer.MIN_VALUE and pulls the given end back to the last
 * value reachable from the start. last, equals, hashCode and IntRangeIterator all work on that
 * adjusted bound.
 */
package unnamed;

import java.util.Iterator;

/**
 * A range of values of type `Int`.
 */
public final class IntProgression implements Iterable<Integer>, ResettableIterator {

	/**
	 * Equals the start argument unchanged; last is derived from it.
	 */
	public final int first;
	
	/**
     * The last element in the progression.
     */
    public final int last;
    
    /**
     * The step of the progression.
     */
    public final int step;

    static {
        new IntProgression(1, 0, 1);
    }

    public IntProgression(int start, int end, int step) {
        // throw null raises a NullPointerException if Logger3.fail returns.
        if (step == 0) {
        	Logger3.fail("Step must be non-zero.");
        	throw null;
        }
        if (step == Integer.MIN_VALUE) {
        	Logger3.fail("Step must be greater than Int.MIN_VALUE to avoid overflow on negation.");
        	throw null;
        }
        this.first = start;
        if (step > 0) {
            int i;
            // For a positive step, last becomes end minus ((end mod step minus start mod step) mod
            // step). Example: start 0, end 10, step 3 gives 10 mod 3 = 1 and 0 mod 3 = 0, so last
            // is 9 (0, 3, 6, 9). When start is not below end, end is kept as given.
            if (start < end) {
                int rem = end % step;
                // Java's % keeps the sign of the dividend; adding step maps, for example, -7 % 3 =
                // -1 to 2.
                if (rem < 0) {
                    rem += step;
                }
                int rem2 = start % step;
                if (rem2 < 0) {
                    rem2 += step;
                }
                i = (rem - rem2) % step;
                if (i < 0) {
                    i += step;
                }
                end -= i;
            }
        } else if (step < 0) {
            int i2;
            // A negative step mirrors this using -step. Example: start 10, end 1, step -4 gives 10
            // mod 4 = 2 and 1 mod 4 = 1, so end rises by 1 to 2 (10, 6, 2).
            if (start > end) {
                int i3 = -step;
                int rem3 = start % i3;
                if (rem3 < 0) {
                    rem3 += i3;
                }
                int rem4 = end % i3;
                if (rem4 < 0) {
                    rem4 += i3;
                }
                i2 = (rem3 - rem4) % i3;
                if (i2 < 0) {
                    i2 += i3;
                }
                end += i2;
            }
        } else {
        	Logger3.fail("Step is zero.");
        	throw null;
        }
        this.last = end;
        this.step = step;
    }

    public boolean equals(Object other) {
        if (other instanceof IntProgression) {
            // Two empty progressions are equal whatever their bounds; otherwise first, last and
            // step must match.
            if (!isEmpty() || !((IntProgression) other).isEmpty()) {
                IntProgression intProgression = (IntProgression) other;
                if (!(this.first == intProgression.first && this.last == intProgression.last
                        && this.step == intProgression.step)) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    public int hashCode() {
        // All empty progressions hash to -1, which matches equals treating them as equal; step is
        // not part of the hash.
        if (isEmpty()) {
            return -1;
        }
        return (31 * this.first) + this.last;
    }

    public boolean isEmpty() {
        // Example: first 5, last 1, step 1 is empty, while the same bounds with step -1 are not.
        return this.step > 0 ? this.first > this.last : this.first < this.last;
    }

    @Override
	public Iterator<Integer> iterator() {
    	return new IntRangeIterator(first, last, step);
	}

	public String toString() {
        // The step is not included, so progressions that differ only in step print the same.
        return this.first + ".." + this.last;
    }
}
