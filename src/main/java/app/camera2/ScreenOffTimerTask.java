/*
 * Runs on a timer in one of two modes. Mode 0 treats target as a CameraUiRunnable and, while the
 * controller's UI is active and it has a uiHandler, posts an f_2 with code 14 to that handler. Any
 * other mode treats target as the CameraController and, when not recording, finishes the activity
 * once no touch has come for screenOffTimeoutMs, showing a warning during the last 30 seconds
 * before that.
 */
package app.camera2;

import java.util.TimerTask;

import androidx.activity.f_2;

import lw.brivirio.mcpro24fps.R;

public final class ScreenOffTimerTask extends TimerTask
{
	public final int mode;
	public final Object target;

	public ScreenOffTimerTask(final int mode, final Object target)
	{
		this.mode = mode;
		this.target = target;
	}

	@Override
	public final void run()
	{
		switch (mode)
		{
			case 0:
			{
				CameraController controller = ((CameraUiRunnable) target).controller;
				if (controller.uiActive == true && controller.uiHandler != null)
				{
					try
					{
						controller.uiHandler.post(new f_2(14, this));
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
				}
				break;
			}
			default:
			{
				// close the activity once it has been idle too long while not recording
				CameraController controller = ((CameraController) target);
				if (controller.isRecording == false)
				{
					final long idleMs = System.currentTimeMillis() - controller.lastTouchTime;
					if (idleMs >= controller.screenOffTimeoutMs)
					{
						try
						{
							// finish is skipped once the activity is finishing or destroyed, so
							// timer runs after the timeout do not call it again.
							if (!((CameraController) target).activity.isFinishing() && !((CameraController) target).activity.isDestroyed())
							{
								((CameraController) target).activity.finish();
							}
						}
						catch (Exception e)
						{
							e.printStackTrace();
						}
					}
					else if (idleMs >= controller.screenOffTimeoutMs - 30000L)
					{
						// warn with the remaining seconds, rounded up to tens
						int secs = (int) Math.ceil((controller.screenOffTimeoutMs - idleMs) / 1000.0 / 10.0) * 10;
						controller.showMessage(1, controller.context.getResources().getString(R.string.m_ni_screen_off_alert, secs));
					}
				}
				break;
			}
		}
	}
}
