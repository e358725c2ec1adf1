/*
 * Orders values ascending for sorting: kind 0 compares Integers, and any other kind compares Size
 * objects by width times height plus height.
 */
package app.camera2;

import android.util.Size;

import java.util.Comparator;

public final class ModeComparator implements Comparator {
   public final int kind;

   public ModeComparator(int kind) {
      super();
      this.kind = kind;
   }

   @Override
   public int compare(Object left, Object right) {
      switch(this.kind) {
      case 0:
         Integer first = (Integer)left;
         Integer second = (Integer)right;
         return first > second ? 1 : (first < second ? -1 : 0);
      default:
         Size firstSize = (Size)left;
         Size secondSize = (Size)right;
         // area plus height
         int firstValue = firstSize.getWidth() * firstSize.getHeight() + firstSize.getHeight();
         int secondValue = secondSize.getHeight() * secondSize.getWidth() + secondSize.getHeight();
         return firstValue > secondValue ? 1 : (firstValue < secondValue ? -1 : 0);
      }
   }
}
