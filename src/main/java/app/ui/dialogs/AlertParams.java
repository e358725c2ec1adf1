/*
 * Mutable holder for the settings of an alert dialog: icon, title, message, button texts and
 * listeners, list adapter, item and key callbacks, and theme. Only context and inflater are fixed
 * at construction. Every other field is public and is filled in by callers before the dialog is
 * built.
 */
package app.ui.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListAdapter;

public final class AlertParams {
    public final Context context;
    public final LayoutInflater inflater;

    public Drawable icon;
    public CharSequence title;
    public View customView;

    public CharSequence message;
    public CharSequence positiveText;
    public DialogInterface.OnClickListener positiveListener;
    public CharSequence negativeText;
    public DialogInterface.OnClickListener negativeListener;
    /**
     * When false, ItemClickListener dismisses the dialog after an item click; when true the dialog
     * stays open.
     */
    public boolean checked;

    public DialogInterface.OnKeyListener keyListener;

    public ListAdapter adapter;
    public DialogInterface.OnClickListener itemListener;

    public int checkedItem;
    public int theme = 0;

    /**
     * Starts at -1, which is outside every valid list position.
     */
    public int selectedIndex = -1;

    public AlertParams(ContextThemeWrapper context) {
        this.context = context;
        // The inflater comes from the themed context, so views it inflates take that wrapper's
        // theme.
        inflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public View listView;

    public DialogInterface.OnCancelListener cancelListener;
}
