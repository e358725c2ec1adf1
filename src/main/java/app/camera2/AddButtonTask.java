/*
 * Inserts the given button as the first child of the controller's zoom button bar when run; the
 * mode chosen at construction picks the switch branch.
 */
package app.camera2;

import android.widget.Button;

public final class AddButtonTask implements Runnable
{
	public final int mode;
	public final CameraController host;
	public final Button button;

	public AddButtonTask(final CameraController host, final Button button, final int mode)
	{
		this.mode = mode;
		this.host = host;
		this.button = button;
	}

	@Override
	public final void run()
	{
		switch (mode)
		{
			case 0:
			{
				host.zoomButtonBar.addView(button, 0);
				break;
			}
			default:
			{
				host.zoomButtonBar.addView(button, 0);
			}
		}
	}
}
