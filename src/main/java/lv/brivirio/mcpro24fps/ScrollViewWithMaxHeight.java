/*
 * Measures a scroll view whose height shrinks to fit its child's content but never exceeds the
 * parent's measured height.
 */
package lv.brivirio.mcpro24fps;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ScrollView;

import app.trace.strings.TraceStrings;

public class ScrollViewWithMaxHeight extends ScrollView {

	public ScrollViewWithMaxHeight(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		try {
			int deltaY = Math.max(getChildAt(0).getMeasuredHeight(), getChildAt(0).getHeight());

            int measureSpec;
            int maxHeight = ((View) getParent()).getMeasuredHeight();
            // For example, a 1200 px child in an 800 px parent gives AT_MOST 800, while a 500 px
            // child gives AT_MOST 500.
            if (deltaY > maxHeight) {
				measureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
            } else {
                measureSpec = MeasureSpec.makeMeasureSpec(deltaY, MeasureSpec.AT_MOST);
            }

			heightMeasureSpec = measureSpec;
		} catch (Exception e) {
			// Without a child, or with a parent that is not a View, the incoming height spec is
			// used unchanged.
			Log.e(TraceStrings.SCROLL_VIEW_MAX_HEIGHT, "Error forcing height", e);
		} finally {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}
}
