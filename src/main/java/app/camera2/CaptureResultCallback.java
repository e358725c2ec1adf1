/*
 * Receives per-capture events from a camera2 session and passes each completed capture's result
 * and request, through the controller's shared static callback executor, to a TaskRunnable tagged
 * 23, so that work runs off the camera callback thread. Buffer-lost and failure events only pass
 * through to the base class.
 */
package app.camera2;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;
import android.view.Surface;

import runnables.TaskRunnable;

public final class CaptureResultCallback extends CameraCaptureSession.CaptureCallback
{
	public final CameraController owner;

	public CaptureResultCallback(CameraController owner)
	{
		this.owner = owner;
	}
	
	@Override
	public final void onCaptureBufferLost(CameraCaptureSession session, CaptureRequest request, Surface surface, long frameNumber)
	{
		super.onCaptureBufferLost(session, request, surface, frameNumber);
	}
	
	@Override
	public final void onCaptureCompleted(CameraCaptureSession session, CaptureRequest request, TotalCaptureResult result)
	{
		// Results that arrive after the shared executor is shut down are dropped instead of being
		// submitted.
		if (!CameraController.callbackExecutor.isShutdown())
		{
			CameraController.callbackExecutor.execute(new TaskRunnable(this, result, request, 23));
		}
		super.onCaptureCompleted(session, request, result);
	}

	@Override
	public final void onCaptureFailed(CameraCaptureSession session, CaptureRequest request, CaptureFailure failure)
	{
		super.onCaptureFailed(session, request, failure);
	}
}
