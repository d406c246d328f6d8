/*
 * Compose body of a large dropdown menu, called with a Composer and a changed-flags int. When
 * impl.O returns true it obtains a LazyListState, builds the scroll effect only for a non-negative
 * selected index, and passes that same state, a FillElement and a DropdownItemsLambda to
 * LazyDslKt.a; otherwise it calls impl.R. Both the effect and the item lambda are rebuilt only
 * when one of their checked inputs reports true or the value read back equals
 * Composer.Companion.b, and are otherwise reused.
 */
package com.bralalin.mobile.view.composables;

import androidx.compose.foundation.layout.FillElement;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.lazy.LazyDslKt;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.lazy.LazyListStateKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function6;

import unnamed.DropdownItemsLambda;

public final class LargeDropdownMenuContent implements Function2 {
   public final int selectedIndex;
   public final List items;
   public final Function6 itemContent;
   public final Function2 headerContent;
   public final MutableState selectedState;

   public LargeDropdownMenuContent(int selectedIndex, MutableState selectedState, List items, Function2 headerContent, Function6 itemContent) {
      this.selectedIndex = selectedIndex;
      this.items = items;
      this.itemContent = itemContent;
      this.headerContent = headerContent;
      this.selectedState = selectedState;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer) composerArg;
      int changed = (Integer) changedArg;
      // Only low two bits of exactly 2 make this false: changed 2 gives false, while 0, 1 or 3
      // give true.
      boolean shouldCompose = (changed & 3) != 2;
      int flags = changed & 1;
      ComposerImpl impl = (ComposerImpl) composer;
      if (impl.O(flags, shouldCompose)) {
         LazyListState state = LazyListStateKt.a(impl);
         int index = selectedIndex;
         // A negative index such as -1 skips the effect entirely and takes the other group, so
         // nothing scrolls.
         if (index > -1) {
            impl.X(1822126342);
            boolean effectInvalid = impl.f(state) | impl.d(index);
            Object effect = impl.L();
            // The effect object is recreated when the state or index check returns true or the
            // held value equals Composer.Companion.b; otherwise the held object is reused.
            if (effectInvalid || effect == Composer.Companion.b) {
               effect = new LargeDropdownMenuKt$LargeDropdownMenu$4$1$1$1(state, index, null);
               impl.i0(effect);
            }
            // Scroll the list so the selected entry is visible when the menu opens
            EffectsKt.d(impl, "ScrollToSelected", (Function2) effect);
         } else {
            impl.X(1818475534);
         }
         // This call runs after both branches, whichever impl.X call was made.
         impl.q(false);
         FillElement fillMaxSize = SizeKt.a;
         boolean nullChanged = impl.f(null);
         List items = this.items;
         // The index is checked because DropdownItemsLambda captures it, so a changed index alone
         // rebuilds the lambda.
         boolean itemsChanged = nullChanged | impl.h(items) | impl.d(index);
         Function6 itemContent = this.itemContent;
         boolean itemContentChanged = itemsChanged | impl.f(itemContent);
         Function2 headerContent = this.headerContent;
         boolean contentInvalid = itemContentChanged | impl.f(headerContent);
         Object content = impl.L();
         if (contentInvalid || content == Composer.Companion.b) {
            // selectedState is captured but not among the checked inputs, so a new MutableState
            // with every other input unchanged keeps the old lambda.
            DropdownItemsLambda itemsLambda = new DropdownItemsLambda(index, selectedState, items, headerContent, itemContent);
            impl.i0(itemsLambda);
            content = itemsLambda;
         }
         LazyDslKt.a(6, 508, null, null, null, null, state, impl, null, fillMaxSize, (Function1) content, false);
      } else {
         impl.R();
      }

      return Unit.INSTANCE;
   }
}
