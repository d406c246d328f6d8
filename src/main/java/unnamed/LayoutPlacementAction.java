/*
 * A Function1 with three branches chosen by kind. Kind 0 places the target Placeable at offsets
 * worked out from the two ints, and kind 1 places it at exactly those ints. Every other kind
 * builds a text selection path for one paragraph and appends it to the target AndroidPath. Both
 * ints pass through ParagraphInfo.d before use.
 */
package unnamed;

import android.graphics.Path;

import androidx.compose.ui.graphics.AndroidPath;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.text.AndroidParagraph;
import androidx.compose.ui.text.ParagraphInfo;
import androidx.compose.ui.text.android.TextLayout;
import androidx.compose.ui.text.internal.InlineClassHelperKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.math.MathKt;

public final class LayoutPlacementAction implements Function1 {
   public final int kind;
   public final int firstInt;
   public final Object target;
   public final int secondInt;

   /**
    * This constructor always sets kind 0. The four-argument constructor takes the kind from its
    * caller.
    */
   public LayoutPlacementAction(int firstInt, Placeable target, int secondInt) {
      this.kind = 0;
      this.firstInt = firstInt;
      this.target = target;
      this.secondInt = secondInt;
   }

   public LayoutPlacementAction(Object target, int firstInt, int secondInt, int kind) {
      this.kind = kind;
      this.target = target;
      this.firstInt = firstInt;
      this.secondInt = secondInt;
   }

   @Override
   public final Object invoke(Object arg) {
      final int kind = this.kind;
      final int secondInt = this.secondInt;
      final int firstInt = this.firstInt;
      final Object target = this.target;
        switch (kind) {
            case 0: {
                // Each offset is half of the int minus a Placeable field, rounded with roundToInt.
                // For example, firstInt 100 and a_2 41 give 59 / 2 = 29.5, which rounds to 30. A
                // field larger than the int gives a negative offset: 10 - 20 gives -5.
                Placeable.PlacementScope.f((Placeable.PlacementScope) arg, (Placeable) target, MathKt.roundToInt((firstInt - ((Placeable) target).a_2) / 2.0f), MathKt.roundToInt((secondInt - ((Placeable) target).b) / 2.0f));
                return Unit.INSTANCE;
            }
            case 1:
                Placeable.PlacementScope.f((Placeable.PlacementScope) arg, (Placeable) target, firstInt, secondInt);
                return Unit.INSTANCE;
            default: {
                ParagraphInfo paragraphInfo = (ParagraphInfo) arg;
                AndroidPath path = (AndroidPath) target;
                AndroidParagraph p = paragraphInfo.a_2;
                int lineStart = paragraphInfo.d(firstInt);
                int lineEnd = paragraphInfo.d(secondInt);
                CharSequence text = p.e;
                // The check uses the converted bounds. Start 5 and end 3 fail because start > end,
                // and the message names both values and the text length.
                if (lineStart < 0 || lineStart > lineEnd || lineEnd > text.length()) {
                    InlineClassHelperKt.a(StringBuilderHelper.concat("start(", lineStart, lineEnd, ") or end(", ") is out of range [0..")
                            .append(text.length()).append("], or start > end!").toString());
                }
                Path combinedPath = new Path();
                TextLayout textLayout = p.d;
                // getSelectionPath writes into combinedPath. Both bounds are in range at this
                // point unless the failing check above returned normally.
                textLayout.f.getSelectionPath(lineStart, lineEnd, combinedPath);
                final int topPadding = textLayout.h;
                // The offset is applied only when h is non-zero and the path has content.
                if (topPadding != 0 && !combinedPath.isEmpty()) {
                    combinedPath.offset(0.0f, topPadding);
                }

                AndroidPath wrappedPath = new AndroidPath(combinedPath);
                float top = paragraphInfo.f;
                // packs (0, top) into an Offset value
                long offset = (long) Float.floatToRawIntBits(0.0F) << 32 | Float.floatToRawIntBits(top) & 0xffffffffL;
                wrappedPath.g(offset);
                // combinedPath itself is appended to path.a. Both offset arguments evaluate to
                // 0.0f.
                path.a.addPath(combinedPath, Float.intBitsToFloat((int)(0L >> 32)), Float.intBitsToFloat((int)(0L & 4294967295L)));
                return Unit.INSTANCE;
            }
        }
   }
}
