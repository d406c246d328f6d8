/*
 * Lazily produces, for a given index, one value that a model class needs, mostly
 * kotlinx.serialization serializers for list, map and enum fields of checkout, delivery, design
 * and rebate models. Each invoke builds its result on that call. The list cases create a new
 * ArrayListSerializer around an element serializer, the map cases a LinkedHashMapSerializer from
 * String to Int, and some cases delegate to static serializer methods on the models themselves.
 * Two cases are not serializers: 25 builds a Ktor logger and 26 returns Boolean.TRUE. The index is
 * fixed at construction, so one instance always yields the same kind of value.
 */
package unnamed;

import androidx.compose.foundation.gestures.DragGestureDetectorKt;

import core.bralalin.account.model.AccountAddress;
import core.bralalin.checkout.model.DeliveryOption;
import core.bralalin.checkout.model.DeliveryServiceDTO;
import core.bralalin.checkout.model.DeliveryServiceDateResponse;
import core.bralalin.checkout.modelv2.CheckoutGetItType;
import core.bralalin.checkout.modelv2.CheckoutLine;
import core.bralalin.checkout.modelv2.CheckoutValidationMessage;
import core.bralalin.checkout.modelv2.DeliveryAddOn;
import core.bralalin.checkout.modelv2.DeliveryDatesResponse;
import core.bralalin.checkout.modelv2.DeliveryDetailsForm;
import core.bralalin.checkout.modelv2.DeliveryForm;
import core.bralalin.checkout.modelv2.DeliveryGroup;
import core.bralalin.checkout.modelv2.DeliveryGroupDisplay;
import core.bralalin.checkout.modelv2.DeliveryGroupUpdate;
import core.bralalin.checkout.modelv2.DeliveryMethod;
import core.bralalin.checkout.modelv2.DeliveryOptionV2;
import core.bralalin.checkout.modelv2.DeliveryServiceResponse;
import core.bralalin.checkout.modelv2.DistanceUpdate;
import core.bralalin.designit.model.DesignResponse;
import core.bralalin.ecorebates.model.EcoRebate;
import core.bralalin.ecorebates.model.EcoRebatesResponse;

import io.ktor.client.plugins.DoubleReceivePluginKt;
import io.ktor.util.AttributeKey;
import io.ktor.util.logging.KtorSimpleLoggerJvmKt;

import kotlin.jvm.functions.Function0;

import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.EnumsKt;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.LinkedHashMapSerializer;
import kotlinx.serialization.internal.StringSerializer;

// Lazy providers of child serializers for model classes, and a few other
// lazily created values, chosen by index.

public final class SerializerProvider implements Function0<Object> {
    /**
     * Selects the branch in invoke: 0 to 28 have their own cases, and any other value, including
     * negative ones, falls to the default rebate-details serializer.
     */
    public final int index;

    public SerializerProvider(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        switch (index) {
            case 0: {
                DeliveryDatesResponse.Companion companion = DeliveryDatesResponse.Companion;
                // Lists of strings are built the same way by cases 0, 9, 16, 18 and 19, each call
                // creating a separate serializer instance.
                return new ArrayListSerializer<>(StringSerializer.INSTANCE);
            }
            case 1: {
                DeliveryDetailsForm.Companion companion = DeliveryDetailsForm.Companion;
                // Element serializers come from each model's $serializer singleton, so every list
                // element is encoded the way that model encodes on its own; cases 1 to 3 do this
                // for DeliveryGroup, AccountAddress and DistanceUpdate.
                return new ArrayListSerializer<>(DeliveryGroup.$serializer.INSTANCE);
            }
            case 2: {
                DeliveryDetailsForm.Companion companion = DeliveryDetailsForm.Companion;
                return new ArrayListSerializer<>(AccountAddress.$serializer.INSTANCE);
            }
            case 3: {
                DeliveryDetailsForm.Companion companion = DeliveryDetailsForm.Companion;
                return new ArrayListSerializer<>(DistanceUpdate.$serializer.INSTANCE);
            }
            case 4: {
                DeliveryForm.Companion companion = DeliveryForm.Companion;
                return new ArrayListSerializer<>(DeliveryGroupDisplay.$serializer.INSTANCE);
            }
            case 5: {
                DeliveryGroup.Companion companion = DeliveryGroup.Companion;
                // Cases 5 to 11 sit under DeliveryGroup's companion: lists of CheckoutLine,
                // CheckoutValidationMessage, DeliveryMethod, strings and DeliveryAddOn, plus an
                // enum and a map.
                return new ArrayListSerializer<>(CheckoutLine.$serializer.INSTANCE);
            }
            case 6: {
                DeliveryGroup.Companion companion = DeliveryGroup.Companion;
                // The enum serializer is built from the serial name string given here and all
                // CheckoutGetItType constants; case 12 builds an identical one.
                return EnumsKt.createSimpleEnumSerializer("core.bralalin.checkout.modelv2.CheckoutGetItType", CheckoutGetItType.values());
            }
            case 7: {
                DeliveryGroup.Companion companion = DeliveryGroup.Companion;
                return new ArrayListSerializer<>(CheckoutValidationMessage.$serializer.INSTANCE);
            }
            case 8: {
                DeliveryGroup.Companion companion = DeliveryGroup.Companion;
                return new ArrayListSerializer<>(DeliveryMethod.$serializer.INSTANCE);
            }
            case 9: {
                DeliveryGroup.Companion companion = DeliveryGroup.Companion;
                return new ArrayListSerializer<>(StringSerializer.INSTANCE);
            }
            case 10: {
                DeliveryGroup.Companion companion = DeliveryGroup.Companion;
                return new ArrayListSerializer<>(DeliveryAddOn.$serializer.INSTANCE);
            }
            case 11: {
                DeliveryGroup.Companion companion = DeliveryGroup.Companion;
                // Map keys are strings and values are ints; LinkedHashMapSerializer decodes into a
                // LinkedHashMap, so entries keep their encoded order. Case 13 builds the same.
                return new LinkedHashMapSerializer<>(StringSerializer.INSTANCE, IntSerializer.INSTANCE);
            }
            case 12: {
                DeliveryGroupDisplay.Companion companion = DeliveryGroupDisplay.Companion;
                return EnumsKt.createSimpleEnumSerializer("core.bralalin.checkout.modelv2.CheckoutGetItType", CheckoutGetItType.values());
            }
            case 13: {
                DeliveryGroupDisplay.Companion companion = DeliveryGroupDisplay.Companion;
                return new LinkedHashMapSerializer<>(StringSerializer.INSTANCE, IntSerializer.INSTANCE);
            }
            case 14: {
                DeliveryGroupUpdate.Companion companion = DeliveryGroupUpdate.Companion;
                // Cases 14 to 16 repeat the CheckoutLine, DeliveryAddOn and string lists under
                // DeliveryGroupUpdate's companion, each as its own new instance.
                return new ArrayListSerializer<>(CheckoutLine.$serializer.INSTANCE);
            }
            case 15: {
                DeliveryGroupUpdate.Companion companion = DeliveryGroupUpdate.Companion;
                return new ArrayListSerializer<>(DeliveryAddOn.$serializer.INSTANCE);
            }
            case 16: {
                DeliveryGroupUpdate.Companion companion = DeliveryGroupUpdate.Companion;
                return new ArrayListSerializer<>(StringSerializer.INSTANCE);
            }
            case 17:
                // Cases 17, 20, 21, 22, 24, 27, 28 and the default obtain their serializer from
                // static methods on the model classes instead of building one here.
                return DeliveryOption.fieldSerializer();
            case 18: {
                DeliveryOptionV2.Companion companion = DeliveryOptionV2.Companion;
                return new ArrayListSerializer<>(StringSerializer.INSTANCE);
            }
            case 19: {
                DeliveryOptionV2.Companion companion = DeliveryOptionV2.Companion;
                return new ArrayListSerializer<>(StringSerializer.INSTANCE);
            }
            case 20:
                return DeliveryServiceDTO.followUpSerializer();
            case 21:
                return DeliveryServiceDateResponse.availableDeliveryDatesSerializer();
            case 22:
                return DeliveryServiceDateResponse.validationMessagesSerializer();
            case 23: {
                DeliveryServiceResponse.Companion companion = DeliveryServiceResponse.Companion;
                // Case 23 repeats case 4's DeliveryGroupDisplay list under
                // DeliveryServiceResponse.
                return new ArrayListSerializer<>(DeliveryGroupDisplay.$serializer.INSTANCE);
            }
            case 24:
                return DesignResponse.designsSerializer();
            case 25: {
                AttributeKey attributeKey = DoubleReceivePluginKt.a;
                // Returns a Ktor logger named after the SaveBody plugin rather than a serializer.
                return KtorSimpleLoggerJvmKt.KtorSimpleLogger("io.ktor.client.plugins.SaveBody");
            }
            case 26: {
                float t = DragGestureDetectorKt.a;
                // Always returns Boolean.TRUE, whatever DragGestureDetectorKt value is read above.
                return Boolean.TRUE;
            }
            case 27:
                return EcoRebate.programIdsSerializer();
            case 28:
                return EcoRebatesResponse.filtersSerializer();
            default:
                return EcoRebatesResponse.productRebateDetailsSerializer();
        }
    }
}
