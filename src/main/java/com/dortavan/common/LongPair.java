package com.dortavan.common;

import java.nio.ByteBuffer;

/**
 * A 16-byte id read as two big-endian 64-bit halves, the way group ids are sent (HashM, HashL).
 */
public final class LongPair {
	private final long most;
	private final long least;

	/** Reads the first 16 bytes of the id: bytes 0-7 are the most significant half. */
	public LongPair(byte[] id) {
		ByteBuffer buffer = ByteBuffer.wrap(id);
		this.most = buffer.getLong(0);
		this.least = buffer.getLong(8);
	}

	public long mostSignificantBits() {
		return most;
	}

	public long leastSignificantBits() {
		return least;
	}
}
