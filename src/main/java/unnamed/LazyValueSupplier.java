/*
 * Builds on demand one of many unrelated values, chosen by the index fixed at construction. These
 * are kotlinx serialization serializers and descriptors for checkout, product, contact and
 * date-time types, a checkout settings object, an app session ID, Compose material colours and
 * default values. Each invoke call evaluates its case anew, so values made with new, such as list
 * serializers, are fresh objects every time. Several cases first read a static field or Companion
 * into a local, which makes the JVM initialize the class that declares it before the value is
 * built.
 */
package unnamed;

import androidx.compose.material.Colors;
import androidx.compose.material.ColorsKt;
import androidx.compose.material.ContentAlphaKt;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.DynamicProvidableCompositionLocal;
import androidx.compose.runtime.StaticProvidableCompositionLocal;
import androidx.compose.runtime.tooling.CompositionErrorContextKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;

import com.bralalin.mobile.checkoutv2.fragment.CheckoutLandingFragment;

import core.bralalin.checkout.CheckoutSessionManagerKt;
import core.bralalin.checkout.model.CheckoutDeliveryService;
import core.bralalin.checkout.model.CheckoutState;
import core.bralalin.checkout.model.FinancingOption;
import core.bralalin.checkout.model.GiftCard;
import core.bralalin.checkout.modelv2.CheckoutDeliveryServiceV2;
import core.bralalin.checkout.modelv2.CheckoutLine;
import core.bralalin.checkout.modelv2.CheckoutOrderSummaryV2;
import core.bralalin.checkout.modelv2.CheckoutTaxExemption;
import core.bralalin.checkout.modelv2.CheckoutValidationMessage;
import core.bralalin.checkout.modelv2.DeliveryOptionV2;
import core.bralalin.checkout.modelv2.ValidationLevel;
import core.bralalin.contactus.model.ContactUsDTO;
import core.bralalin.contactus.model.ContactUsDTOKt;
import core.bralalin.networking.ClientUtilsKt;
import core.bralalin.products.model.custom.ConfigurationChoiceDTO;
import core.bralalin.utils.FirebaseUtilsKt;
import core.bralalin.wallet.model.CreditCard;
import core.utils.PrefsManagerJvm;

import kotlin.KotlinNothingValueException;
import kotlin.Lazy;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlin.text.StringsKt;
import kotlin.uuid.Uuid;

import kotlinx.datetime.DateTimeUnit;
import kotlinx.datetime.serializers.DateBasedDateTimeUnitSerializer;
import kotlinx.datetime.serializers.DateTimeUnitSerializer;
import kotlinx.datetime.serializers.DayBasedDateTimeUnitSerializer;
import kotlinx.datetime.serializers.MonthBasedDateTimeUnitSerializer;
import kotlinx.datetime.serializers.TimeBasedDateTimeUnitSerializer;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SealedClassSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.EnumsKt;
import kotlinx.serialization.internal.StringSerializer;

public final class LazyValueSupplier implements Function0 {
    public final int caseIndex;

    public LazyValueSupplier(int i) {
        this.caseIndex = i;
    }

    @Override
    public final Object invoke() {
        StringSerializer stringSerializer;
        switch (this.caseIndex) {
            case 0:
                // Cases 0 and 1 hand off to two factories on CheckoutDeliveryService, one of them
                // for the annotated form of the delivery type serializer.
                return CheckoutDeliveryService.createDeliveryTypeSerializer();
            case 1:
                return CheckoutDeliveryService.createAnnotatedDeliveryTypeSerializer();
            case 2:
                CheckoutDeliveryServiceV2.Companion companion = CheckoutDeliveryServiceV2.Companion;
                // Wrapping an element serializer in ArrayListSerializer yields a serializer for a
                // list of that element. Cases 4 to 8 and 11 follow the same pattern with other
                // element types.
                return new ArrayListSerializer(DeliveryOptionV2.$serializer.INSTANCE);
            case 3:
                return CheckoutLandingFragment.createLazyValue();
            case 4:
                CheckoutLine.Companion companion2 = CheckoutLine.Companion;
                return new ArrayListSerializer(CheckoutValidationMessage.$serializer.INSTANCE);
            case 5:
                CheckoutLine.Companion companion3 = CheckoutLine.Companion;
                return new ArrayListSerializer(CheckoutDeliveryServiceV2.$serializer.INSTANCE);
            case 6:
                CheckoutLine.Companion companion4 = CheckoutLine.Companion;
                // Cases 6 and 11 return separate list serializers built from the one shared
                // StringSerializer.INSTANCE.
                stringSerializer = StringSerializer.INSTANCE;
                return new ArrayListSerializer(stringSerializer);
            case 7:
                CheckoutOrderSummaryV2.Companion companion5 = CheckoutOrderSummaryV2.Companion;
                return new ArrayListSerializer(GiftCard.$serializer.INSTANCE);
            case 8:
                CheckoutOrderSummaryV2.Companion companion6 = CheckoutOrderSummaryV2.Companion;
                return new ArrayListSerializer(FinancingOption.$serializer.INSTANCE);
            case 9:
                Lazy settings = CheckoutSessionManagerKt.settings;
                // Each call creates a new settings object under the name CHECKOUT through
                // PrefsManagerJvm.
                return PrefsManagerJvm.createSettings("CHECKOUT");
            case 10:
                return CheckoutState.createFormTypeSerializer();
            case 11:
                CheckoutTaxExemption.Companion companion7 = CheckoutTaxExemption.Companion;
                stringSerializer = StringSerializer.INSTANCE;
                return new ArrayListSerializer(stringSerializer);
            case 12:
                CheckoutValidationMessage.Companion companion8 = CheckoutValidationMessage.Companion;
                // The simple enum serializer takes the serial name and every ValidationLevel
                // constant, and it encodes each value by its constant name, so renaming a constant
                // changes its encoded form.
                return EnumsKt.createSimpleEnumSerializer("core.bralalin.checkout.modelv2.ValidationLevel", ValidationLevel.values());
            case 13:
                // Cases 13, 14 and 25 compute nothing and return Unit.
                return Unit.INSTANCE;
            case 14:
                return Unit.INSTANCE;
            case 15:
                Lazy appSessionId = ClientUtilsKt.appSessionId;
                // The random UUID string, passed with "-" and "" to StringsKt.Q, gives the ID that
                // is both stored under the appSession custom key and returned, so each call
                // produces and records a new ID.
                String uuid = StringsKt.Q(Uuid.Companion.random().toString(), "-", "");
                FirebaseUtilsKt.setCustomKeys(TuplesKt.to("appSession", uuid));
                return uuid;
            case 16:
                StaticProvidableCompositionLocal localColors = ColorsKt.a;
                long primary = ColorKt.Color(4284612846L);
                long primaryVariant = ColorKt.Color(4281794739L);
                long secondary = ColorKt.Color(4278442694L);
                long secondaryVariant = ColorKt.Color(4278290310L);
                Color.Companion.getClass();
                long background = Color.e;
                long error = ColorKt.Color(4289724448L);
                long onBackground = Color.c;
                // Color.e is passed in four slots and Color.c in three, so changing either value
                // changes every slot that shares it.
                return new Colors(primary, primaryVariant, secondary, secondaryVariant, background, background, error, background, onBackground, onBackground, onBackground, background);
            case 17:
                StaticProvidableCompositionLocal localErrorContext = CompositionErrorContextKt.a;
                return null;
            case 18:
                // Case 18 never produces a value: the message goes to ComposerKt.d and the throw
                // that follows ends the call, so reaching this provider is treated as an error.
                ComposerKt.d("Unexpected call to default provider");
                throw new KotlinNothingValueException();
            case 19:
                // Cases 19 to 23 and 26 delegate to factories on the DTO classes named in each
                // call.
                return ConfigurationChoiceDTO.createOperatorSerializer();
            case 20:
                return ConfigurationChoiceDTO.createChoiceActionSerializer();
            case 21:
                return ConfigurationChoiceDTO.createFilterRulesSerializer();
            case 22:
                return ContactUsDTO.createImagesSerializer();
            case 23:
                return ContactUsDTOKt.defaultInquiryReasons();
            case 24:
                DynamicProvidableCompositionLocal localContentAlpha = ContentAlphaKt.a;
                // Case 24 returns the constant 1.0f, boxed as a Float for the Object result.
                return Float.valueOf(1.0f);
            case 25:
                return Unit.INSTANCE;
            case 26:
                return CreditCard.createStringListSerializer();
            case 27:
                DateBasedDateTimeUnitSerializer dateBasedSerializer = DateBasedDateTimeUnitSerializer.INSTANCE;
                // Subclasses and their serializers are matched by position, so the two arrays must
                // stay aligned and of equal length or SealedClassSerializer throws. The DateBased
                // serializer covers DayBased and MonthBased, and case 28 adds TimeBased for
                // DateTimeUnit as a whole.
                return new SealedClassSerializer("kotlinx.datetime.DateTimeUnit.DateBased", Reflection.getOrCreateKotlinClass(DateTimeUnit.DateBased.class), new KClass[]{Reflection.getOrCreateKotlinClass(DateTimeUnit.DayBased.class), Reflection.getOrCreateKotlinClass(DateTimeUnit.MonthBased.class)}, new KSerializer[]{DayBasedDateTimeUnitSerializer.INSTANCE, MonthBasedDateTimeUnitSerializer.INSTANCE});
            case 28:
                DateTimeUnitSerializer dateTimeUnitSerializer = DateTimeUnitSerializer.INSTANCE;
                return new SealedClassSerializer("kotlinx.datetime.DateTimeUnit", Reflection.getOrCreateKotlinClass(DateTimeUnit.class), new KClass[]{Reflection.getOrCreateKotlinClass(DateTimeUnit.DayBased.class), Reflection.getOrCreateKotlinClass(DateTimeUnit.MonthBased.class), Reflection.getOrCreateKotlinClass(DateTimeUnit.TimeBased.class)}, new KSerializer[]{DayBasedDateTimeUnitSerializer.INSTANCE, MonthBasedDateTimeUnitSerializer.INSTANCE, TimeBasedDateTimeUnitSerializer.INSTANCE});
            default:
                DayBasedDateTimeUnitSerializer dayBasedSerializer = DayBasedDateTimeUnitSerializer.INSTANCE;
                LambdaRouter lambdaRouter = new LambdaRouter(14);
                SerialDescriptor[] serialDescriptorArr = new SerialDescriptor[0];
                // An empty type-parameter array is passed, and the descriptor's elements are
                // supplied by the LambdaRouter built with index 14.
                return SerialDescriptorsKt.buildClassSerialDescriptor("kotlinx.datetime.DayBased", serialDescriptorArr, lambdaRouter);
        }
    }
}
