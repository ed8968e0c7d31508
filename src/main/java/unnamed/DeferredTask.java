/*
 * Runs one deferred action on target, chosen by taskType and passing argument. 0 raises an alarm,
 * 1 connects a BmClientConnection to a server port, 2 animates a ProgressBarUpdater, and 3 hands a
 * position to a PositionHandler. Any other value records a failure count on an audio monitor.
 */
package unnamed;

import android.net.TrafficStats;

import com.dortavan.dormi.BmApp;

import io.netty.channel.ChannelFutureListener;

import java.net.InetSocketAddress;
import java.net.SocketAddress;

public final class DeferredTask implements Runnable
{
    public final int argument;
    public final Object target;
    public final byte taskType;
    
    public DeferredTask(final Object target, final int argument, final byte taskType) {
        this.taskType = taskType;
        this.target = target;
        this.argument = argument;
    }
    
    @Override
    public final void run() {
        switch (this.taskType) {
            case 0: {
                ((AlarmPlayer)this.target).raiseAlarmNow(this.argument);
                return;
            }
            case 1: {
                final BmClientConnection bmClientConnection = (BmClientConnection)this.target;
                final int n = this.argument;
                // Dropped unless the connection is still CONNECTING_TO_SERVER_PORT, so a task that
                // outlives that state changes nothing.
                if (bmClientConnection.stateMachine.getState() != ConnectionState.CONNECTING_TO_SERVER_PORT) {
                    return;
                }
                bmClientConnection.serverPort = n;
                final InetSocketAddress inetSocketAddress = new InetSocketAddress(bmClientConnection.host, bmClientConnection.serverPort);
                // The previous thread stats tag is restored in finally, so the tag covers only
                // this connect call, even if it throws.
                final int threadStatsTag = TrafficStats.getThreadStatsTag();
                TrafficStats.setThreadStatsTag(1146049101);
                try {
                    bmClientConnection.serverChannel = bmClientConnection.serverLink.connect(inetSocketAddress).addListener(ChannelFutureListener.FIRE_EXCEPTION_ON_FAILURE).channel();
                }
                finally {
                    TrafficStats.setThreadStatsTag(threadStatsTag);
                }
                // Netty's connect is asynchronous, so localAddress may still be null here;
                // instanceof is false for null, and serviceName then stays unchanged.
                final SocketAddress localAddress = bmClientConnection.serverChannel.localAddress();
                if (localAddress instanceof InetSocketAddress) {
                    bmClientConnection.serviceName = ((InetSocketAddress)localAddress).getAddress().getHostAddress();
                }
                return;
            }
            case 2: {
                ((ProgressBarUpdater)this.target).animateProgress(this.argument, !BmApp.settings.animationsEnabled);
                return;
            }
            case 3: {
                ((PositionHandler)this.target).handlePosition(this.argument);
                return;
            }
            default: {
                final AudioCaptureThread audioCaptureThread = (AudioCaptureThread)this.target;
                final int n2 = this.argument;
                final AudioRecordingMonitor audioRecordingMonitor = (AudioRecordingMonitor)audioCaptureThread.audioConfig.target;
                // Ignores reports from an AudioCaptureThread that is no longer the monitor's
                // rdpThread.
                if (audioCaptureThread == audioRecordingMonitor.rdpThread) {
                    audioRecordingMonitor.sourceFailures = n2;
                    audioRecordingMonitor.silenced = null;
                    audioRecordingMonitor.refreshState();
                }
            }
        }
    }
}
