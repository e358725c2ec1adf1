/*
 * Array adapter for spinners that restyles each drop-down row by mode and highlights the row of
 * the current selection held in CameraController. Mode 0 matches rows against firstSpinnerValues,
 * adds a warning icon to some rows when full access is missing and highlights autoValue. Mode 1
 * highlights selectedGpuPreset in gpuPresetList, and any other mode highlights modeValue in
 * modeList. Rows are matched by comparing getItemId, which an ArrayAdapter returns as the
 * position, with indexOf of the selected value, so a value missing from its list yields -1 and no
 * row is highlighted.
 */
package app.camera2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import lv.brivirio.mcpro24fps.MainActivity;

import lw.brivirio.mcpro24fps.R;

public final class SpinnerAdapter extends ArrayAdapter {
    public final CameraController owner;
    public final int mode;

    public SpinnerAdapter(final CameraController owner, final MainActivity activity, final ArrayList list, final int mode) {
        // Rows inflate R.layout.spinner and show each item's text in spinner_text_view.
        super(activity, R.layout.spinner, R.id.spinner_text_view, list);
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final View getDropDownView(final int position, final View view, final ViewGroup viewGroup) {
        switch (this.mode) {
            case 0: {
                // The normal item view is reused and then restyled, so drop-down rows share the
                // closed spinner's layout.
                final TextView textView = (TextView)this.getView(position, view, viewGroup).findViewById(R.id.spinner_text_view);
                final long itemId = this.getItemId(position);
                final int index = this.owner.firstSpinnerValues.indexOf(CameraController.autoValue);
                // Mark entries that are unavailable without full access
                if (((!CameraController.modeValue.equals(0) && CameraController.modeValue.intValue() < 100) || CameraController.accessLevel != 1) && !this.owner.hasFullAccess()
                        && (itemId == this.owner.firstSpinnerValues.indexOf(23) || itemId == this.owner.firstSpinnerValues.indexOf(30)
                        || itemId == this.owner.firstSpinnerValues.indexOf(35) || itemId == this.owner.firstSpinnerValues.indexOf(44)
                        || itemId == this.owner.firstSpinnerValues.indexOf(50) || itemId == this.owner.firstSpinnerValues.indexOf(51)
                        || itemId == this.owner.firstSpinnerValues.indexOf(52) || itemId == this.owner.firstSpinnerValues.indexOf(53)
                        || itemId == this.owner.firstSpinnerValues.indexOf(54) || itemId == this.owner.firstSpinnerValues.indexOf(55)
                        || itemId == this.owner.firstSpinnerValues.indexOf(56) || itemId == this.owner.firstSpinnerValues.indexOf(57)
                        || itemId == this.owner.firstSpinnerValues.indexOf(58) || itemId == this.owner.firstSpinnerValues.indexOf(59)
                        || itemId == this.owner.firstSpinnerValues.indexOf(60) || itemId == this.owner.firstSpinnerValues.indexOf(61)
                        || itemId == this.owner.firstSpinnerValues.indexOf(62) || itemId == this.owner.firstSpinnerValues.indexOf(63)
                        || itemId == this.owner.firstSpinnerValues.indexOf(64) || itemId == this.owner.firstSpinnerValues.indexOf(65)
                        || itemId == this.owner.firstSpinnerValues.indexOf(66) || itemId == this.owner.firstSpinnerValues.indexOf(67)
                        || itemId == this.owner.firstSpinnerValues.indexOf(68) || itemId == this.owner.firstSpinnerValues.indexOf(69)
                        || itemId == this.owner.firstSpinnerValues.indexOf(70) || itemId == this.owner.firstSpinnerValues.indexOf(71)
                        || itemId == this.owner.firstSpinnerValues.indexOf(72) || itemId == this.owner.firstSpinnerValues.indexOf(73)
                        || itemId == this.owner.firstSpinnerValues.indexOf(74) || itemId == this.owner.firstSpinnerValues.indexOf(75)
                        || itemId == this.owner.firstSpinnerValues.indexOf(76) || itemId == this.owner.firstSpinnerValues.indexOf(77)
                        || itemId == this.owner.firstSpinnerValues.indexOf(78) || itemId == this.owner.firstSpinnerValues.indexOf(79))) {
                    // The icon is shown only when three things hold: full access is missing;
                    // modeValue is neither 0 nor 100 or above, or accessLevel is not 1; and the
                    // row's position is the index of one of the listed values. A listed value
                    // absent from firstSpinnerValues gives -1 and matches no row.
                    textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_error_black_24dp, 0);
                }
                else {
                    // The icon must be cleared because recycled row views would otherwise keep an
                    // icon from an earlier position.
                    textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
                // Every path sets a background for the same reason: greyTrans marks the selected
                // row and darkerGreyFull resets the others.
                if (itemId == index) {
                    textView.setBackgroundColor(this.owner.resources.getColor(R.color.greyTrans, null));
                    return textView;
                }
                textView.setBackgroundColor(this.owner.resources.getColor(R.color.darkerGreyFull, null));
                return textView;
            }
            case 1: {
                final TextView textView2 = (TextView)this.getView(position, view, viewGroup).findViewById(R.id.spinner_text_view);
                // Rows are matched the same way as in mode 0, here against the index of
                // selectedGpuPreset.
                if (this.getItemId(position) == this.owner.gpuPresetList.indexOf(CameraController.selectedGpuPreset)) {
                    textView2.setBackgroundColor(this.owner.resources.getColor(R.color.greyTrans, null));
                    return textView2;
                }
                textView2.setBackgroundColor(this.owner.resources.getColor(R.color.darkerGreyFull, null));
                return textView2;
            }
            default: {
                final TextView textView3 = (TextView)this.getView(position, view, viewGroup).findViewById(R.id.spinner_text_view);
                // Same highlighting rule, using modeValue's index in modeList.
                if (this.getItemId(position) == this.owner.modeList.indexOf(CameraController.modeValue)) {
                    textView3.setBackgroundColor(this.owner.resources.getColor(R.color.greyTrans, null));
                    return textView3;
                }
                textView3.setBackgroundColor(this.owner.resources.getColor(R.color.darkerGreyFull, null));
                return textView3;
            }
        }
    }
}
