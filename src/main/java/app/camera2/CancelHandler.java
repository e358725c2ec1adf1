/*
 * Runs when a dialog is cancelled and puts the owning CameraController's activity back into
 * full-screen by hiding the system bars. Every case of the switch, default included, makes the
 * same hideSystemBars call, so the result does not depend on kind. A kind outside 0 to 14 takes
 * the default branch and behaves the same way.
 */
package app.camera2;

import android.content.DialogInterface;

public final class CancelHandler implements DialogInterface.OnCancelListener {
    /**
     * Selector read by onCancel; any int value is accepted.
     */
    public final int kind;
    /**
     * Supplies the activity whose system bars are hidden; it must be non-null by the time the
     * dialog is cancelled.
     */
    public final CameraController owner;


    public CancelHandler(CameraController owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        switch(this.kind){
            case 0: {

                this.owner.activity.hideSystemBars();
                break;
            } case 1: {

                this.owner.activity.hideSystemBars();
                break;
            } case 2: {

                this.owner.activity.hideSystemBars();
                break;
            } case 3: {

                this.owner.activity.hideSystemBars();
                break;
            } case 4: {

                this.owner.activity.hideSystemBars();
                break;
            } case 5: {

                this.owner.activity.hideSystemBars();
                break;
            } case 6: {

                this.owner.activity.hideSystemBars();
                break;
            } case 7: {

                this.owner.activity.hideSystemBars();
                break;
            } case 8: {

                this.owner.activity.hideSystemBars();
                break;
            } case 9: {

                this.owner.activity.hideSystemBars();
                break;
            } case 10: {

                this.owner.activity.hideSystemBars();
                break;
            } case 11: {

                this.owner.activity.hideSystemBars();
                break;
            } case 12: {
                this.owner.activity.hideSystemBars();
                break;
            } case 13: {

                this.owner.activity.hideSystemBars();
                break;
            } case 14: {

                this.owner.activity.hideSystemBars();
                break;
            } default:{
                this.owner.activity.hideSystemBars();
            }
        }
    }
}
