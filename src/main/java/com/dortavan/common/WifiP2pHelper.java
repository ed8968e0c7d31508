package com.dortavan.common;

/**
 * A global UDP endpoint (address text and port) that a peer can be streamed to.
 */
public final class WifiP2pHelper {
	public final String address;
	public final int port;

	public WifiP2pHelper(String address, int port) {
		this.address = address;
		this.port = port;
	}

	@Override
	public String toString() {
		return address + ":" + port;
	}
}
