/*
 * Callbacks for a horizontal wheel: the end of scrolling, and each new value with an item-changed
 * flag.
 */
package app.camera2;

import lv.brivirio.mcpro24fps.WheelViewHorizontal;

public abstract class HorizontalWheelListener {
    public abstract void onScrollingFinished(WheelViewHorizontal wheel);

    public abstract void onValueChanged(WheelViewHorizontal wheel, int newValue, boolean itemChanged);
}
