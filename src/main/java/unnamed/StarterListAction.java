/*
 * Two Function0 lambdas for StarterListFragment in one class: index 0 returns readStarterListId's
 * result for the stored fragment, and any other index returns createViewModel's result.
 */
package unnamed;

import com.bralalin.mobile.mylists.features.starterlists.StarterListFragment;

import kotlin.jvm.functions.Function0;

public final class StarterListAction implements Function0 {
   public final int caseIndex;
   public final StarterListFragment fragment;

   public StarterListAction(StarterListFragment starterListFragment, int index) {
      this.caseIndex = index;
      this.fragment = starterListFragment;
   }

   @Override
   public final Object invoke() {
      switch(this.caseIndex) {
      case 0:
         return StarterListFragment.readStarterListId(this.fragment);
      case 1:
      default:
         return StarterListFragment.createViewModel(this.fragment);
      }
   }
}
