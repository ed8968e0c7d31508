/*
 * Tracks two inputs: whether the billing state is anything other than code 3, and a flag set
 * through setActive. It keeps their OR in m_active. Each input handler returns early when its
 * value is unchanged; notifyIfChanged then recomputes the OR and acts only when it flips. On a
 * flip, types 2 and 3 notify an ActiveStateHandler, 1 refreshes an AmbientTemperatureMonitor, 0
 * sets BatteryMonitor monitoring, and other values post a ConnectionTask to a TaskExecutor's
 * handler. The constructor seeds both inputs from the app and registers with ServiceLocator.
 */
package unnamed;

import com.dortavan.dormi.BmApp;

/**
 * Watches the current state and the enabled flag, and notifies its target of changes in the combined
 * active state.
 */
public final class StateWatcher implements StateListener, BooleanCallback {
    public final byte taskType;

    public final Object taskRef;

    public boolean m_monitoring;

    public boolean m_enabled;

    public boolean m_active;

    public boolean m_ready;

    public StateWatcher(Object taskRef, byte taskType) {
        this.taskType = taskType;
        this.taskRef = taskRef;
        // m_ready is false in a new object, so this block always runs. Seeding m_active first
        // means later callbacks notify only on a real flip.
        if(!m_ready){
            final boolean isSessionActive = BmApp.app.isSessionActive();
            m_monitoring=isSessionActive;
            m_enabled=BmApp.app.getHandlerQueue().isUiActive();
            m_active =(isSessionActive || m_enabled);
            ServiceLocator.register(this, false);
            m_ready=true;
        }
    }

    @Override
    public final void setActive(boolean active) {
        if(m_enabled== active) {
            // nothing changed
            return;
        }
        m_enabled=active;
        notifyIfChanged();
    }

    public final void notifyIfChanged(){
        final boolean next= (m_monitoring || m_enabled);
        if(next!= m_active) {
            m_active=next;
            // m_ready becomes true only at the end of the constructor, so a change arriving during
            // registration updates m_active without notifying the target.
            if(m_ready){
                byte taskType=this.taskType;
                Object taskRef=this.taskRef;
                switch(taskType) {
                    case (byte)3:
                        ((ActiveStateHandler)taskRef).onActiveStateChanged(next);
                        break;
                    case (byte)2:
                        ((ActiveStateHandler)taskRef).onActiveStateChanged(next);
                        break;
                    case (byte)1:
                        ((AmbientTemperatureMonitor)taskRef).updateSensorState();
                        break;
                    case (byte)0:
                        ((BatteryMonitor)taskRef).setMonitoring(next);
                        break;
                    default:
                        final byte i=(byte)1;
                        final StateWatcher owner=this;
                        final boolean status=next;
                        TaskExecutor taskExecutor=((TaskExecutor)taskRef);
                        taskExecutor.handler.post(new ConnectionTask(i,owner,status));
                }
            }
        }
    }

    @Override
    public final void onStateChanged(BillingState prev, BillingState next) {
        // A null state counts as not monitoring, and so does code 3; for example, going from code
        // 3 to code 1 sets m_monitoring true.
        final boolean enabled= (next!=null && next.code != 3);
        if(m_monitoring==enabled) {
            // nothing changed
            return;
        }
        m_monitoring=enabled;
        notifyIfChanged();
    }
}
