package app.camera2;

import lv.brivirio.mcpro24fps.WheelView;

/**
 * Receives scroll start, scroll end and value changes from a WheelView.
 */
public abstract class WheelViewListener {
    public abstract void onScrollingFinished(WheelView wheel);

    public abstract void onScrollingStarted(WheelView wheel);

    public abstract void onValueChanged(WheelView wheel, int newValue, boolean itemChanged);
}
