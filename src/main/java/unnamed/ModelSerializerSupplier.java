/*
 * Acts as a factory of kotlinx.serialization serializers for cart, checkout, order, product and
 * wallet models, keyed by an integer id fixed at construction. Most ids return either a child
 * serializer taken from a model class or a wrapper serializer built around a model's generated
 * serializer. Id 14 instead returns a message string, and every id outside 0 to 28 returns the IO
 * scheduler. The list and map cases build a new wrapper on each invoke, so callers that want one
 * shared instance must keep the first result.
 */
package unnamed;

import androidx.compose.foundation.text.selection.PlatformSelectionBehaviors_androidKt;
import androidx.compose.runtime.StaticProvidableCompositionLocal;

import core.bralalin.account.model.AccountAddress;
import core.bralalin.cart.model.PackagingChargeLine;
import core.bralalin.checkout.model.CheckoutCard;
import core.bralalin.checkout.model.GiftCard;
import core.bralalin.checkout.model.PaymentForm;
import core.bralalin.checkout.model.PaymentUpdate;
import core.bralalin.checkout.modelv2.CheckoutGetItType;
import core.bralalin.checkout.modelv2.CheckoutLine;
import core.bralalin.checkout.modelv2.CheckoutValidationMessage;
import core.bralalin.checkout.modelv2.DeliveryGroup;
import core.bralalin.checkout.modelv2.DistanceUpdate;
import core.bralalin.checkout.modelv2.PaymentDetailsForm;
import core.bralalin.checkout.modelv2.PaymentResponse;
import core.bralalin.checkout.modelv2.PaymentUpdateV2;
import core.bralalin.checkout.modelv2.PickUpForm;
import core.bralalin.checkout.modelv2.PickUpGroup;
import core.bralalin.orders.model.PickUpItem;
import core.bralalin.orders.model.PickUpOrder;
import core.bralalin.orders.model.PickUpSession;
import core.bralalin.products.model.Placeholder;
import core.bralalin.wallet.model.TaxExemptCertificate;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.scheduling.DefaultIoScheduler;
import kotlinx.coroutines.scheduling.DefaultScheduler;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.EnumsKt;
import kotlinx.serialization.internal.LinkedHashMapSerializer;
import kotlinx.serialization.internal.StringSerializer;

public final class ModelSerializerSupplier implements Function0 {
    // selects which lambda body invoke() runs
    public final /* synthetic */ int id;

    public /* synthetic */ ModelSerializerSupplier(int i) {
        this.id = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.id) {
            case 0:
                // Cases 0 to 28 form a flat table in which each id maps to exactly one result, so
                // renumbering a case changes what every holder of that id receives.
                return PackagingChargeLine.firstChildSerializer();
            case 1:
                // Each of ids 1 to 4 reads PaymentDetailsForm.Companion and then wraps one element
                // serializer in an ArrayListSerializer: account addresses, checkout cards, gift
                // cards and tax-exempt certificates, in that order.
                PaymentDetailsForm.Companion companion = PaymentDetailsForm.Companion;
                return new ArrayListSerializer(AccountAddress.$serializer.INSTANCE);
            case 2:
                PaymentDetailsForm.Companion companion2 = PaymentDetailsForm.Companion;
                return new ArrayListSerializer(CheckoutCard.$serializer.INSTANCE);
            case 3:
                PaymentDetailsForm.Companion companion3 = PaymentDetailsForm.Companion;
                return new ArrayListSerializer(GiftCard.$serializer.INSTANCE);
            case 4:
                PaymentDetailsForm.Companion companion4 = PaymentDetailsForm.Companion;
                return new ArrayListSerializer(TaxExemptCertificate.$serializer.INSTANCE);
            case 5:
                // Ids 5 to 10 call PaymentForm's child serializer accessors in the order first,
                // sixth, fourth, second, third, fifth; the mapping follows the id, not the
                // accessor name.
                return PaymentForm.firstChildSerializer();
            case 6:
                return PaymentForm.sixthChildSerializer();
            case 7:
                return PaymentForm.fourthChildSerializer();
            case 8:
                return PaymentForm.secondChildSerializer();
            case 9:
                return PaymentForm.thirdChildSerializer();
            case 10:
                return PaymentForm.fifthChildSerializer();
            case 11:
                // Ids 11 to 13 serve PaymentResponse: a list of delivery groups, a list of gift
                // cards, and a map of String keys to String values.
                PaymentResponse.Companion companion5 = PaymentResponse.Companion;
                return new ArrayListSerializer(DeliveryGroup.$serializer.INSTANCE);
            case 12:
                PaymentResponse.Companion companion6 = PaymentResponse.Companion;
                return new ArrayListSerializer(GiftCard.$serializer.INSTANCE);
            case 13:
                PaymentResponse.Companion companion7 = PaymentResponse.Companion;
                // One StringSerializer instance serves as both the key serializer and the value
                // serializer.
                StringSerializer stringSerializer = StringSerializer.INSTANCE;
                return new LinkedHashMapSerializer(stringSerializer, stringSerializer);
            case 14:
                // Unlike its neighbours, this case returns a String, so callers must not treat the
                // result for id 14 as a serializer.
                return "financingOptionId is missing. PaymentService will pick one for the client.Client should send it when applicable to ensure correct behavior";
            case 15:
                return PaymentUpdate.firstChildSerializer();
            case 16:
                // Ids 16 and 17 serve PaymentUpdateV2, with lists of distance updates and account
                // addresses.
                PaymentUpdateV2.Companion companion8 = PaymentUpdateV2.Companion;
                return new ArrayListSerializer(DistanceUpdate.$serializer.INSTANCE);
            case 17:
                PaymentUpdateV2.Companion companion9 = PaymentUpdateV2.Companion;
                return new ArrayListSerializer(AccountAddress.$serializer.INSTANCE);
            case 18:
                // Id 18 lists PickUpForm groups; ids 19 to 21 serve PickUpGroup with a list of
                // checkout lines, an enum serializer and a list of validation messages.
                PickUpForm.Companion companion10 = PickUpForm.Companion;
                return new ArrayListSerializer(PickUpGroup.$serializer.INSTANCE);
            case 19:
                PickUpGroup.Companion companion11 = PickUpGroup.Companion;
                return new ArrayListSerializer(CheckoutLine.$serializer.INSTANCE);
            case 20:
                PickUpGroup.Companion companion12 = PickUpGroup.Companion;
                // The serial name passed here is the enum's fully qualified name written out as a
                // literal, so it must be kept in step if the enum moves; values() supplies the
                // constants in declaration order.
                return EnumsKt.createSimpleEnumSerializer("core.bralalin.checkout.modelv2.CheckoutGetItType", CheckoutGetItType.values());
            case 21:
                PickUpGroup.Companion companion13 = PickUpGroup.Companion;
                return new ArrayListSerializer(CheckoutValidationMessage.$serializer.INSTANCE);
            case 22:
                // Ids 22 to 28 return child serializers from PickUpItem, PickUpOrder,
                // PickUpSession and Placeholder; ids 24 to 27 take PickUpSession's third, fourth,
                // second and first, in that order.
                return PickUpItem.secondChildSerializer();
            case 23:
                return PickUpOrder.firstChildSerializer();
            case 24:
                return PickUpSession.thirdChildSerializer();
            case 25:
                return PickUpSession.fourthChildSerializer();
            case 26:
                return PickUpSession.secondChildSerializer();
            case 27:
                return PickUpSession.firstChildSerializer();
            case 28:
                return Placeholder.firstChildSerializer();
            // This branch catches every id not listed, including negatives and values above 28,
            // and what it returns is not a serializer.
            default:
                // the static reads force class initialization before the IO scheduler is returned
                StaticProvidableCompositionLocal selectionBehaviorsLocal = PlatformSelectionBehaviors_androidKt.a;
                DefaultScheduler defaultScheduler = Dispatchers.a;
                return DefaultIoScheduler.b;
        }
    }
}
