package lv.brivirio.mcpro24fps;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import app.camera2.NumberPickerListener;

/**
 * A number picker over a list of text values (frame rates, sizes, bitrates). Each value is also
 * its id: getIDValue gives the selected one, setIDvalue selects one (as a pick). The
 * NumberPickerListener is told each scroll state change (0 idle, 1 touch scroll, 2 fling).
 */
public class MCNumberPicker extends NumberPicker implements NumberPicker.OnScrollListener {
    public String[] values = new String[0];
    public NumberPickerListener listener;

    public MCNumberPicker(Context context) {
        super(context);
        setOnScrollListener(this);
    }

    public MCNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(this);
    }

    public void setValues(String[] newValues) {
        setDisplayedValues(null);
        values = newValues;
        setMinValue(0);
        setMaxValue(Math.max(0, newValues.length - 1));
        if (newValues.length > 0) setDisplayedValues(newValues);
    }

    public void setListener(NumberPickerListener numberPickerListener) {
        listener = numberPickerListener;
    }

    public String getValueAt(int index) {
        return index >= 0 && index < values.length ? values[index] : null;
    }

    public String getIDValue() {
        return getValueAt(getValue());
    }

    /** Selects the value as a pick does: the value-change listener hears a change. */
    public void setIDvalue(String id) {
        for (int i = 0; i < values.length; i++) {
            if (values[i].equals(id)) {
                int old = getValue();
                setValue(i);
                if (valueListener != null && old != i) valueListener.onValueChange(this, old, i);
                return;
            }
        }
    }

    private OnValueChangeListener valueListener;

    @Override
    public void setOnValueChangedListener(OnValueChangeListener onValueChangedListener) {
        super.setOnValueChangedListener(onValueChangedListener);
        valueListener = onValueChangedListener;
    }

    @Override
    public void onScrollStateChange(NumberPicker picker, int scrollState) {
        if (listener != null) listener.onValueChanged(this, scrollState);
    }
}
