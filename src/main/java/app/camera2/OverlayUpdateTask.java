/*
 * Runs on behalf of a TaskRunnable whose target is a CaptureResultCallback, and reaches the
 * CameraController through that callback's owner. Mode 0 only refreshes settings. Any other mode
 * does a per-frame pass: an optional auto adjust, recording time and counter labels, a white
 * balance readout, and periodic stats and record-time updates keyed on frameCount. Each overlay
 * change writes fields on controller.overlay and sets its dirty flag, and every overlay write is
 * skipped while overlay is null.
 */
package app.camera2;

import android.graphics.ColorSpace;
import android.os.Build;

import androidx.appcompat.app.constants.Constants;

import app.constants.AppStrings;

import runnables.TaskRunnable;

import java.util.Date;

import lw.brivirio.mcpro24fps.R;

import constants.ConfigStrings;

public final class OverlayUpdateTask implements Runnable
{
	public final int mode;
	public final TaskRunnable owner;

	public OverlayUpdateTask(final TaskRunnable owner, final int mode)
	{
		this.mode = mode;
		this.owner = owner;
	}

	@Override
	public final void run()
	{
		switch (mode)
		{
			case 0:
			{
				((CaptureResultCallback) owner.target).owner.refreshSettings();
				break;
			}
			default:
			{
				CameraController controller = ((CaptureResultCallback) owner.target).owner;
				// Auto adjust runs only when autoMode is not 1, the white balance mode string is
				// "auto" and padAuto is set.
				if (CameraController.autoMode.equals(1) == false)
				{
					if (CameraController.awbModeStr.equals("auto") && controller.padAuto == true)
					{
						controller.applyAutoAdjust();
					}
				}
				if (controller.isRecording == true)
				{
					if (controller.timerEnabled == true)
					{
						if (controller.paused == false)
						{
							// The time labels are rebuilt only when elapsedSeconds is 0 or the
							// elapsed time, counted in 500 ms steps, has passed it: 2600 ms since
							// start gives 5, so a stored 4 triggers an update and 5 is then
							// stored.
							if ((controller.elapsedSeconds.equals(0)) || ((System.currentTimeMillis() - controller.startTime) / 500) > controller.elapsedSeconds)
							{
								String text;
								String time;
								controller.elapsedSeconds = ((int) (System.currentTimeMillis() - controller.startTime) / 500);
								// Below two steps (under 1000 ms) the labels are a fixed "00:00"
								// and "0.0" passed through appendResourceString with the m_mb
								// resource.
								if (controller.elapsedSeconds < 2) {
									StringBuilder align = new StringBuilder("0.0");
									text = CameraHelpers.appendResourceString(controller.context.getResources(), R.string.m_mb, align);
									time = "00:00";
								} else {
									// From one hour of elapsed time on, the long formatter is
									// used; both formatters get the elapsed milliseconds wrapped
									// in a Date.
									if ((System.currentTimeMillis() - controller.startTime) >= 3600000) {
										time = controller.longFormat.format(new Date(System.currentTimeMillis() - controller.startTime));
									} else {
										time = controller.shortFormat.format(new Date(System.currentTimeMillis() - controller.startTime));
									}
									text = controller.formatValue(controller.currentValue);
								}
								if (controller.overlay != null)
								{
									controller.overlay.setOverlayVisible(true);
									controller.overlay.timeText = time;
									controller.overlay.timeLabel = text;
									controller.overlay.dirty = true;
								}
							}
							// The counter labels change only when frameCounter differs from the
							// last pass; lastFrameCounter is updated even when overlay is null, so
							// each change is handled once.
							if (controller.frameCounter != controller.lastFrameCounter)
							{
								if (controller.overlay != null)
								{
									int count = controller.frameCounter;
									// indicatorsReady acts as a one-shot: the first counter change
									// after it is set turns the highlight style on and clears the
									// flag.
									if (controller.overlay.indicatorsReady)
									{
										controller.overlay.setStyleHighlight(true);
										controller.overlay.indicatorsReady = false;
									}
									// leading zeros shown in front of the counter
									String padding;
									// The padding string grows with the digit count of the value,
									// which is stored separately in autoLabel: 5 gives "0", 42
									// gives "00", 1234 gives "0000", and negatives step the same
									// way by size, e.g. -5 gives "00".
									if (count > 9999) {
										padding = Constants.bitCodeZeros;
									} else if (count > 999) {
										padding = "0000";
									} else if (count > 99) {
										padding = "000";
									} else if (count > 9) {
										padding = "00";
									} else if (count >= 0) {
										padding = "0";
									} else if (count > -10) {
										padding = "00";
									} else if (count > -100) {
										padding = "000";
									} else if (count > -1000) {
										padding = "0000";
									} else if (count > -10000) {
										padding = Constants.bitCodeZeros;
									} else {
										padding = "0000000";
									}
									controller.overlay.zeroLabel = padding;
									controller.overlay.autoLabel = String.valueOf(count);
									controller.overlay.dirty = true;
								}
								controller.lastFrameCounter = controller.frameCounter;
							}
						}
					}
				}
				// The white balance readout is built only when both tracking flags are on,
				// wbPreset is 0 or at least 100, and colorTempMode is 1.
				if (controller.whiteBalanceTracking == true && controller.gainsTracking == true)
				{
					if ((CameraController.wbPreset.equals(0) || (CameraController.wbPreset >= 100)))
					{
						if (CameraController.colorTempMode.equals(1))
						{
							if (controller.whiteBalanceTracking == true && controller.gainsTracking == true)
							{
								if (controller.overlay != null)
								{
									// project the white balance shift onto the orange-blue and green-magenta axes
									int shiftX = CameraController.tintX.intValue() - 1000;
									int shiftY = CameraController.tintY.intValue() - 1000;
									// Example: tintX 1100 and tintY 1000 give shifts of 100 and 0,
									// and both orangeBlue and greenMagenta round to 50; swapping
									// them, tintX 1000 and tintY 1100, gives 50 and -50.
									float rotatedX = shiftX * 0.70710677F;
									float rotatedY = shiftY * 0.70710677F;
									int orangeBlue = Math.round((rotatedX + rotatedY) / 1.414F);
									int greenMagenta = Math.round((rotatedX - rotatedY) / 1.414F);
									// cct comes from the current tint turned into xy with the tint
									// scales; on API 31 and above the platform ColorSpace.cctToXyz
									// gives the xy point instead of ColorMath.cctToXy, and the
									// point is normalized before it is mapped back to tint
									// coordinates.
									int cct = ColorMath.round(ColorMath.xyToCct(CameraController.tintToXy(CameraController.tintX, CameraController.tintY, CameraController.tintScaleX, CameraController.tintScaleY)));
									float[] xyA = ColorMath.cctToXy(cct);
									if (Build.VERSION.SDK_INT >= 31) {
										xyA = ColorMath.xyzToXy(ColorSpace.cctToXyz(cct));
									}
									xyA = ColorMath.normalizeXy(xyA);
									int[] xyB = CameraController.xyToTint(xyA, "", "999");
									// The tint is clamped twice, first to bounds built from the
									// cct's own tint point and then to bounds built from the
									// clamped point; kelvin is the cct recomputed from that result
									// and passed through correctCct.
									int[] tint = CameraController.clampTint(CameraController.tintX, CameraController.tintY, CameraController.tintBounds(xyB[0], xyB[1]));
									tint = CameraController.clampTint(tint[0], tint[1], CameraController.tintBounds(tint[0], tint[1]));
									int kelvin = ColorMath.round(ColorMath.correctCct(ColorMath.round(ColorMath.xyToCct(CameraController.tintToXy(tint[0], tint[1], CameraController.tintScaleX, CameraController.tintScaleY)))));
									String orangeBlueLabel = controller.context.getString(R.string.m_orange_blue_small);
									String greenMagentaLabel = controller.context.getString(R.string.m_green_magenta_small);
									String hdrLabel = orangeBlueLabel + orangeBlue + "  " + greenMagentaLabel + greenMagenta;
									String colorTmp = "";
									// The measured temperature and its "; " separator appear only
									// when colorTemperature is positive; otherwise flags starts
									// straight with the cct prefix followed by cct, a slash and
									// kelvin.
									if (CameraController.colorTemperature.intValue() > 0) {
										colorTmp = ConfigStrings.TEMPERATURE_PREFIX + CameraController.colorTemperature + "K";
									}
									String flags = "";
									flags = (CameraController.colorTemperature.intValue() > 0 ? colorTmp + "; " : colorTmp) + AppStrings.cctPrefix + cct + "/" + kelvin;
									controller.overlay.hdrLabel = hdrLabel;
									controller.overlay.labelB = flags;
									controller.overlay.dirty = true;
								}
							}
						}
					}
				}
				// Stats refresh when frameCount is a multiple of frameRate * 120, e.g. every 2880
				// frames at 24 fps, and frameCount 0 also matches; the record-time update uses
				// frameRate * 60 and runs only while recording.
				if (controller.frameCount % (CameraController.frameRate * 120) == 0) {
					controller.updateStats();
				}
				if (controller.isRecording == true && controller.frameCount % (CameraController.frameRate * 60) == 0) {
					controller.updateRecordTime();
				}
			}
		}
	}
}
