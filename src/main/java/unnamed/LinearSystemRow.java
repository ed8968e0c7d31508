/*
 * One row of a linear-equation tableau, where an optional defining variable equals constantValue
 * plus a weighted sum of variables kept in a LinkedVariableRow. createRowGreaterThan,
 * createRowLowerThan and addSingleError fill in coefficients. getPivotCandidate picks a variable
 * with a negative coefficient and kind 3 or 4, and setPivot makes it the row's variable and
 * rescales the rest. substituteVariable folds known values in and updateFromRow folds other rows
 * in; when these leave no variables, both the row and the LinearSystem record a simple definition.
 */
package unnamed;

import java.util.ArrayList;

public class LinearSystemRow {

    /**
     * The variable (if any) representing this row.
     */
    public SolverCache variable = null;

    /**
     * The constant value.
     */
    public float constantValue = 0.0F;

    /**
     * The variables.
     */
    public final LinkedVariableRow variables;

    public final ArrayList pivotCandidates;

    /**
     * Set once the row holds no variables any more.
     */
    public boolean isSimpleDefinition = false;

    public LinearSystemRow(ConnectionOptions x) {
        pivotCandidates = new ArrayList();
        // The variable list is given this row as its owner, together with the options object.
        variables = new LinkedVariableRow(this, x);
    }

    /**
     * Adds two distinct error variables of the same sign with coefficients +1 and -1, each made by
     * its own createErrorVariable call.
     */
    public final void addSingleError(LinearSystem system, int sign) {
        SolverCache error = system.createErrorVariable(sign);
        variables.setValue(error, 1.0F);
        variables.setValue(system.createErrorVariable(sign), -1.0F);
    }

    public final void createRowGreaterThan(SolverCache variable, SolverCache slack, SolverCache surplus, int strength) {
        boolean flag = false;

        // A negative strength is made positive and flips all three coefficient signs, while zero
        // leaves constantValue untouched. Example: strength -5 gives constant 5 with variable +1,
        // slack -1 and surplus -1.
        if (strength != 0) {
            if (strength < 0) {
                strength *= -1;
                flag = true;
            }

            constantValue = strength;
        }

        if (!flag) {
            variables.setValue(variable, -1.0F);
            variables.setValue(slack, 1.0F);
            variables.setValue(surplus, 1.0F);

        } else {
            variables.setValue(variable, 1.0F);
            variables.setValue(slack, -1.0F);
            variables.setValue(surplus, -1.0F);
        }
    }

    /**
     * Same as createRowGreaterThan except that surplus takes the opposite sign. Example: strength
     * 3 gives constant 3 with variable -1, slack +1 and surplus -1.
     */
    public final void createRowLowerThan(SolverCache variable, SolverCache slack, SolverCache surplus, int strength) {
        boolean flag = false;
        if (strength != 0) {
            if (strength < 0) {
                strength *= -1;
                flag = true;
            }

            constantValue = strength;
        }

        if (!flag) {
            variables.setValue(variable, -1.0F);
            variables.setValue(slack, 1.0F);
            variables.setValue(surplus, -1.0F);
        } else {
            variables.setValue(variable, 1.0F);
            variables.setValue(slack, -1.0F);
            variables.setValue(surplus, 1.0F);
        }
    }

    public SolverCache pickPivot(boolean[] valueRangeA) {
        // No variable is excluded besides those flagged in valueRangeA.
        return getPivotCandidate(valueRangeA, null);
    }

    public boolean isEmpty() {
        // Empty means there is no defining variable, the constant is zero and no terms remain.
        return variable == null && constantValue == 0.0F && variables.getSize() == 0;
    }

    /**
     * Returns the kind 3 or 4 variable with the most negative coefficient, leaving out valueRangeB
     * and any variable whose id is flagged in valueRangeA; returns null when none qualifies.
     * Example: kind-3 variables with -0.5 and -2 yield the -2 one.
     */
    public final SolverCache getPivotCandidate(boolean[] valueRangeA, SolverCache valueRangeB) {
        LinkedVariableRow linkedVariables = variables;
        int limit = linkedVariables.getSize();
        SolverCache solverVariable = null;

        float value = 0.0f;

        for (int i = 0; i < limit; i++) {
            float currentValue = linkedVariables.getValueAt(i);
            if (currentValue < 0f) {
                SolverCache currentVar = linkedVariables.getVariable(i);

                // A null valueRangeA excludes nothing; otherwise it must be indexable by every
                // candidate's id.
                if ((valueRangeA == null || !valueRangeA[currentVar.id]) && currentVar != valueRangeB) {

                    int kind = currentVar.type;

                    // only variables of kind 3 or 4 are pivot candidates
                    if ((kind == 3 || kind == 4)
                            && currentValue < value) {
                        value = currentValue;
                        solverVariable = currentVar;
                    }
                }
            }
        }
        return solverVariable;
    }

    /**
     * Set a new Pivot on the table.
     *
     * @param pivot The new pivot
     */
    public final void setPivot(SolverCache pivot) {
        // The old defining variable goes back into the sum with coefficient -1 and its
        // definitionId is cleared, as if it were moved across the equals sign.
        if (variable != null) {
            variables.setValue(variable, -1.0F);
            variable.definitionId = -1;
            variable = null;
        }

        // Removing the pivot returns its coefficient c, and dividing by -c solves the row for the
        // pivot. Example: c = -2 gives f4 = 2, so constant 6 becomes 3 and every coefficient is
        // halved; c = -1 needs no rescaling.
        float f4 = -1.0F * variables.remove(pivot, true);
        variable = pivot;
        if (f4 == 1.0F) {
            return;
        }
        constantValue /= f4;
        int head = variables.head;
        int size = 0;

        // Follows nextIndex from head and stops at the -1 end marker or after size entries.
        while (head != -1 && size < variables.size) {
            variables.values[head] /= f4;
            head = variables.nextIndex[head];
            ++size;
        }
    }

    /**
     * Substitute a variable with his row representation.
     *
     * @param solverVariables The system
     * @param solverVariable  The variable to change
     * @param inFeasibles     Whether the variable's row links are updated too
     */
    public final void substituteVariable(LinearSystem solverVariables, SolverCache solverVariable, boolean inFeasibles) {
        // Only variables with a final value are substituted; any other variable leaves the row
        // unchanged. Example: coefficient 2 and computed value 3 add 6 to constantValue before the
        // term is dropped.
        if (solverVariable.isFinalValue) {
            float f = variables.getValue(solverVariable);
            constantValue += f * solverVariable.computedValue;
            variables.remove(solverVariable, inFeasibles);

            if (inFeasibles) {
                solverVariable.removeFromRow(this);
            }

            if (variables.getSize() == 0) {
                isSimpleDefinition = true;
                solverVariables.hasSimpleDefinition = true;
            }
        }
    }

    /**
     * Replace the variable of another row with that row's definition.
     *
     * @param tableau     The LinearSystem
     * @param row         The row whose variable is replaced
     * @param updateTable Whether the variables' row links are updated too
     */
    public void updateFromRow(LinearSystem tableau, LinearSystemRow row, boolean updateTable) {
        // Replaces row.variable with row's definition: with coefficient f here, each of row's
        // terms is added scaled by f, plus f times row.constantValue. Example: f = 2 and row x = 1
        // + 3y add 6y and 2.
        float f = variables.getValue(row.variable);
        variables.remove(row.variable, updateTable);

        LinkedVariableRow linkedVariables = row.variables;
        int size = linkedVariables.getSize();

        for (int j = 0; j < size; ++j) {
            SolverCache variable = linkedVariables.getVariable(j);
            float value = linkedVariables.getValue(variable);
            variables.add(variable, f * value, updateTable);
        }

        constantValue += f * row.constantValue;
        if (updateTable) {
            row.variable.removeFromRow(this);
        }
        // A row with no defining variable is not marked, even when it is left with no terms.
        if (variable != null &&
                variables.getSize() == 0) {
            isSimpleDefinition = true;
            tableau.hasSimpleDefinition = true;
        }
    }

    @Override
    public String toString() {
        // Builds "variable = constant terms", writing 0 for a missing variable, skipping zero
        // terms, dropping unit coefficients and writing 0.0 when nothing follows. Example: x = 2,
        // +1 y, -3 z gives "x = 2.0 + y - 3.0 z".
        String s = "";

        if (variable == null) {
            s += "0";
        } else {
            s += variable;
        }

        s += " = ";
        boolean f = false;
        if (constantValue != 0.0F) {
            s += constantValue;
            f = true;
        }

        LinkedVariableRow r = variables;
        int size = r.getSize();

        for (int j = 0; j < size; ++j) {
            SolverCache variable = r.getVariable(j);
            if (variable != null) {
                float value = r.getValueAt(j);
                if (value != 0.0f) {
                    String name = variable.toString();
                    // The first printed term has no leading plus and gets a bare "- " prefix when
                    // it is negative.
                    if (!f) {
                        if (value < 0.0f) {
                            s += "- ";
                            value *= -1.0f;
                        }
                    } else if (value > 0.0f) {
                        s += " + ";
                    } else {
                        s += " - ";
                        value *= -1.0f;
                    }
                    if (value == 1.0f) {
                        s += name;
                    } else {
                        s += value + " " + name;
                    }
                    f = true;
                }
            }
        }
        if (!f) {
            s += "0.0";
        }
        return s;
    }
}
