package unnamed;

/**
 * The steps of the rewards program, each run by ReferralTracker: getting the rewards uid (after
 * a Play licensing check), submitting the install referral to the server, and spending referrals
 * for extra monitoring time. Each step keeps its own progress.
 */
public enum ReferralState {
    INIT_UID,
    SUBMIT_REFERRAL,
    BUY_EXTRA_ALLOWANCE;

    /** 0 idle (or failed), 1 running, 2 done, 3 waiting for the install referrer. */
    public int status;
    /** BUY_EXTRA_ALLOWANCE: the number of referrals to spend. */
    public long amount;

    /** The step is done; a step that waited for it runs now. */
    public void succeed() {
        status = 2;
        ReferralTracker.onStepDone(this);
    }

    /** The step failed; it can be started again. */
    public void fail() {
        status = 0;
    }

    /** The licence check passed and the uid is there. */
    public void onCheckPassed() {
        succeed();
    }

    /** The licence check refused: there is no uid. */
    public void onCheckFailed() {
        fail();
    }

    /** The install referrer was read (ReferralTracker.handleReferral): the step goes on. */
    public void onReferrerReceived() {
        status = 1;
        ReferralTracker.submitReferral(this);
    }

    /** The install referrer could not be read: there is nothing to submit this time. */
    public void onReferrerFailed() {
        fail();
    }
}
