/*
 * Turns a click into an action on the controller. Ids 0 and 2 open the stored Uri in a viewer, ids
 * 1 and 3 share it through a chooser, and any other id forwards the type and string payload to
 * handleAction; the two-string constructor always sets id 4. The Uri and String payloads share the
 * one Comparable field, so the id decides which cast onClick performs.
 */
package app.camera2;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

public final class ActionClickListener implements View.OnClickListener {
    public final int id;
    public final Comparable data;
    public final CameraController controller;
    public final String type;

    /**
     * Uri-based constructor; the id should be 0 to 3 so that onClick casts data to Uri rather than
     * String.
     */
    public ActionClickListener(CameraController controller, Uri uri, String str, int i) {
        this.id = i;
        this.controller = controller;
        this.data = uri;
        this.type = str;
    }

    /**
     * Fixes the id at 4, so onClick takes the default branch and casts data back to String.
     */
    public ActionClickListener(CameraController controller, String str, String str2) {
        this.id = 4;
        this.controller = controller;
        this.data = str2;
        this.type = str;
    }

    @Override
    public final void onClick(View view) {
        int id = this.id;
        String type = this.type;
        CameraController controller = this.controller;
        Comparable comparable = this.data;
        switch (id) {
            case 0: {
                // Both view branches pair the stored MIME type with the Uri and add flags before
                // starting the activity.
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.addFlags(335544320);
                intent.setDataAndType((Uri) comparable, type);
                intent.addFlags(3);
                controller.startActivity(intent);
                return;
            }
            case 1: {
                // The Uri travels as the stream extra, and createChooser with a null title shows a
                // picker of receiving apps.
                Intent intent = new Intent("android.intent.action.SEND");
                intent.putExtra("android.intent.extra.STREAM", (Uri) comparable);
                intent.setType(type);
                intent.addFlags(335544320);
                intent.addFlags(3);
                controller.startActivity(Intent.createChooser(intent, (CharSequence) null));
                return;
            }
            case 2: {
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.addFlags(335544320);
                intent.setDataAndType((Uri) comparable, type);
                intent.addFlags(3);
                controller.startActivity(intent);
                return;
            }
            case 3: {
                Intent intent = new Intent("android.intent.action.SEND");
                intent.putExtra("android.intent.extra.STREAM", (Uri) comparable);
                intent.setType(type);
                intent.addFlags(335544320);
                intent.addFlags(3);
                controller.startActivity(Intent.createChooser(intent, (CharSequence) null));
                return;
            }
            // Reached for id 4 and any id outside 0 to 3; a Uri payload here would fail the String
            // cast with ClassCastException.
            default: {
                Boolean bool = CameraController.debugEnabled;
                controller.handleAction(type, (String) comparable);
                return;
            }
        }
    }
}
