package app.camera2;

import lv.brivirio.mcpro24fps.MCNumberPicker;

/**
 * Callback that takes an MCNumberPicker and its new value.
 */
public interface NumberPickerListener {
    void onValueChanged(MCNumberPicker numberPicker, int newValue);
}
