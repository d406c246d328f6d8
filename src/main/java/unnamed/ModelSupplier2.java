/*
 * Factory of many unrelated objects behind one no-argument function, chosen by kind. Kinds 0 to 3
 * build a new MutableLiveData on each call. Kinds 4 and 5 forward to preference-center UI
 * functions. Kinds 6 to 26, 28 and the default forward to static serializer factories of the model
 * classes. Kind 27 opens a preferences manager.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;

import com.bralalin.mobile.preferencecenter.PreferenceCenterBottomSheet;
import com.bralalin.mobile.preferencecenter.PreferenceCenterFragment;
import com.bralalin.mobile.videoplayer.util.CustomPlaybackState;

import core.bralalin.cart.model.PricingInfo;
import core.bralalin.preferencecenter.model.PreferenceLayout;
import core.bralalin.productcalculator.model.ProductCalculatorShape;
import core.bralalin.productcalculator.model.ProductCalculatorSpace;
import core.bralalin.products.model.Price;
import core.bralalin.products.model.Product;
import core.bralalin.products.model.ProductCalculator;
import core.bralalin.search.model.PriceAndStatusDTO;
import core.utils.PrefsManagerJvm;

import kotlin.jvm.functions.Function0;

public final class ModelSupplier2 implements Function0 {
    public final int kind;
    public ModelSupplier2(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                // Starts in LOADING, so observers get a state at once instead of null.
                return new MutableLiveData<>(CustomPlaybackState.LOADING);
            }
            case 1: {
                // Starts at false, so a reader never has to deal with an unset flag.
                return new MutableLiveData<>(Boolean.FALSE);
            }
            case 2: {
                // Created with no value, so getValue returns null until something is posted; kind
                // 3 behaves the same way.
                return new MutableLiveData<>();
            }
            case 3: {
                return new MutableLiveData<>();
            }
            case 4: {
                // Kinds 4 and 5 return whatever the static preference-center functions build; this
                // class adds no logic of its own around them.
                return PreferenceCenterBottomSheet.IntervalState$lambda$19();
            }
            case 5: {
                return PreferenceCenterFragment.adapter_delegate$lambda$21();
            }
            case 6: {
                // Kinds 6 and 7 return the PreferenceLayout serializers, for subscription groups
                // and unsubscribe choices.
                return PreferenceLayout.subscriptionGroupsSerializer$lambda$3();
            }
            case 7: {
                return PreferenceLayout.unsubscribeChoicesSerializer$lambda$4();
            }
            case 8: {
                // Kinds 8 to 12 cover Price and PriceAndStatusDTO serializers, and kind 13 the
                // PricingInfo one.
                return Price.mapDisplayTypeSerializer$lambda$21();
            }
            case 9: {
                return Price.mathStepsSerializer$lambda$24();
            }
            case 10: {
                return PriceAndStatusDTO.mapDisplayTypeSerializer$lambda$2();
            }
            case 11: {
                return PriceAndStatusDTO.statusCodeSerializer$lambda$3();
            }
            case 12: {
                return PriceAndStatusDTO.rentalCodeSerializer$lambda$4();
            }
            case 13: {
                return PricingInfo.access$invoke$lambda$0();
            }
            case 14: {
                // Kinds 14 to 25 return Product serializers: string and file-detail lists,
                // location, rental and item-type codes, and several string map variants.
                return Product.stringListSerializer$lambda$15();
            }
            case 15: {
                return Product.fileDetailListSerializer$lambda$16();
            }
            case 16: {
                return Product.locationCodeSerializer$lambda$19();
            }
            case 17: {
                return Product.rentalCodeSerializer$lambda$20();
            }
            case 18: {
                return Product.stringMapSerializer$lambda$21();
            }
            case 19: {
                return Product.tertiaryStringListSerializer$lambda$24();
            }
            case 20: {
                return Product.secondaryStringListSerializer$lambda$25();
            }
            case 21: {
                return Product.quinaryStringListSerializer$lambda$26();
            }
            case 22: {
                return Product.quaternaryStringListSerializer$lambda$34();
            }
            case 23: {
                return Product.nullableStringMapSerializer$lambda$35();
            }
            case 24: {
                return Product.secondaryNullableStringMapSerializer$lambda$36();
            }
            case 25: {
                return Product.itemTypeSerializer$lambda$37();
            }
            case 26: {
                // Kinds 26 to 29 come from the product calculator: its map serializer, a
                // preferences manager named "SPACES", the shape serializer, and room type as the
                // default.
                return ProductCalculator.mapSerializer$lambda$17();
            }
            case 27: {
                return PrefsManagerJvm.create("SPACES");
            }
            case 28: {
                return ProductCalculatorShape.getShapeSerializer$lambda$8();
            }
        }
        // Any kind other than 0 to 28, including negative values, yields the room type serializer.
        return ProductCalculatorSpace.roomTypeSerializer$lambda$4();
    }
}
