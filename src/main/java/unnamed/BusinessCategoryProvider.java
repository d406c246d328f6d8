/*
 * Supplies one of two view-binding results for SelectBusinessSubcategoryActivity, chosen by the
 * mode fixed at construction. Mode 0 returns subcategoryView from the binding held in the
 * activity's binding field. Any other mode inflates a new ActivityBusinessCategoryBinding with the
 * activity's layout inflater.
 */
package unnamed;

import com.bralalin.mobile.account.features.profile.SelectBusinessSubcategoryActivity;
import com.bralalin.mobile.databinding.ActivityBusinessCategoryBinding;

import kotlin.jvm.functions.Function0;

public final class BusinessCategoryProvider implements Function0 {

    public final int mode;
    public final SelectBusinessSubcategoryActivity activity;

    public BusinessCategoryProvider(SelectBusinessSubcategoryActivity selectBusinessSubcategoryActivity, int mode) {
        this.mode = mode;
        this.activity = selectBusinessSubcategoryActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                int defaultChoice = SelectBusinessSubcategoryActivity.DEFAULT_CHOICE;
                return ((ActivityBusinessCategoryBinding) this.activity.binding.getValue()).subcategoryView;
            }
            default: {
                int defaultChoice = SelectBusinessSubcategoryActivity.DEFAULT_CHOICE;
                // Each call in this branch inflates a fresh binding. Callers get a new instance
                // every time, not the one reached through activity.binding.
                return ActivityBusinessCategoryBinding.inflate(this.activity.getLayoutInflater());
            }
        }
    }

}
