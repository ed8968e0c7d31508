package unnamed;

import android.content.DialogInterface;

/**
 * Accept (kind 0) and reject (kind 1) buttons of the join-group request dialog: both answer the
 * request with the verification code that the dialog shows.
 */
public final class JoinGroupClickListener implements DialogInterface.OnClickListener {

    public final byte kind;
    public final JoinGroupRequestDialog owner;

    public JoinGroupClickListener(final JoinGroupRequestDialog owner, final byte kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        owner.finishPairing(kind == 0, owner.verificationCode);
    }
}
