/*
 * Runs one step of automatic exposure for a running camera session. It takes the latest measured
 * luma and its timestamp from the volatile fields, picks a brightness band, and chooses between
 * the session's preview request and its still request while stepping ISO and exposure-time indices
 * on the shared CameraExposureController. Outside the enabling conditions the controller's
 * tracking state is reset each frame. When the controller is inactive and the scene stays too
 * dark, switching to the stepped still request waits for a settle timer first.
 */
package unnamed;

import android.hardware.camera2.CaptureRequest;

public final class ExposureAdjustTask implements Runnable {
	public final LumaTextureRenderer controller;
	/**
	 * Written by the producer and read once per run; timestampNs shares its time base with
	 * frameWaitNanos.
	 */
	public volatile long timestampNs;
	public volatile double measuredValue;

	public ExposureAdjustTask( final LumaTextureRenderer controller ) {
		this.controller = controller;
	}

	@Override
	public final void run() {
		final CameraVideoSession parent = this.controller.owner.config;
		final double luma = measuredValue;
		final long now = timestampNs;
		if ( parent.cameraState == SessionState.RUNNING ) {
			// Queried before any branch with a threshold of 150 and passed along with whichever
			// request is chosen.
			final boolean isLongExposure = parent.outputSurfaceHolder.isLongExposure( luma > 150.0 );
			final CameraExposureController store = parent.outputSurfaceHolder;
			final int exposureIndex = store.exposureIndex;
			final int noIndex = -1;
			// Acceptable brightness band; it is lowered as the exposure time grows
			double upper = 70.0;
			double lower;
			if ( exposureIndex != noIndex && store.active ) {
				// The exposure time is cut to whole milliseconds: at 32 ms scale is 0 (band
				// 50..70), at 1024 ms scale is 1 (band 20..30), at 8 ms scale is -0.4 (band
				// 62..86).
				final double scale = ( Math.log( store.exposureTimesNs[ store.exposureIndex ] / 1000000L ) / Math.log( 2.0 ) - 5.0 ) * 0.2;
				upper = 70.0 - scale * 40.0;
				lower = 50.0 - 30.0 * scale;
			}
			else {
				lower = 50.0;
			}
			// The target handed to stepsBetween; the band 50..70 gives 60.
			final double middle = ( upper + lower ) / 2.0;
			CaptureRequest captureRequest;
			select: {
				// Stepping happens only in slow motion with a supported fps range and once
				// lastEvValue is no longer -1.0; otherwise the reset branch runs.
				if ( store.isSlowMotion && store.isFpsRangeSupported && ( store.lastEvValue != -1.0 ) ) {
					// Too bright while inactive: stay on preview and clear the settle timer, where
					// Long.MAX_VALUE means no timer.
					if ( !store.active && ( luma > upper ) ) {
						store.lastEvValue = luma;
						store.frameWaitNanos = Long.MAX_VALUE;
						captureRequest = store.previewRequest;
					}
					else if ( ( luma >= lower ) && ( luma <= upper ) ) {
						store.lastEvValue = luma;
						store.frameWaitNanos = Long.MAX_VALUE;
						if ( store.active ) {
							captureRequest = store.stillRequest;
						}
						else {
							captureRequest = store.previewRequest;
						}
					}
					else {
						// Reached when luma is below the band, or above it while active.
						int newExposureIndex;
						int newIsoIndex;
						if ( !store.active ) {
							final Integer mode = (Integer)store.callbackHolder.fourth;
							// For mode 2, 3 or 4 the wait is skipped; otherwise the first dark
							// frame starts the timer and later frames stay on preview until about
							// 1.03 s (mode set and not 1) or 3.1 s (mode null or 1) have passed.
							settle: {
								if ( mode != null ) {
									newIsoIndex = 0;
									if ( ( mode == 2 ) || ( mode == 4 ) || ( mode == 3 ) ) {
										break settle;
									}
								}
								else {
									newIsoIndex = 0;
								}
								if ( store.frameWaitNanos == Long.MAX_VALUE ) {
									store.lastEvValue = luma;
									store.frameWaitNanos = now;
									captureRequest = store.previewRequest;
									break select;
								}
								final long waitNanos = ( mode != null ) && ( mode != 1 ) ? 1033333333L : 3100000000L;
								if ( ( store.frameWaitNanos + waitNanos ) > now ) {
									store.lastEvValue = luma;
									captureRequest = store.previewRequest;
									break select;
								}
							}
							// Entering active mode: starting indices come from callbackHolder when
							// its first and second entries are present, else from the middle of
							// each table.
							store.active = true;
							store.frameWaitNanos = Long.MAX_VALUE;
							if ( (Long)store.callbackHolder.first != null ) {
								final Integer iso = (Integer)store.callbackHolder.second;
								if ( iso != null ) {
									final Integer boost = (Integer)store.callbackHolder.third;
									int targetIso;
									if ( boost != null ) {
										// Integer division: boost 250 gives factor 2, so ISO 400
										// targets 800; a boost below 100 gives a target of 0.
										final int factor = boost / 100;
										targetIso = ( (Integer)store.callbackHolder.second ) * factor;
									}
									else {
										targetIso = iso;
									}
									final Integer[] isoValues = store.isoValues;
									// Targets at or below the first entry keep index 0, targets at
									// or above the last take the last index, and values between
									// are looked up; exposure time follows the same pattern.
									if ( targetIso > isoValues[ 0 ] ) {
										final int last = isoValues.length - 1;
										newIsoIndex = targetIso < isoValues[ last ] ? CameraExposureController.indexOfIso( isoValues, targetIso, 0, last ) : last;
									}
									final Long[] exposureTimes = store.exposureTimesNs;
									final long exposureTime = (Long)store.callbackHolder.first;
									if ( exposureTime <= exposureTimes[ 0 ] ) {
										newExposureIndex = 0;
									}
									else {
										newExposureIndex = exposureTimes.length - 1;
										if ( exposureTime < exposureTimes[ newExposureIndex ] ) {
											newExposureIndex = CameraExposureController.indexOfExposure( exposureTimes, exposureTime, 0, newExposureIndex );
										}
									}
								}
								else {
									newIsoIndex = store.isoValues.length / 2;
									newExposureIndex = store.exposureTimesNs.length / 2;
								}
							}
							else {
								newIsoIndex = store.isoValues.length / 2;
								newExposureIndex = store.exposureTimesNs.length / 2;
							}
							// These starting indices become the floor that later steps are clamped
							// to.
							store.lastIsoIndex = newIsoIndex;
							store.lastExposureIndex = newExposureIndex;
						}
						else {
							newIsoIndex = store.isoIndex;
							newExposureIndex = store.exposureIndex;
						}
						// Too dark: ISO is stepped first, and exposure time only once ISO is at
						// its last index.
						if ( luma <= lower ) {
							if ( newIsoIndex < ( store.isoValues.length - 1 ) ) {
								final int steps = CameraExposureController.stepsBetween( luma, middle );
								newIsoIndex = Math.max(store.lastIsoIndex,
										Math.min(newIsoIndex + steps,
										store.isoValues.length - 1));
							}
							else if ( newExposureIndex < ( store.exposureTimesNs.length - 1 ) ) {
								final int steps = CameraExposureController.stepsBetween( luma, middle );
								newExposureIndex = Math.max(store.lastExposureIndex,
										Math.min(newExposureIndex + steps,
										store.exposureTimesNs.length - 1));
							}
							store.lastEvValue = luma;
							store.applyExposure(newIsoIndex, newExposureIndex);
							captureRequest = store.stillRequest;
						}
						else {
							// Too bright while active: exposure time is adjusted before ISO, each
							// only while above its starting index.
							if ( newExposureIndex > store.lastExposureIndex ) {
								final int steps = CameraExposureController.stepsBetween( luma, middle );
								newExposureIndex = Math.max(store.lastExposureIndex,
										Math.min(newExposureIndex + steps,
												store.exposureTimesNs.length - 1));
							}
							else if ( newIsoIndex > store.lastIsoIndex ) {
								final int steps = CameraExposureController.stepsBetween( luma, middle );
								newIsoIndex = Math.max(store.lastIsoIndex,
										Math.min(newIsoIndex + steps,
										store.isoValues.length - 1));
							}
							// Above 250, or once both indices are back at their starting points,
							// the controller resets and returns to preview.
							if ( ( luma > 250.0 ) || ( ( newExposureIndex <= store.lastExposureIndex ) && ( newIsoIndex <= store.lastIsoIndex ) ) ) {
								store.lastEvValue = luma;
								store.reset();
								captureRequest = store.previewRequest;
							}
							else {
								store.lastEvValue = luma;
								store.applyExposure(newIsoIndex, newExposureIndex);
								captureRequest = store.stillRequest;
							}
						}
					}
				}
				else {
					// Leaves active mode and drops the index floors; out-of-band luma starts the
					// settle timer at this frame's time.
					store.active = false;
					store.lastIsoIndex = -1;
					store.lastExposureIndex = -1;
					store.lastEvValue = luma;
					if ( !( luma < lower ) && !( luma > upper ) ) {
						store.frameWaitNanos = Long.MAX_VALUE;
					}
					else {
						store.frameWaitNanos = now;
					}
					captureRequest = store.previewRequest;
				}
			}
			// Frames that keep the same request cause no call.
			if ( captureRequest != parent.currentRequest ) {
				parent.handleRequest( captureRequest, isLongExposure );
			}
		}
	}
}
