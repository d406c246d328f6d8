/*
 * Maps a fixed integer id to one zero-argument action, so a single class can stand in for thirty
 * distinct suppliers. The id is set at construction, and each invoke call switches on it. Most ids
 * return a serializer obtained from a static method on a cart, checkout, shipping or list model
 * type, and one id calls a fragment helper instead. Nothing is cached here, so each invoke repeats
 * the static call.
 */
package unnamed;

import com.bralalin.mobile.preferencecenter.SignUpForEmailsFragment;

import core.bralalin.cart.model.ShoppingCart;
import core.bralalin.cart.model.ShoppingCartAddition;
import core.bralalin.cart.model.ShoppingCartLine;
import core.bralalin.checkout.model.ShippingLineBase;
import core.bralalin.checkout.model.ShippingResponse;
import core.bralalin.list.model.SimpleList;
import core.bralalin.list.model.SimpleListCollection;
import core.bralalin.products.model.ShippingOption;
import core.bralalin.products.model.ShippingOptions;

import kotlin.jvm.functions.Function0;

public final class Function0Lambdas implements Function0 {
    /**
     * Selects the branch in invoke; it is final, so an instance always performs the same action.
     */
    public final int lambdaId;

    public Function0Lambdas(int i) {
        this.lambdaId = i;
    }

    @Override
    public final Object invoke() {
        // Ids 0 through 28 each have their own case, and each call simply returns what the static
        // factory returns, with no arguments passed.
        switch (this.lambdaId) {
            case 0:
            return ShippingLineBase.warningsSerializer();
            case 1:
            return ShippingLineBase.shippingDeliveryServicesSerializer();
            case 2:
            return ShippingOption.deliveryServiceListSerializer();
            case 3:
            return ShippingOptions.estimateListSerializer();
            case 4:
            return ShippingResponse.warningsSerializer();
            case 5:
            return ShippingResponse.deliveryOptionsSerializer();
            case 6:
            return ShippingResponse.shippingLinesSerializer();
            case 7:
            return ShippingResponse.messagesSerializer();
            case 8:
            return ShippingResponse.errorsSerializer();
            case 9:
            return ShoppingCart.lineGroupsSerializer();
            case 10:
                return ShoppingCart.parentLinesSerializer();
            case 11:
                return ShoppingCart.packagingChargesSerializer();
            case 12:
                return ShoppingCart.savedLinesSerializer();
            case 13:
                return ShoppingCart.undoRemoveLinesSerializer();
            case 14:
                return ShoppingCart.removedLinesSerializer();
            case 15:
                return ShoppingCart.shareableTypeSerializer();
            case 16:
                return ShoppingCart.productQuantitiesSerializer();
            case 17:
                return ShoppingCartAddition.addedLinesSerializer();
            case 18:
                return ShoppingCartAddition.messagesSerializer();

            case 19:
                return ShoppingCartAddition.linesSerializer();
            case 20:
                return ShoppingCartLine.childLinesSerializer();
            case 21:
                return ShoppingCartLine.messagesSerializer();
            case 22:
                return ShoppingCartLine.promotionsSerializer();
            case 23:
                return ShoppingCartLine.specificationsSerializer();
            case 24:
                return ShoppingCartLine.warningsSerializer();
            case 25:
                return ShoppingCartLine.optionsSerializer();
            case 26:
                return ShoppingCartLine.attributesSerializer();
            case 27:
                // Id 27 is the only branch that does not come from a model type; whatever
                // doNothing returns is passed back as the result.
                return SignUpForEmailsFragment.doNothing();
            case 28:
            return SimpleList.createItemListSerializer();
            // Any id not matched above falls here, including 29, negatives and larger values, so a
            // bad id silently yields the list-collection serializer rather than an error.
            default:
            return SimpleListCollection.createSimpleListSerializer();
        }
    }
}
