package anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.GestureDetector;
import android.view.View;

import app.camera2.CameraController;
import app.camera2.PanelAnimationTask;
import app.camera2.WheelFlingListener;
import app.camera2.WheelFlingListener2;

/**
 * End of a PanelAnimationTask fade. A fade-out leaves its view GONE (2 left panel, 3 right panel,
 * 5 bottom panel, 6 shutter panel); a fade-in (4 menu, 7 shutter panel) leaves its view opaque.
 * The end of a wheel's fling animation (8 horizontal, 9 vertical wheel) ends the fling and reports
 * the scroll as finished.
 */
public final class AnimationEndListener extends AnimatorListenerAdapter {
    public final int kind;
    public final PanelAnimationTask task;
    public final Object wheelListener;

    public AnimationEndListener(int kind, PanelAnimationTask task) {
        this.kind = kind;
        this.task = task;
        this.wheelListener = null;
    }

    public AnimationEndListener(int kind, GestureDetector.SimpleOnGestureListener wheelListener) {
        this.kind = kind;
        this.task = null;
        this.wheelListener = wheelListener;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        if (kind == 8) {
            WheelFlingListener fling = (WheelFlingListener) wheelListener;
            fling.flingState = 0;
            if (fling.callback != null) fling.callback.onScrollingFinished(fling.wheel);
            return;
        }
        if (kind == 9) {
            WheelFlingListener2 fling = (WheelFlingListener2) wheelListener;
            fling.flingState = 0;
            if (fling.wheelAdapter != null) fling.wheelAdapter.onScrollingFinished(fling.wheel);
            return;
        }
        CameraController a = task.owner;
        switch (kind) {
            case 2:
                a.leftPanel.setVisibility(View.GONE);
                break;
            case 3:
                a.rightPanel.setVisibility(View.GONE);
                break;
            case 4:
                a.menuPanel.setAlpha(1.0f);
                break;
            case 5:
                a.bottomPanel.setVisibility(View.GONE);
                break;
            case 6:
                a.shutterPanel.setVisibility(View.GONE);
                break;
            default:
                a.shutterPanel.setAlpha(1.0f);
                break;
        }
    }
}
