package app.camera2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.Fragment;
import lw.brivirio.mcpro24fps.R;
/**
 * The camera screen: the one fragment that MainActivity hosts. It holds the screen's state (many
 * fields are static, shared with the tasks and listeners that read them) and the views of its
 * layout, found by R.id.
 */
public class CameraController extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.camera_screen, container, false);
        bindViews(root);
        return root;
    }


}
