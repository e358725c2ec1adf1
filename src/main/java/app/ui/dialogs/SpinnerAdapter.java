/*
 * ArrayAdapter for a camera settings spinner. Rows are inflated from R.layout.spinner and show
 * their text in spinner_text_view. In the drop-down list, the row whose position equals the
 * selectedFunction entry of the Map stored as the spinner's tag gets a lighter background; all
 * other rows get a darker one. The closed spinner keeps the plain ArrayAdapter view.
 */
package app.ui.dialogs;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.camera2.CameraController;

import java.util.ArrayList;
import java.util.Map;

import lv.brivirio.mcpro24fps.MainActivity;

import lw.brivirio.mcpro24fps.R;

public final class SpinnerAdapter extends ArrayAdapter {
    public final Object owner;
    public final AdapterView spinner;

    public SpinnerAdapter(CameraController owner, MainActivity activity, ArrayList list, Spinner spinner) {
        super(activity, R.layout.spinner, R.id.spinner_text_view,list);
        this.owner = owner;
        this.spinner = spinner;
    }

    //reget view here to handle specific function
    @NonNull
    @Override
    public final View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // A tag that is not a Map throws ClassCastException here, outside the try.
        Map map = (Map) ((Spinner) spinner).getTag();
        int selectedFunction = -1;
        try {
            // A null tag, a missing key or a null value throws inside the try and leaves -1, which
            // matches no position, so no row is highlighted.
            selectedFunction=(int)map.get("selectedFunction");
        }
        catch (Exception e){

        }
        View v = super.getView(position, convertView, parent);
        // The view returned is the text view found inside the inflated row, not the row itself.
        v = (TextView) v.findViewById(R.id.spinner_text_view);
        if(position==selectedFunction){
            v.setBackgroundColor(((CameraController) owner).resources.getColor(R.color.greyTrans, null));
        }
        else{
            v.setBackgroundColor(((CameraController) owner).resources.getColor(R.color.darkerGreyFull, null));
        }

        return v;
    }

    @Override
    public final View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        return super.getView(position, convertView, parent);
    }
}
