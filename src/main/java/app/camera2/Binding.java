/*
 * Presentation that shows the camera preview on a secondary display. onCreate builds a PreviewView
 * from activity and previewConfig and makes it the content view, so both fields must be set before
 * the dialog is shown. onStart then sets the window up for fullscreen, non-interactive,
 * high-performance output, adds a 10-bit format when hdrEnabled is set, and hands a new overlay to
 * a task run on the activity's UI thread. getPreviewSurface and releaseSurface reach the surface
 * through the view's SurfaceHolder and do nothing useful while either is null.
 */
package app.camera2;

import android.app.Activity;
import android.app.Presentation;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.Surface;
import android.view.Window;

import runnables.TaskRunnable;
import compat.WindowFlags;
import compat.WindowFormat;

public final class Binding extends Presentation {

	public boolean hdrEnabled;
	public PreviewView previewView;
	public OverlayView presenter;
	public GridOverlayView proportionView;

	public Activity activity;

	public boolean paused;

	public String title;
	public String subtitle;
	public Display.Mode[] supportedModes;

	public boolean testMode;

	public boolean mirrored;

	public boolean showOverlay;

	public float minZoom;
	public float maxZoom;
	public float zoomLevel;
	public PreviewCallbacks previewConfig;
	public Point size;

	/**
	 * Returns null before onCreate has built previewView or while its holder is missing, so
	 * callers must handle a null surface.
	 */
	public final Surface getPreviewSurface() {
		if (previewView != null && previewView.getSurfaceHolder() != null) {
			return previewView.getSurfaceHolder().getSurface();
		}
		return null;
	}

	/**
	 * Each null check guards one link of the view, holder and surface chain, so calling this
	 * before onCreate does nothing; previewView itself stays set.
	 */
	public final void releaseSurface() {
		if (previewView != null && previewView.getSurfaceHolder() != null) {
			if (previewView.getSurfaceHolder().getSurface() != null) {
				previewView.getSurfaceHolder().getSurface().release();
			}
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		previewView = new PreviewView(activity, previewConfig);
		setContentView(previewView);
	}

	@Override
	public final void onStart() {
		// previewView exists only because onCreate runs before onStart; this dereference relies on
		// that order.
		previewView.setTestinfo(testMode);

		Window window = getWindow();

		int sdkInt = Build.VERSION.SDK_INT;
		if (sdkInt >= 30) {
			window.setFlags(3, 3);
		}

		// fullscreen, no layout limits, hardware accelerated, not touchable, not focusable
		window.setFlags(1024, 1024);
		window.setFlags(512, 512);
		window.setFlags(16777216, 16777216);
		window.setFlags(16, 16);
		window.setFlags(8, 8);
		// immersive sticky with hidden system bars
		window.getDecorView().setSystemUiVisibility(5894);
		if (sdkInt >= 30) {
			WindowFlags.hideSystemBars(window.getDecorView());
		}
		window.setSustainedPerformanceMode(true);

		if (sdkInt >= 30) {
			if (getDisplay().isMinimalPostProcessingSupported()) {
				WindowFlags.preferMinimalPostProcessing(window);
			}
		}
		// Format and color-mode errors are caught and printed, so a rejected 10-bit setup does not
		// stop onStart and the overlay below is still created.
		if (sdkInt >= 26 && hdrEnabled) {
			try {
				// RGBA_1010102
				window.setFormat(43);
				WindowFormat.applyColorMode(window);
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}

		// A new overlay is made on each onStart and replaces any earlier presenter reference.
		presenter = new OverlayView(activity);

		activity.runOnUiThread(new TaskRunnable(this, this, presenter, 17));
	}

	public Binding(Context context, Display presentationDisplay) {
		super(context, presentationDisplay);
	}
}
