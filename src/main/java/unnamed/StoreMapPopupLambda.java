/*
 * Returns one of two popup results on each invoke for the stored popup: id 0 returns
 * createLayout's result and any other id returns createPopupView's, with nothing cached between
 * calls.
 */
package unnamed;

import com.bralalin.mobile.store.features.map.StoreMapPopup;

import kotlin.jvm.functions.Function0;

public final class StoreMapPopupLambda implements Function0 {
    public final int lambdaId;
    public final StoreMapPopup popup;

    public StoreMapPopupLambda(StoreMapPopup storeMapPopup, int i) {
        this.lambdaId = i;
        this.popup = storeMapPopup;
    }

    @Override
    public final Object invoke() {
        switch (this.lambdaId) {
            case 0:
                return StoreMapPopup.createLayout(this.popup);
            default:
                return StoreMapPopup.createPopupView(this.popup);
        }
    }
}
