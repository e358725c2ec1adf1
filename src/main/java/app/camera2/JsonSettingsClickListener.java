/*
 * Holds nine JSON objects and, when a dialog button is clicked, passes all of them to the
 * controller's importSettings in the order the constructor received them. The button index is
 * ignored, so any button wired to this listener starts the same import.
 */
package app.camera2;

import android.content.DialogInterface;

import org.json.JSONObject;

public final class JsonSettingsClickListener implements DialogInterface.OnClickListener {
    public final CameraController controller;
    public final JSONObject first;
    public final JSONObject second;
    public final JSONObject third;
    public final JSONObject fourth;
    public final JSONObject fifth;
    public final JSONObject sixth;
    public final JSONObject seventh;
    public final JSONObject eighth;
    public final JSONObject ninth;

    /**
     * The objects are stored as references, not copied, so changes made to them after construction
     * are what importSettings receives.
     */
    public JsonSettingsClickListener(CameraController cameraController, JSONObject first, JSONObject second, JSONObject third, JSONObject fourth, JSONObject fifth, JSONObject sixth, JSONObject seventh, JSONObject eighth, JSONObject ninth) {
        this.controller = cameraController;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
        this.eighth = eighth;
        this.ninth = ninth;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        CameraController cameraController = this.controller;
        JSONObject first = this.first;
        JSONObject second = this.second;
        JSONObject third = this.third;
        JSONObject fourth = this.fourth;
        JSONObject fifth = this.fifth;
        JSONObject sixth = this.sixth;
        JSONObject seventh = this.seventh;
        JSONObject eighth = this.eighth;
        JSONObject ninth = this.ninth;
        // Any null among the nine is passed through unchanged; how it is handled is up to
        // importSettings.
        cameraController.importSettings(first, second, third, fourth, fifth, sixth, seventh, eighth, ninth);
    }
}
