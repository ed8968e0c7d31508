package com.dortavan.dormi.video.decoder;

/**
 * Handoff state of the shared NALU buffer between readNalu and the consumer thread. It cycles
 * UNSET, EMPTY, FILLED, then back to UNSET.
 */
public enum LegacyVideoDecoder$BbNaluState {
    UNSET,
    /** empty, waiting to be filled */
    EMPTY, FILLED;
}
