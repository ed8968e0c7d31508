package com.dortavan.common;

/**
 * The 128-bit hash of a group id, as its two 64-bit halves (HashM is the most significant).
 */
public final class GroupIdHash {
	private final long hashM;
	private final long hashL;

	public GroupIdHash(long hashM, long hashL) {
		this.hashM = hashM;
		this.hashL = hashL;
	}

	public long getHashM() {
		return hashM;
	}

	public long getHashL() {
		return hashL;
	}
}
