/*
 * Handles a pick in a button-function spinner by turning the spinner position into a pair of press
 * codes and writing them into the controller's JSON button configuration. The spinner's tag map is
 * shared state with whoever built the spinner. It must already hold Integer entries "index" (the
 * button) and "type" (the press kind) before any selection. This listener writes the chosen
 * position back into that map, and onNothingSelected reads a stored position from it to restore
 * the spinner.
 */
package app.camera2;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import androidx.appcompat.app.constants.Constants;

import java.util.Map;

import org.json.JSONException;

public final class ButtonFunctionSelectListener implements AdapterView.OnItemSelectedListener {
    /**
     * Owner of the buttonConfigs JSON array and of the activity whose system bars are hidden after
     * each change.
     */
    public final CameraController settings;
    /**
     * Spinner whose tag map carries the button index, the press type and the last chosen position.
     */
    public final Spinner spinner;

    public ButtonFunctionSelectListener(CameraController settings, Spinner spinner) {
        this.settings = settings;
        this.spinner = spinner;
    }

    @Override
    public final void onItemSelected(AdapterView parent, View view, int position, long id) {
        // The tag must be a Map with Integer values under "index" and "type"; a missing entry
        // makes the unboxing throw NullPointerException.
        Map tag = (Map) this.spinner.getTag();
        int index = (Integer) tag.get("index");
        int type = (Integer) tag.get("type");

        // Spinner positions list the functions in reverse order
        int function;
        // For example, position 2 gives function 5. Position 0, or any position above 6, gives
        // function 0.
        switch (position) {
            case 1:
                function = 6;
                break;
            case 2:
                function = 5;
                break;
            case 3:
                function = 4;
                break;
            case 4:
                function = 3;
                break;
            case 5:
                function = 2;
                break;
            case 6:
                function = 1;
                break;
            default:
                function = 0;
        }

        int funcDown;
        int funcUp;
        // Each function n from 1 to 6 becomes the code pair (2n-1, 2n). For example, function 5
        // gives funcDown 9 and funcUp 10, and function 0 gives 0 and 0.
        switch (function) {
            case 1:
                funcDown = 1;
                funcUp = 2;
                break;
            case 2:
                funcDown = 3;
                funcUp = 4;
                break;
            case 3:
                funcDown = 5;
                funcUp = 6;
                break;
            case 4:
                funcDown = 7;
                funcUp = 8;
                break;
            case 5:
                funcDown = 9;
                funcUp = 10;
                break;
            case 6:
                funcDown = 11;
                funcUp = 12;
                break;
            default:
                funcUp = 0;
                funcDown = 0;
        }

        String buttonKey;
        // Press type 1, 2 or 3 selects the short, long or double-press object inside the button's
        // JSON entry.
        switch (type) {
            case 1:
                buttonKey = "shortButton";
                break;
            case 2:
                buttonKey = "longButton";
                break;
            case 3:
                buttonKey = "doubleButton";
                break;
            default:
                buttonKey = "";
        }

        try {
            // Both codes go into the same nested object, so the down and up codes stored there
            // always belong to one function.
            this.settings.buttonConfigs.optJSONObject(index).optJSONObject(buttonKey).put("funcDown", funcDown);
            this.settings.buttonConfigs.optJSONObject(index).optJSONObject(buttonKey).put("funcUp", funcUp);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The raw spinner position is stored rather than the function number, so that it can be
        // passed straight back to setSelection.
        tag.put(Constants.selectedFunctionKey, position);
        this.spinner.setTag(tag);
        this.settings.activity.hideSystemBars();
    }

    /**
     * Restores the stored position. A missing or non-Integer entry is swallowed by the catch and
     * leaves -1. Position 0 is not restored either, because only values above 0 pass the check.
     */
    @Override
    public final void onNothingSelected(AdapterView parent) {
        Map tag = (Map) this.spinner.getTag();
        int selected = -1;

        try {
            selected = (Integer) tag.get("selectedFunction");
        } catch (Exception e) {
        }

        if (selected > 0) {
            parent.setSelection(selected);
        }
    }
}
