/*
 * Runs one of two deferred actions on a PassiveBindingManager, chosen by the action code given at
 * construction.
 */
package unnamed;

public final class ActionRunnable implements Runnable {
    public final byte action;
    public final PassiveBindingManager owner;

    public ActionRunnable(PassiveBindingManager owner, byte action) {
        super();
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void run() {
        byte currentAction = action;
        PassiveBindingManager manager = owner;
        // Code 0 stops passive binding, and every other code closes the manager's connectTask,
        // doing nothing when that task is null.
        switch (currentAction) {
            case 0:
                manager.stopPassiveBinding();
                break;
            default:
                LocalBindingServer server = manager.connectTask;
                if (server != null) {
                    server.close();
                }
        }
    }
}
