package unnamed;

/**
 * Passes the events of a ProtocolChannel's discovery on to the request's callback. started[0] is
 * true until the discovery reported its start; the stop is reported to onStop.
 */
public final class ConnectCallback implements ServerListener {
    public final ProtocolChannel channel;
    public final DiscoveryCallback request;
    public final boolean[] started;
    public final DiscoveryCallback onStop;

    public ConnectCallback(ProtocolChannel channel, DiscoveryCallback request, boolean[] started, DiscoveryCallback onStop) {
        this.channel = channel;
        this.request = request;
        this.started = started;
        this.onStop = onStop;
    }

    @Override
    public void onSuccess() {
        if (started[0]) {
            started[0] = false;
            request.onStarted();
        }
    }

    @Override
    public void onAddress(AddressHolder addressHolder) {
        request.onPeerFound(addressHolder);
    }

    @Override
    public void onFailure(Exception error) {
        channel.logger.warn("discovery failed on " + channel.name, error);
        request.onError(error);
    }

    @Override
    public void onResult(boolean unexpected, Exception error) {
        onStop.onStopped(unexpected, error);
    }
}
