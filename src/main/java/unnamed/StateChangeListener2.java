/*
 * Enum-change listener whose type byte selects the action. With 1 it runs taskRef as a Runnable.
 * With 0 it treats taskRef as a ParentSession and handles a billing-state change. Any other value
 * runs taskRef as a DispatchRunnable2.
 */
package unnamed;

import com.dortavan.dormi.BmApp;

public final class StateChangeListener2 implements EnumChangeListener {

    public final byte taskType;

    public final Object taskRef;

    public StateChangeListener2(Object taskRef, byte taskType) {
        this.taskType = taskType;
        this.taskRef = taskRef;
    }
    @Override
    public final void onChanged(Enum from, Enum to) {
        byte taskType=this.taskType;
        Object taskRef=this.taskRef;
        switch(taskType){
            case (byte)1:
                ((Runnable)taskRef).run();
                break;
            default:
                ((DispatchRunnable2)taskRef).run();
                break;
            case (byte)0:

                ParentSession session=((ParentSession)taskRef);
                BillingState from1=((BillingState)from);
                BillingState to1=((BillingState)to);
                // The child session, if there is one, is told about every new state, including
                // UNKNOWN.
                if(session.childSession !=null){
                    session.childSession.onBillingStateChanged(to1);
                }
                // For a known state, canStream is read before onStop runs, the notification's
                // primary state is refreshed, and an alarm with a nonzero state is stopped; both
                // branches stop the session.
                if(to1!=BillingState.UNKNOWN){
                    final boolean canStream=session.childSession !=null && session.childSession.canStream();
                    NotificationHelper.setPrimaryState(to1,canStream);
                    session.onStop();

                    AlarmPlayer stateMachine = BmApp.app.getStateMachine();
                    if(stateMachine.alarmState !=0){

                        stateMachine.stopAlarm();
                    }

                }else {
                    session.onStop();
                }
        }
    }
}
