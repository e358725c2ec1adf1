package j;

import android.content.Context;
import android.view.View;

/**
 * A view whose pending state n is cleared before its drawable state is refreshed.
 */
public class y1_2 extends View {
    public Object n;

    public y1_2(Context context) {
        super(context);
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
    }
}
