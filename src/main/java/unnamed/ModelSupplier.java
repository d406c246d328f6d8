/*
 * Supplies one object per kind on demand, and kind is fixed at construction, so one instance
 * always builds the same kind of thing. Most kinds call a model class's create...Serializer
 * factory or build an enum or list serializer directly. Kind 0 yields a Dp and kind 22 a
 * RecycledViewPool. Callers receive Object and must cast to the type their kind produces.
 */
package unnamed;

import androidx.compose.material.ElevationOverlayKt;
import androidx.compose.runtime.StaticProvidableCompositionLocal;
import androidx.compose.ui.unit.Dp;
import androidx.recyclerview.widget.RecyclerView;

import core.bralalin.account.model.GimliBooleanResponseDTO;
import core.bralalin.account.model.GuestAccount;
import core.bralalin.cart.model.FromList;
import core.bralalin.cart.model.GetItTypeDisplay;
import core.bralalin.checkout.model.GiftCardResponse;
import core.bralalin.checkout.modelv2.CheckoutAccountType;
import core.bralalin.checkout.modelv2.GroupSelectedDeliveryServicesDTO;
import core.bralalin.checkout.modelv2.GuestInfo;
import core.bralalin.checkout.modelv2.SelectedDeliveryServiceDTO;
import core.bralalin.ecorebates.model.Filter;
import core.bralalin.ecorebates.model.Filters;
import core.bralalin.feedback.model.GuestFeedbackDTO;
import core.bralalin.products.model.custom.FilterRule;
import core.bralalin.products.model.custom.FinalizedCustomProduct;
import core.bralalin.search.model.Facet;
import core.bralalin.search.model.FacetGroup;
import core.bralalin.utils.updateutils.model.FeatureFlag;
import core.bralalin.utils.updateutils.model.FeatureFlagState;

import io.ktor.util.date.GMTDate;
import io.ktor.util.date.Month;
import io.ktor.util.date.WeekDay;

import kotlin.jvm.functions.Function0;

import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.EnumsKt;

public final class ModelSupplier implements Function0 {
    /**
     * Values 0 to 28 have their own branches. Any other value falls to the CheckoutAccountType
     * enum serializer in the default branch.
     */
    public final int kind;

    public ModelSupplier(int index) {
        this.kind = index;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                StaticProvidableCompositionLocal elevationLocal = ElevationOverlayKt.a;
                // Returns a new zero Dp on each call.
                return new Dp(0);
            case 1:
                return Facet.createChildSerializer();
            case 2:
                return FacetGroup.createChildSerializer();
            case 3:
                FeatureFlag.Companion featureFlagCompanion = FeatureFlag.Companion;
                // Kinds 3 and 4 both yield FeatureFlagState serializers. Kind 3 takes the one from
                // its companion, and kind 4 builds a simple enum serializer directly.
                return FeatureFlagState.Companion.serializer();
            case 4:
                // The first argument is used as the serializer's serial name. The second supplies
                // the constants it covers, in the order values() lists them.
                return EnumsKt.createSimpleEnumSerializer("core.bralalin.utils.updateutils.model.FeatureFlagState", FeatureFlagState.values());
            case 5:
                return Filter.createChildSerializer();
            case 6:
                return FilterRule.createThirdChildSerializer();
            case 7:
                return FilterRule.createSecondChildSerializer();
            case 8:
                return FilterRule.createFirstChildSerializer();
            case 9:
                return Filters.createFourthChildSerializer();
            case 10:
                return Filters.createSecondChildSerializer();
            case 11:
                return Filters.createFirstChildSerializer();
            case 12:
                return Filters.createThirdChildSerializer();
            case 13:
                return FinalizedCustomProduct.createSecondChildSerializer();
            case 14:
                return FinalizedCustomProduct.createThirdChildSerializer();
            case 15:
                return FinalizedCustomProduct.createFirstChildSerializer();
            case 16:
                return FromList.createChildSerializer();
            case 17:
                GMTDate.Companion companion = GMTDate.Companion;
                // Kinds 17 and 18 build enum serializers for the ktor WeekDay and Month enums,
                // each named by its fully qualified class name.
                return EnumsKt.createSimpleEnumSerializer("io.ktor.util.date.WeekDay", WeekDay.values());
            case 18:
                GMTDate.Companion companion2 = GMTDate.Companion;
                return EnumsKt.createSimpleEnumSerializer("io.ktor.util.date.Month", Month.values());
            case 19:
                return GetItTypeDisplay.createChildSerializer();
            case 20:
                return GiftCardResponse.createFirstChildSerializer();
            case 21:
                return GiftCardResponse.createSecondChildSerializer();
            case 22:
                // Returns a new RecycledViewPool on each call, not a serializer. Views are pooled
                // only among users of the same returned instance.
                return new RecyclerView.RecycledViewPool();
            case 23:
                return GimliBooleanResponseDTO.createChildSerializer();
            case 24:
                GroupSelectedDeliveryServicesDTO.Companion companion3 = GroupSelectedDeliveryServicesDTO.Companion;
                // Builds a new list serializer on every call, with the generated
                // SelectedDeliveryServiceDTO serializer for its elements.
                return new ArrayListSerializer(SelectedDeliveryServiceDTO.$serializer.INSTANCE);
            case 25:
                return GuestAccount.createSecondChildSerializer();
            case 26:
                return GuestAccount.createFirstChildSerializer();
            case 27:
                return GuestAccount.createThirdChildSerializer();
            case 28:
                return GuestFeedbackDTO.createChildSerializer();
            default:
                GuestInfo.Companion companion4 = GuestInfo.Companion;
                // Any kind above 28 or below 0 ends here.
                return EnumsKt.createSimpleEnumSerializer("core.bralalin.checkout.modelv2.CheckoutAccountType", CheckoutAccountType.values());
        }
    }
}
