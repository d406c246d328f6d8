/*
 * Adapts a two-argument SwitchFunction2 into a Layout.TextInclusionStrategy. Both rectangles are
 * passed through and the result is unboxed as the answer.
 */
package unnamed;

import android.graphics.RectF;
import android.text.Layout;

public final class TextInclusionAdapter implements Layout.TextInclusionStrategy {
   public final SwitchFunction2 predicate;

   public TextInclusionAdapter(SwitchFunction2 predicate) {
      this.predicate = predicate;
   }

   @Override
   public final boolean isSegmentInside(RectF lineBounds, RectF segmentBounds) {
      // A null result throws NullPointerException on unboxing, and a result that is not a Boolean
      // throws ClassCastException.
      return (Boolean)this.predicate.invoke((Object)lineBounds, (Object)segmentBounds);
   }
}
