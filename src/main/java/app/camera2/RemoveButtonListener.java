/*
 * Confirms deletion of a user-defined button. It drops the button's view, frees the key codes used
 * by its short, long and double bindings, and removes its JSON config at the stored index. It then
 * rebuilds the bindings and buttons and restores full-screen.
 */
package app.camera2;

import android.content.DialogInterface;

import org.json.JSONException;
import org.json.JSONObject;

public final class RemoveButtonListener implements DialogInterface.OnClickListener {

    public final SettingsClickListener holder;

    public final int viewId;

    public final int index;

    public RemoveButtonListener(SettingsClickListener holder, int viewId, int index) {
        this.holder = holder;
        this.viewId = viewId;
        this.index = index;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        SettingsClickListener settingsClickListener = this.holder;
        CameraController CC = settingsClickListener.owner;
        // The view is removed before the JSON work, so it goes even if a lookup below throws.
        CC.buttonLayout.removeView(settingsClickListener.owner.buttonLayout.findViewById(this.viewId));

        try {
            JSONObject config = CC.buttonConfigs.getJSONObject(this.index);
            CC.keyCodeMap.remove(config.optJSONObject("shortButton").get("codeDown").toString());
            CC.keyCodeMap.remove(config.optJSONObject("shortButton").get("codeUp").toString());
            CC.keyCodeMap.remove(config.optJSONObject("longButton").get("codeDown").toString());
            CC.keyCodeMap.remove(config.optJSONObject("longButton").get("codeUp").toString());
            CC.keyCodeMap.remove(config.optJSONObject("doubleButton").get("codeDown").toString());
            CC.keyCodeMap.remove(config.optJSONObject("doubleButton").get("codeUp").toString());
            // Removing from the array shifts later configs down by one; deleting index 1 of three
            // moves the old index 2 to 1. This line runs only if all six code lookups succeeded.
            CC.buttonConfigs.remove(this.index);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The rows and the key bindings follow the buttons left: each row's tags hold its position.
        CC.bindButtonCodes();
        CC.showButtons();
        CC.activity.hideSystemBars();
    }
}
