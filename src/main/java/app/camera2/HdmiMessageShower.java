/*
 * Shows a full-size message overlay in the Binding's dialog window, sized to the presentation's
 * size. Mode 0 adds white 40-size text on red, tagged {"id": "hdmi_allert_text"}. Any other mode
 * uses a black background and the tag "hdmi_sorry_text". HdmiMessageRemover finds these overlays
 * by their tags. Each run adds a new view without checking for an existing one, so two runs leave
 * two overlays.
 */
package app.camera2;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.HashMap;

public final class HdmiMessageShower implements Runnable {

    public final int mode;
    /**
     * The presentation supplies only the size, and the dialog is the window that receives the
     * overlay.
     */
    public final Binding presentation;
    public final Binding dialog;
    public final String message;

    public HdmiMessageShower(Binding pres, Binding newDialog, String text, int mode) {
        this.mode = mode;
        presentation = pres;
        dialog = newDialog;
        message = text;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                text();
                return;
            default:
                out();
                return;
        }
    }

    void text() {
        // The window is first sized to presentation.size x and y, so the MATCH_PARENT overlay
        // fills that area.
        dialog.getWindow().setLayout(presentation.size.x, presentation.size.y);
        ViewGroup mFrameLayout = (ViewGroup) dialog.getWindow().getDecorView();
        if (mFrameLayout != null) {
            TextView mTextView = new TextView(dialog.getContext());
            RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            mTextView.setText(message);
            mTextView.setTextColor(Color.WHITE);
            mTextView.setTextSize(40.0F);
            mTextView.setLayoutParams(layoutParam);
            mTextView.setBackgroundColor(Color.RED);
            // The tag is a map rather than a string, and HdmiMessageRemover builds an equal map to
            // find the view later.
            HashMap<String, String> obj = new HashMap<>();
            obj.put("id", "hdmi_allert_text");
            mTextView.setTag(obj);
            mFrameLayout.addView(mTextView);
            mTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            // Gravity 17 is Gravity.CENTER, which centres the text on both axes inside the
            // full-size view.
            mTextView.setGravity(17);
        }
    }

    void out() {
        // Same steps as text(), apart from the background colour and the tag.
        dialog.getWindow().setLayout(presentation.size.x, presentation.size.y);
        ViewGroup mFrameLayout = (ViewGroup) dialog.getWindow().getDecorView();
        if (mFrameLayout != null) {
            TextView mTextView = new TextView(dialog.getContext());
            RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            mTextView.setText(message);
            mTextView.setTextColor(Color.WHITE);
            mTextView.setTextSize(40.0F);
            mTextView.setLayoutParams(layoutParam);
            mTextView.setBackgroundColor(Color.BLACK);
            HashMap<String, String> obj = new HashMap<>();
            obj.put("id", "hdmi_sorry_text");
            mTextView.setTag(obj);
            mFrameLayout.addView(mTextView);
            mTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            mTextView.setGravity(17);
        }
    }
}
