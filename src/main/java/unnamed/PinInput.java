/*
 * Shows up to five PIN digits in a TextView with one space between digits, and notifies the
 * listener's owner on certain length and delete combinations. The fields are typed Object and cast
 * at each use, so the no-argument constructor leaves them null.
 */
package unnamed;

import android.widget.TextView;

import com.dortavan.common.Validate;

public final class PinInput {
    public Object digits;
    public Object listener;
    public Object v;
    public boolean masked;

    public PinInput(TextView v, boolean masked, PinListener listener) {
        this.digits = new StringBuilder();
        this.listener = listener;
        this.v = v;
        this.masked = masked;
        updateDisplay();
    }

    public void setDigits(String input) {
        StringBuilder digits = (StringBuilder) this.digits;
        int len = input.length();

        Validate.isTrue(len <= 5);

        digits.setLength(0);
        // Each digit is followed by a space, then the last space is dropped: 123 shows as 1 2 3.
        // Empty input shows empty text.
        StringBuilder sb = new StringBuilder();
        if (len > 0) {
            digits.append(input);
            for (int i = 0; i < len; i++) {
                sb.append(input.charAt(i));
                sb.append(" ");
            }
            sb.setLength(sb.length() - 1);
        }

        ((TextView) v).setText(sb.toString());
        // suggestion is false here, so setDigits never notifies the listener.
        checkAutoSubmit(len, false, false);
    }

    /**
     * Notifies only when suggestion is true and one of these holds: length 0 without delete,
     * length 1 with delete, length 4 without delete, or length 5 or more with delete. A null
     * listener is skipped.
     */
    public void checkAutoSubmit(int len, boolean delete, boolean suggestion) {
        PinListener l = (PinListener) listener;
        if (len < 5) {
            if (len < 4) {
                if (suggestion && len == 0 && !delete) {
                    if (l != null) {
                        l.owner.onPinChanged();
                    }
                } else if (suggestion && len == 1 && delete) {
                    if (l != null) {
                        l.owner.onPinChanged();
                    }
                }
            } else if (suggestion && !delete) {
                if (l != null) {
                    l.owner.onPinChanged();
                }
            }
        } else if (suggestion && delete) {
            if (l != null) {
                l.owner.onPinChanged();
            }
        }
    }

    public void updateDisplay() {
        if (masked) {
            ((TextView) v).setText("");
        } else {
            ((TextView) v).setText("* * * * *");
        }
    }

    public PinInput() {}
}
