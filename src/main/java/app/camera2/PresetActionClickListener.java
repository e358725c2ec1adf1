/*
 * Click handler for one named preset, where action picks the behaviour. 0 selects the preset at
 * once, 1 asks before deleting it, and any other value asks before applying it. Each question is
 * an alert dialog whose confirm button hands the preset to a PrefsResetListener, mode 0 for delete
 * and 1 for apply.
 */
package app.camera2;

import android.view.View;

import app.ui.dialogs.AlertDialogBuilder;

import lw.brivirio.mcpro24fps.R;

public final class PresetActionClickListener implements View.OnClickListener {
    public final int action;
    public final CameraController host;
    public final String presetName;

    public PresetActionClickListener(CameraController cameraController, String presetName, int action) {
        this.action = action;
        this.host = cameraController;
        this.presetName = presetName;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                this.host.selectPreset(this.presetName);
                return;
            case 1:
                AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(this.host.activity);
                alertDialogBuilder.setTitle(R.string.m_preset_delete_question_title);
                alertDialogBuilder.setMessage(R.string.m_preset_delete_question_message);
                // The two dialogs differ only in texts and codes. The delete dialog passes 21 to
                // PresetActionListener for No and 12 to CancelHandler for cancel; the apply dialog
                // passes 22 and 13.
                alertDialogBuilder.setPositiveButton(R.string.m_delete, new PrefsResetListener(this.host, this.presetName, 0));
                alertDialogBuilder.setNegativeButton(R.string.m_no, new PresetActionListener(this.host, 21));
                alertDialogBuilder.setOnCancelListener(new CancelHandler(this.host, 12));
                alertDialogBuilder.setIcon(android.R.drawable.ic_dialog_alert);
                // show returns at once; the user's choice arrives later through the listeners set
                // above.
                alertDialogBuilder.show();
                return;
            default:
                AlertDialogBuilder alertDialogBuilder2 = new AlertDialogBuilder(this.host.activity);
                alertDialogBuilder2.setTitle(R.string.m_preset_apply_question_title);
                alertDialogBuilder2.setMessage(R.string.m_preset_apply_question_message);
                alertDialogBuilder2.setPositiveButton(R.string.m_apply, new PrefsResetListener(this.host, this.presetName, 1));
                alertDialogBuilder2.setNegativeButton(R.string.m_no, new PresetActionListener(this.host, 22));
                alertDialogBuilder2.setOnCancelListener(new CancelHandler(this.host, 13));
                alertDialogBuilder2.setIcon(android.R.drawable.ic_dialog_alert);
                alertDialogBuilder2.show();
                return;
        }
    }
}
