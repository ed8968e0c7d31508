/*
 * Handles camera2 capture callbacks for a CameraController and ignores any callback from a session
 * other than the controller's current captureSession. Completed frames of the current request
 * while RUNNING raise the frame count and clear the error run. For a CameraVideoSession with
 * fps-range support, those frames also refresh cached metering values from preview results and
 * publish a sensor timestamp to the render handler, throttled by time. Failures are filtered by
 * reason and state, and only the unexpected ones reach ErrorReporter.
 */
package unnamed;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;

import com.dortavan.common.Validate;
import com.dortavan.dormi.video.exc.VideoException;

import java.util.Objects;

public final class CameraCaptureListener extends CameraCaptureSession.CaptureCallback
{
	/**
	 * Controller whose session, request, state and counters both callbacks read and update;
	 * onCaptureCompleted also casts it to CameraVideoSession.
	 */
	public final CameraController owner;

	public CameraCaptureListener( CameraController owner )
	{
		this.owner = owner;
		new Logger2( owner.getClass(), "CCS.CaptureCallback" );
	}


	@Override public final void onCaptureCompleted( CameraCaptureSession session,
		CaptureRequest request,
		TotalCaptureResult result )
	{
		CameraController controller = owner;
		if( controller.captureSession != session ) return;
		final CaptureRequest currentRequest = controller.currentRequest;
		if( request == currentRequest )
		{
			final SessionState state = controller.cameraState;
			if( state != SessionState.RUNNING && state != SessionState.STOPPING )
			{
				return;
			}
		}

		// Only RUNNING passes here, so frames that complete while STOPPING or while a request is
		// being replaced are not counted.
		if( (request == currentRequest ||
				controller.cameraState == SessionState.REPLACING_REQUEST) &&
			controller.cameraState == SessionState.RUNNING )
		{
			++controller.frameCount;
			// lastFrameTime serves as the count of errors since the last completed frame:
			// onCaptureFailed increments it and reports at 3, so each good frame restarts that
			// count.
			controller.lastFrameTime = 0;

			// the following part is for observing metering
			CameraVideoSession csession = (CameraVideoSession)controller;
			// The metering fields below are changed without a lock, so this must run on the camera
			// thread, which Validate.isTrue checks.
			Validate.isTrue( csession.isOnCameraThread() );
			// Once this flag is cleared, as in the null-values branch below, metering is skipped
			// for every later frame.
			if( !csession.outputSurfaceHolder.isFpsRangeSupported ) return;

			Long timestamp = result.get( CaptureResult.SENSOR_TIMESTAMP );
			long timestampNs = timestamp;

			if( request != csession.currentRequest ) return;

			boolean differs = false;
			// Only preview-request results feed the metering cache; other requests still reach the
			// timestamp throttle below, with differs left false.
			if( request == csession.outputSurfaceHolder.previewRequest )
			{
				final Slot frameValues = csession.frameListener;
				frameValues.fifth = result.get( CaptureResult.CONTROL_AF_STATE );

				Long exposure = result.get( CaptureResult.SENSOR_EXPOSURE_TIME );
				Integer sensitivity = result.get( CaptureResult.SENSOR_SENSITIVITY );
				Integer boost = result.get( CaptureResult.CONTROL_POST_RAW_SENSITIVITY_BOOST );
				Integer state = result.get( CaptureResult.CONTROL_AE_STATE );

				// frameValues holds the previous frame's values, so differs is true only when
				// exposure, sensitivity, boost or AE state changed; AF state is stored on every
				// frame but not compared.
				if( !Objects.equals( (Long)frameValues.first, exposure ) ||
					!Objects.equals( (Integer)frameValues.second, sensitivity ) ||
					!Objects.equals( (Integer)frameValues.third, boost ) ||
					!Objects.equals( (Integer)frameValues.fourth, state ) )
				{
					frameValues.first = exposure;
					frameValues.second = sensitivity;
					frameValues.third = boost;
					frameValues.fourth = state;
					differs = true;
				}

				Long exposureValue = (Long)frameValues.first;
				Integer sensitivityValue = (Integer)frameValues.second;
				if( exposureValue == null || sensitivityValue == null )
				{
					// debugEnabled is static, so the missing-values error is reported only once
					// across all sessions, while metering is switched off for this session each
					// time.
					if( !CameraVideoSession.debugEnabled )
					{
						ErrorReporter.report( new VideoException( "Unable to read metering values!" ), null );
						CameraVideoSession.debugEnabled = true;
					}
					csession.outputSurfaceHolder.isFpsRangeSupported = false;
					return;//cant read metering values
				}

				if( differs )
				{
					// callbackHolder gets a copy only when the values changed, so it always holds
					// the latest distinct set.
					final Slot s = csession.outputSurfaceHolder.callbackHolder;
					s.first = exposureValue;
					s.second = sensitivityValue;
					s.third = (Integer)frameValues.third;
					s.fourth = (Integer)frameValues.fourth;
					s.fifth = (Integer)frameValues.fifth;
				}
			}

			// Resetting startTimeNanos to 0 lets the first frame of a new request publish its
			// timestamp right away.
			if( csession.captureRequest != request )
			{
				csession.startTimeNanos = 0;
				csession.captureRequest = request;
			}

			// The interval is 100000000 ns after a metering change and 250000000 ns otherwise:
			// with startTimeNanos 1000000000 and no change, a frame at 1200000000 is skipped, and
			// one at 1300000000 is published and becomes the new start.
			long limit = csession.startTimeNanos +
				(differs ? 100000000L : 250000000L);

			if( limit < timestampNs )
			{
				final RenderHandler handler = csession.cameraDevice2.handler;
				// The write to the handler's meteringTimestamp is made under that handler's
				// timestampLock.
				synchronized( handler.timestampLock )
				{
					handler.meteringTimestamp = timestamp;
				}
				csession.startTimeNanos = timestampNs;
			}

		}
	}


	@Override public final void onCaptureFailed( CameraCaptureSession session,
		CaptureRequest request,
		CaptureFailure failure )
	{
		CameraController controller = owner;
		if( controller.captureSession != session ) return;

		int reason = failure.getReason();
		String more;
		if( reason == CaptureFailure.REASON_FLUSHED )
		{
			// && binds tighter than ||, so flushes are ignored while STOPPING, or for a
			// non-current request during REPLACING_REQUEST; every other flush is reported.
			if( request != controller.currentRequest &&
					controller.cameraState == SessionState.REPLACING_REQUEST ||
				controller.cameraState == SessionState.STOPPING )
			{
				return;
			}
			more = "current=" + (request == controller.currentRequest);
		}
		else if( reason == CaptureFailure.REASON_ERROR )
		{
			// Errors count only for the current request while RUNNING; all other error failures
			// are dropped without a report.
			if( request == controller.currentRequest &&
				controller.cameraState == SessionState.RUNNING )
			{
				controller.droppedFrames++;
				controller.lastFrameTime++;

				// A report is made after 3 errors with no completed frame between them, or after
				// 10 in total, and then both counters restart; errors that are each separated by a
				// good frame report on the tenth as "error count 1/10".
				if( controller.lastFrameTime < 3/*frames*/ &&
					controller.droppedFrames < 10/*frames*/ )
				{
					return;
				}

				more = "error count " + controller.lastFrameTime + '/' + controller.droppedFrames;
				controller.lastFrameTime = 0;
				controller.droppedFrames = 0;
			}
			else
			{
				return;
			}
		}
		else
		{
			// Failure reasons other than flushed or error are always reported.
			more = "current=" + (request == controller.currentRequest);
		}

		ErrorReporter.report(
			new UnknownError( StringUtil.wrap(
					reason,
					"Unexpected onCaptureFailed(",
					"): state=" )
				.append( controller.cameraState )
				.append( " " )
				.append( more )
				.toString() ),
			null );
	}
}
