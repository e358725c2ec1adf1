/*
 * Handles clicks on option views in two modes, chosen by constructor overload: the (value, tag,
 * flag) order gives mode 1 and the (value, flag, tag) order gives mode 0. Mode 0 selects the
 * clicked view in optionGroup and passes the value to the controller. Mode 1 works on
 * secondaryGroup, records the chosen tag in CameraController.lastSelectedTag and saves storage.
 * For the "secondary" and "thirty" values it asks for confirmation in a dialog when the tag
 * differs from the last one.
 */
package app.camera2;

import android.view.View;

import app.ui.dialogs.AlertDialogBuilder;

import lw.brivirio.mcpro24fps.R;

public final class OptionClickListener2 implements View.OnClickListener {

    public final int mode;
    public final CameraController owner;
    public final String value;
    public final String tag;
    public final boolean flag;

    public OptionClickListener2(CameraController activity, String value, String tag, boolean flag) {
        this.mode = 1;
        this.owner = activity;
        this.value = value;
        this.tag = tag;
        this.flag = flag;
    }

    public OptionClickListener2(CameraController activity, String value, boolean flag, String tag) {
        this.mode = 0;
        this.owner = activity;
        this.value = value;
        this.flag = flag;
        this.tag = tag;
    }

    @Override
    public final void onClick(View view) {
        String value = this.value;
        switch (mode) {
            case 0: {
                // A view that is already selected skips re-selection and goes straight to
                // applyValueWithFlag.
                owner.selectionLocked = false;
                if (!view.isSelected()) {
                    boolean flag = this.flag;
                    // For tag "thirty" with flag false the selection is left untouched and only
                    // applyValue runs; with flag true the view becomes the only selection and the
                    // value is applied with true.
                    if (tag.equalsIgnoreCase("thirty")) {
                        if (!flag) {
                            owner.applyValue(value);
                            return;
                        }
                        CameraController.clearSelection(owner.optionGroup);
                        view.setSelected(true);
                        owner.applyValueWithFlag(value, true);
                        return;
                    } else {
                        // Other tags select the view exclusively and then fall through to apply
                        // the value with the stored flag.
                        CameraController.clearSelection(owner.optionGroup);
                        view.setSelected(true);
                    }
                }
                boolean flag = this.flag;
                owner.applyValueWithFlag(value, flag);
                return;
            }
            default: {
                String tag = this.tag;
                boolean flag = this.flag;
                Boolean fbls = CameraController.cachedFlag;

                if (value.equalsIgnoreCase("secondary") || value.equalsIgnoreCase("thirty")) {
                    // A null tag never matches, so it always leads to the confirmation dialog.
                    if (tag != null && tag.equalsIgnoreCase(CameraController.lastSelectedTag)) {
                        // Re-clicking the last tag re-selects directly only when allowDirect is
                        // set and the value is "secondary". Otherwise applyValue receives the tag
                        // rather than the value, and no refresh follows.
                        if (owner.allowDirect && !value.equalsIgnoreCase("thirty")) {
                            CameraController.lastSelectedTag = tag;
                            owner.appStateHelper.saveStorage();
                            CameraController.clearSelection(owner.secondaryGroup);
                            view.setSelected(true);
                        } else {
                            owner.applyValue(tag);
                            return;
                        }
                    } else {
                        // A new tag needs confirmation: yes hands view, value, tag and flag to
                        // DialogSelectListener, while no and cancel go to PresetActionListener
                        // code 5 and CancelHandler code 2.
                        AlertDialogBuilder builder = new AlertDialogBuilder(owner.secondaryGroup.getContext());
                        builder.setTitle(R.string.m_sd_alert_title);
                        builder.setMessage(R.string.m_sd_alert_message);
                        builder.setPositiveButton(R.string.m_yes, new DialogSelectListener(view, value, tag, owner, flag));
                        builder.setNegativeButton(R.string.m_no, new PresetActionListener(owner, 5));
                        builder.setOnCancelListener(new CancelHandler(owner, 2));
                        builder.setIcon(android.R.drawable.ic_dialog_alert);
                        builder.show();
                        return;
                    }
                } else {
                    CameraController.clearSelection(owner.secondaryGroup);
                    view.setSelected(true);
                    CameraController.lastSelectedTag = tag;
                    owner.appStateHelper.saveStorage();
                }
                owner.refreshOptions();
            }
        }
    }
}
