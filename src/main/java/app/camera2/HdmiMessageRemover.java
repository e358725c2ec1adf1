/*
 * Removes an overlay TextView from the Binding's window decor view and pairs with
 * HdmiMessageShower, which adds views tagged the same way. Case 0 removes the "hdmi_allert_text"
 * overlay, and any other case removes the "hdmi_sorry_text" one.
 */
package app.camera2;

import android.view.ViewGroup;
import android.widget.TextView;

import java.util.HashMap;

public final class HdmiMessageRemover implements Runnable {

    public final Binding dialog;

    public final int caseId;

    public HdmiMessageRemover(Binding dialog, int caseId) {
        this.caseId = caseId;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        switch (caseId) {
            case 0:
                text();
                return;

            default:
                out();
                return;
        }
    }

    public void text() {
        ViewGroup content = (ViewGroup) dialog.getWindow().getDecorView();
        if (content != null) {
            HashMap<String, String> keys = new HashMap<>();
            keys.put("id", "hdmi_allert_text");
            // findViewWithTag compares tags with equals, so a new HashMap holding the same single
            // entry matches the map the shower set. Only the first match is removed.
            TextView text = (TextView) content.findViewWithTag(keys);
            if (text != null) {
                content.removeView(text);
            }
        }
    }

    public void out() {
        ViewGroup content = (ViewGroup) dialog.getWindow().getDecorView();
        if (content != null) {
            HashMap<String, String> keys = new HashMap<>();
            keys.put("id", "hdmi_sorry_text");
            TextView text = (TextView) content.findViewWithTag(keys);
            // The overlay is removed straight from the decor view because the shower adds it there
            // as a direct child.
            if (text != null) {
                content.removeView(text);
            }
        }
    }
}
