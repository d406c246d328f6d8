/*
 * Two Function0 lambdas for SelectFilterOptionsFragment in one class: index 0 returns
 * readSearchSubMenu's result for the stored fragment, and any other index returns readFacet's
 * result.
 */
package unnamed;

import com.bralalin.mobile.search.features.SelectFilterOptionsFragment;

import kotlin.jvm.functions.Function0;

public final class SelectFilterOptionsAction implements Function0 {
   /**
    * Set once; negative and out-of-range values select the facet reader.
    */
   public final int caseIndex;
   public final SelectFilterOptionsFragment fragment;

   public SelectFilterOptionsAction(SelectFilterOptionsFragment selectFilterOptionsFragment, int index) {
      this.caseIndex = index;
      this.fragment = selectFilterOptionsFragment;
   }

   @Override
   public final Object invoke() {
      switch(this.caseIndex) {
      case 0:
         return SelectFilterOptionsFragment.readSearchSubMenu(this.fragment);
      case 1:
      default:
         return SelectFilterOptionsFragment.readFacet(this.fragment);
      }
   }
}
