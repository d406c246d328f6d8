/*
 * Each invoke builds or fetches the value for its constructor index and returns it. Most indexes
 * give kotlinx.serialization serializers for Qubit, order, rebate, receipt and recommendation
 * models. Index 9 builds a new ItemTouchHelper for RearrangeSavedForLaterActivity, and indexes 21
 * to 26 return Unit.INSTANCE. Cases that use new create a fresh object on every call, so a caller
 * that wants one shared instance must cache it.
 */
package unnamed;

import androidx.recyclerview.widget.ItemTouchHelper;

import com.bralalin.mobile.cart.RearrangeSavedForLaterActivity;
import com.bralalin.mobile.cart.RearrangeSavedForLaterActivity$itemTouchHelper$2$simpleItemTouchCallback$1;

import core.bralalin.ecorebates.model.RebateProgram;
import core.bralalin.orders.model.ReadyToPickUpResponse;
import core.bralalin.orders.model.Receipt;
import core.bralalin.products.model.Rebate;
import core.bralalin.products.model.RebateDisplay;
import core.bralalin.products.model.qubit.QubitCartItem;
import core.bralalin.products.model.qubit.QubitItem;
import core.bralalin.products.model.qubit.QubitResult;
import core.bralalin.search.model.RecommendationsRequestDTO;
import core.bralalin.search.model.RecommendationsResponse;
import core.bralalin.utils.qubit.model.QubitAttributes;
import core.bralalin.utils.qubit.model.QubitProduct;
import core.bralalin.utils.qubit.model.QubitRecentlyPurchasedBadges;
import core.bralalin.utils.qubit.model.QubitRecentlyPurchasedCount;
import core.bralalin.utils.qubit.model.QubitRecentlyViewedItems;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.LinkedHashMapSerializer;
import kotlinx.serialization.internal.StringSerializer;

// Lazily supplies values such as serializers; the index selects which one.
public final class ModelSerializerProvider implements Function0 {
    public final int index;

    public ModelSerializerProvider(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0: {
                // Reading the companion field causes the QubitAttributes class to be initialized
                // before the list serializer for QubitProduct elements is built.
                QubitAttributes.Companion companion = QubitAttributes.Companion;
                return new ArrayListSerializer(QubitProduct.$serializer.INSTANCE);
            }
            case 1: {
                QubitAttributes.Companion companion = QubitAttributes.Companion;
                // The QubitCartItem element serializer is passed through BuiltinSerializersKt.c
                // before being wrapped in a list serializer.
                return new ArrayListSerializer(BuiltinSerializersKt.c(QubitCartItem.$serializer.INSTANCE));
            }
            case 2:
                return QubitCartItem.childSerializer();
            case 3: {
                QubitRecentlyPurchasedBadges.Companion companion = QubitRecentlyPurchasedBadges.Companion;
                // This builds a map serializer from String keys to lists of
                // QubitRecentlyPurchasedCount, ordered by insertion through LinkedHashMap.
                return new LinkedHashMapSerializer(StringSerializer.INSTANCE, new ArrayListSerializer(QubitRecentlyPurchasedCount.$serializer.INSTANCE));
            }
            case 4: {
                QubitRecentlyViewedItems.Companion companion = QubitRecentlyViewedItems.Companion;
                return new ArrayListSerializer(QubitItem.$serializer.INSTANCE);
            }
            case 5:
                return QubitResult.childSerializer();
            case 6:
                return ReadyToPickUpResponse.firstChildSerializer();
            case 7:
                return ReadyToPickUpResponse.secondChildSerializer();
            case 8:
                return ReadyToPickUpResponse.thirdChildSerializer();
            case 9: {
                int stableFlags = RearrangeSavedForLaterActivity.stableFlags;
                // Unlike the other cases, this returns a UI helper. Each call makes a new callback
                // and ItemTouchHelper, so two invokes never share one.
                RearrangeSavedForLaterActivity$itemTouchHelper$2$simpleItemTouchCallback$1 callback = new RearrangeSavedForLaterActivity$itemTouchHelper$2$simpleItemTouchCallback$1();
                return new ItemTouchHelper(callback);
            }
            case 10:
                return Rebate.firstChildSerializer();
            case 11:
                return Rebate.secondChildSerializer();
            case 12:
                return RebateDisplay.firstChildSerializer();
            case 13:
                return RebateDisplay.secondChildSerializer();
            case 14:
                return RebateProgram.firstChildSerializer();
            case 15:
                return RebateProgram.secondChildSerializer();
            case 16:
                return RebateProgram.thirdChildSerializer();
            case 17:
                return Receipt.firstChildSerializer();
            case 18:
                return Receipt.secondChildSerializer();
            case 19:
                return Receipt.thirdChildSerializer();
            case 20:
                return Receipt.fourthChildSerializer();
            case 21:
                // Indexes 21 to 26 all return Unit.INSTANCE rather than a serializer.
                return Unit.INSTANCE;
            case 22:
                return Unit.INSTANCE;
            case 23:
                return Unit.INSTANCE;
            case 24:
                return Unit.INSTANCE;
            case 25:
                return Unit.INSTANCE;
            case 26:
                return Unit.INSTANCE;
            case 27:
                return RecommendationsRequestDTO.firstChildSerializer();
            case 28:
                return RecommendationsRequestDTO.secondChildSerializer();
            // This covers index 29 and every other value not listed, including negative ones.
            default:
                return RecommendationsResponse.childSerializer();
        }
    }
}
