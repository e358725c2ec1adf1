package app.ui.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.view.ContextThemeWrapper;

import app.camera2.CameraController;

import lv.brivirio.mcpro24fps.MainActivity;

/**
 * Builds an alert dialog from AlertParams. Beside the usual title, message, icon, two buttons and
 * cancel listener, params.checkedItem may name a layout and params.listView hold a view that the
 * dialog shows below the message. A dialog built here on the camera screen is the fragment's open
 * dialog while it shows, so the back key and closeDialog() reach it.
 */
public class AlertDialogBuilder {
    public final AlertParams params;

    public AlertDialogBuilder(Context context) {
        params = new AlertParams(new ContextThemeWrapper(context, android.R.style.Theme_DeviceDefault_Dialog_Alert));
    }

    public AlertDialogBuilder setTitle(int titleId) {
        params.title = params.context.getText(titleId);
        return this;
    }

    public AlertDialogBuilder setMessage(int messageId) {
        params.message = params.context.getText(messageId);
        return this;
    }

    public AlertDialogBuilder setIcon(int iconId) {
        params.icon = params.context.getDrawable(iconId);
        return this;
    }

    public AlertDialogBuilder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
        params.positiveText = params.context.getText(textId);
        params.positiveListener = listener;
        return this;
    }

    public AlertDialogBuilder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
        params.negativeText = params.context.getText(textId);
        params.negativeListener = listener;
        return this;
    }

    public AlertDialogBuilder setOnCancelListener(DialogInterface.OnCancelListener listener) {
        params.cancelListener = listener;
        return this;
    }

    public AlertDialog create() {
        AlertDialog.Builder builder = new AlertDialog.Builder(params.context);
        builder.setTitle(params.title).setMessage(params.message).setIcon(params.icon);
        if (params.positiveText != null) builder.setPositiveButton(params.positiveText, params.positiveListener);
        if (params.negativeText != null) builder.setNegativeButton(params.negativeText, params.negativeListener);
        if (params.cancelListener != null) builder.setOnCancelListener(params.cancelListener);
        if (params.keyListener != null) builder.setOnKeyListener(params.keyListener);
        if (params.listView != null) {
            builder.setView(params.listView);
        } else if (params.checkedItem != 0) {
            builder.setView(params.checkedItem);
        }
        AlertDialog dialog = builder.create();
        CameraController screen = cameraScreen(params.context);
        if (screen != null) {
            dialog.setOnShowListener(shown -> {
                screen.openDialog = (Dialog) shown;
                screen.isDialogOpen = true;
            });
            dialog.setOnDismissListener(dismissed -> {
                if (screen.openDialog == dismissed) {
                    screen.openDialog = null;
                    screen.isDialogOpen = false;
                }
            });
        }
        return dialog;
    }

    public AlertDialog show() {
        AlertDialog dialog = create();
        dialog.show();
        return dialog;
    }

    /** The camera screen of the activity that the context belongs to, or null. */
    private static CameraController cameraScreen(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof MainActivity) return ((MainActivity) context).cameraFragment;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
