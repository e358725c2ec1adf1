/*
 * Item click listener with two modes. Kind 0 passes the clicked position, with the EventStore's
 * dialog, to the AlertParams item listener, then dismisses the dialog unless checked is set. Any
 * other kind moves a SpinnerPopup's spinner to the position, fires the spinner's own item click
 * listener if one exists, and closes the popup.
 */
package app.ui.dialogs;

import android.view.View;
import android.widget.AdapterView;

import widget.SpinnerPopup;

public final class ItemClickListener implements AdapterView.OnItemClickListener {
    public final Object owner;
    public final Object data;
    public final int kind;

    public ItemClickListener(Object owner, int kind, Object data) {
        this.kind = kind;
        this.owner = owner;
        this.data = data;
    }

    @Override
    public final void onItemClick(AdapterView parent, View v, int position, long id) {
        switch (kind) {
            case 0 -> {
                AlertParams params = (AlertParams) owner;
                params.itemListener.onClick(((EventStore) data).dialog, position);
                if (!params.checked) {
                    ((EventStore) data).dialog.dismiss();
                }
            }
            default ->  {
                SpinnerPopup popup = (SpinnerPopup) owner;
                popup.spinner.setSelection(position);
                AdapterView adapterView = popup.spinner;
                // performItemClick is skipped when no listener is set, but the setSelection call
                // above has already updated the spinner.
                if (adapterView.getOnItemClickListener() != null) {
                    adapterView.performItemClick(v, position, popup.adapter.getItemId(position));
                }
                popup.dismiss();
            }
        }
    }
}
