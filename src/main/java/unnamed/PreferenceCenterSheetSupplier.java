/*
 * No-argument hooks on the preference center bottom sheet. Selector 0 returns the sheet's created
 * view model, 1 dismisses the sheet, and any other value reads the email from its extras. Each
 * returns whatever the static helper returns.
 */
package unnamed;

import com.bralalin.mobile.preferencecenter.PreferenceCenterBottomSheet;

import kotlin.jvm.functions.Function0;

public final class PreferenceCenterSheetSupplier implements Function0 {
    public final int selector;
    public final PreferenceCenterBottomSheet sheet;

    public PreferenceCenterSheetSupplier(PreferenceCenterBottomSheet preferenceCenterBottomSheet, int i) {
        this.selector = i;
        this.sheet = preferenceCenterBottomSheet;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                return PreferenceCenterBottomSheet.createViewModel(this.sheet);
            case 1:
                return PreferenceCenterBottomSheet.dismissSheet(this.sheet);
            default:
                return PreferenceCenterBottomSheet.getEmailFromExtras(this.sheet);
        }
    }
}
