/*
 * Puts text into one of the owner's labels, with the label chosen by field. Field 0 is the timer.
 * Fields 1 to 4 are the error, hint, warning and info labels, which are also made visible. Any
 * other value goes to the status text. It touches views directly, so it has to run on the thread
 * that owns them.
 */
package app.camera2;

import android.view.View;

public final class UiTextUpdater implements Runnable {

    public final CameraController owner;
    public final String text;
    public final int field;


    public UiTextUpdater(CameraController cameraActivity, String newText, int i) {
        field = i;
        owner = cameraActivity;
        text = newText;
    }

    @Override
    public final void run() {

        // The timer and status text only change their text. Their visibility is never set here.
        switch (field) {
            case 0:
                owner.timerText.setText(text);
                return;

            case 1:
                owner.errorLabel.setVisibility(View.VISIBLE);
                owner.errorLabel.setText(text);
                return;

            case 2:
                owner.hintLabel.setVisibility(View.VISIBLE);
                owner.hintLabel.setText(text);
                return;

            case 3:
                owner.warningLabel.setVisibility(View.VISIBLE);
                owner.warningLabel.setText(text);
                return;

            case 4:
                owner.infoLabel.setVisibility(View.VISIBLE);
                owner.infoLabel.setText(text);
                return;

            default:
                owner.statusText.setText(text);
        }
    }
}
