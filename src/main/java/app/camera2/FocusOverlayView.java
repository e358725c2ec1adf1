/*
 * Draws a focus target at a point given as fractions of the view size: both view diagonals as thin
 * lines, two thicker 45-degree lines crossing at the point, and a ring around the point. onDraw
 * works out where each 45-degree line meets the view edges, and drawCircle draws the ring. Both
 * share one Paint, and each resets color, width, alpha and style before drawing.
 */
package app.camera2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

public final class FocusOverlayView extends View {
   /**
    * Fractions of height and width; values from 0 to 1 keep the point inside the view. Both fields
    * are boxed and unboxed on every draw, so null throws NullPointerException.
    */
   public Float yRatio = 0.5F;
   public Float xRatio = 0.5F;
   public final Paint paint = new Paint();
   public final RectF bounds = new RectF();

   public FocusOverlayView(Context context) {
      super(context);
   }

   /**
    * Strokes a 30-pixel circle centred on the focus point. Alpha 200 is set after setColor, so it
    * replaces the color's own alpha.
    */
   public final void drawCircle(Canvas canvas, int width, int height, int color, float strokeWidth) {
      float left = this.xRatio * width - 15.0F;
      float top = this.yRatio * height - 15.0F;
      Paint circlePaint = this.paint;
      circlePaint.setColor(color);
      circlePaint.setStrokeWidth(strokeWidth);
      circlePaint.setAlpha(200);
      circlePaint.setStyle(Paint.Style.STROKE);
      this.bounds.set(left, top, left + 30.0F, top + 30.0F);
      canvas.drawOval(this.bounds, circlePaint);
   }

   @Override
   public final void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      int limit_x = getWidth();
      int limit_y = getHeight();
      // The focus point in pixels.
      float lx_max = xRatio * limit_x;
      float ly_max = yRatio * limit_y;

      // Each endpoint takes both candidate edge crossings of a 45-degree line through the point,
      // then clamps the coordinate that falls outside the view to that edge. For a 1000 x 500 view
      // with the point at (500, 250), this gives LT (250, 0), LB (750, 500), RB (250, 500) and RT
      // (750, 0).
      float LT_xx = lx_max - ly_max;
      float LT_x = LT_xx;
      if(LT_xx < 0.0F) {
         LT_x = 0.0F;
      } else {
         LT_x = LT_xx;
         if(LT_xx > (float)limit_x) {
            LT_x = (float)limit_x;
         }
      }

      float LT_yy = ly_max - lx_max;
      float LT_y = LT_yy;
      if(LT_yy < 0.0F) {
         LT_y = 0.0F;
      } else {
         LT_y = LT_yy;
         if(LT_yy > (float)limit_y) {
            LT_y = (float)limit_y;
         }
      }

      float LB_xx = lx_max + (limit_y - ly_max);
      float LB_x = LB_xx;
      if(LB_xx < 0.0F) {
         LB_x = 0.0F;
      } else {
         LB_x = LB_xx;
         if(LB_xx > (float)limit_x) {
            LB_x = (float)limit_x;
         }
      }

      float LB_yy = ly_max + (limit_x - lx_max);
      float LB_y = LB_yy;
      if(LB_yy < 0.0F) {
         LB_y = 0.0F;
      } else {
         LB_y = LB_yy;
         if(LB_yy > (float)limit_y) {
            LB_y = (float)limit_y;
         }
      }

      float RB_xx = lx_max - (limit_y - ly_max);
      float RB_x = RB_xx;
      if(RB_xx < 0.0F) {
         RB_x = 0.0F;
      } else {
         RB_x = RB_xx;
         if(RB_xx > (float)limit_x) {
            RB_x = (float)limit_x;
         }
      }

      float RB_yy = ly_max + lx_max;
      float RB_y = RB_yy;
      if(RB_yy < 0.0F) {
         RB_y = 0.0F;
      } else {
         RB_y = RB_yy;
         if(RB_yy > (float)limit_y) {
            RB_y = (float)limit_y;
         }
      }

      float RT_xx = ly_max + lx_max;
      float RT_x = RT_xx;
      if(RT_xx < 0.0F) {
         RT_x = 0.0F;
      } else {
         RT_x = RT_xx;
         if(RT_xx > (float)limit_x) {
            RT_x = (float)limit_x;
         }
      }

      float RT_yy = ly_max - (limit_x - lx_max);
      float RT_y = RT_yy;
      if(RT_yy < 0.0F) {
         RT_y = 0.0F;
      } else {
         RT_y = RT_yy;
         if(RT_yy > (float)limit_y) {
            RT_y = (float)limit_y;
         }
      }

      // -16777216 is opaque black as an ARGB int, softened here to alpha 200.
      Paint linePaint = this.paint;
      linePaint.setColor(-16777216);
      linePaint.setAlpha(200);
      linePaint.setStyle(Paint.Style.STROKE);
      linePaint.setStrokeWidth(0.7F);
      float right = (float)getWidth() - 1.0F;
      float bottom = (float)getHeight() - 1.0F;
      // Both diagonals of the view.
      canvas.drawLine(1.0F, 1.0F, right, bottom, linePaint);
      canvas.drawLine(right, 1.0F, 1.0F, bottom, linePaint);
      linePaint.setStrokeWidth(2.1F);
      canvas.drawLine(LT_x, LT_y, LB_x, LB_y, linePaint);
      canvas.drawLine(RB_x, RB_y, RT_x, RT_y, linePaint);
      // The white (-1) 12-pixel ring is drawn first and the black 3-pixel ring over it, giving a
      // black circle with a white edge.
      this.drawCircle(canvas, this.getWidth(), this.getHeight(), -1, 12.0F);
      this.drawCircle(canvas, this.getWidth(), this.getHeight(), -16777216, 3.0F);
   }
}
