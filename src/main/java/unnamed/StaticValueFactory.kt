/*
 * Supplies one shared value per integer type for lazy or static initialization. Types 0 to 3 are
 * UTC offset formats: one kotlinx format and three java.time formatters. Types 4 to 13, 15 and 16
 * return serializers from model classes. Type 14 returns a new store-front id. Type 17 and the
 * default are year-month formats.
 */
package unnamed

import java.time.format.DateTimeFormatterBuilder
import java.time.format.SignStyle
import java.time.temporal.ChronoField
import kotlinx.datetime.format.AbstractDateTimeFormatBuilder
import kotlinx.datetime.format.UtcOffsetFormat
import kotlinx.datetime.format.YearMonthFieldContainer
import kotlinx.datetime.format.YearMonthFormat
import kotlinx.datetime.internal.format.AppendableFormatStructure
import com.bralalin.mobile.weeklyads.VerticalWeeklyAdFragment
import core.bralalin.cart.model.ValidationMessage
import core.bralalin.checkout.model.Warning
import core.bralalin.orders.model.VehicleColor
import core.bralalin.products.model.VariationValue
import core.bralalin.products.model.Variations
import core.bralalin.products.model.custom.ValidatedCustomProduct
import core.bralalin.products.model.custom.WindowTreatment

class StaticValueFactory(
    private val type: Int,
): () -> Any? {
    override fun invoke(): Any? {
        // The default is a java.time year-month formatter. EXCEEDS_PAD prints four-digit years
        // unsigned and adds a sign only to years needing five to ten digits. The month is always
        // two digits.
        return when (type) {
            0-> UtcOffsetFormat.build(OffsetFormatBuilderBlock(3))
            // parseCaseInsensitive lets parsing accept a lower-case "z" for a zero offset as well
            // as "Z".
            1->DateTimeFormatterBuilder().parseCaseInsensitive().appendOffsetId().toFormatter()
            // With "+HHmmss", minutes and seconds appear only when non-zero and there are no
            // colons. For example, +05:30 prints as "+0530", +05:00 as "+05", and a zero offset as
            // "Z".
            2->DateTimeFormatterBuilder().parseCaseInsensitive().appendOffset("+HHmmss", "Z").toFormatter()
            // "+HHMM" always prints hours and minutes, so +05:00 becomes "+0500". A zero offset
            // prints as "+0000" rather than "Z".
            3->DateTimeFormatterBuilder().parseCaseInsensitive().appendOffset("+HHMM", "+0000").toFormatter()
            4->ValidatedCustomProduct.customInputValuesSerializer()
            5->ValidatedCustomProduct.configChoiceQuantitiesSerializer()
            6->ValidatedCustomProduct.selectedConfigChoiceIdsSerializer()
            7->ValidatedCustomProduct.customInputPropertiesSerializer()
            8-> ValidatedCustomProduct.customerDisplayBulletsSerializer()
            9-> ValidatedCustomProduct.errorMessagesSerializer()
            10-> ValidationMessage.validationMessageTypeSerializer()
            11-> VariationValue.stringListSerializer()
            12-> Variations.createVariationValueSerializer()
            13-> VehicleColor.childSerializer()
            14 -> VerticalWeeklyAdFragment.newStoreFrontId()
            15 -> Warning.childSerializer()
            16-> WindowTreatment.mountTypeSerializer()
            17->{
                // The builder is held as the abstract type so YearMonthFormatBuilderBlock can
                // configure it before build() is wrapped into a YearMonthFormat.
                val builder: AbstractDateTimeFormatBuilder<YearMonthFieldContainer, YearMonthFormat.Builder> =
                    YearMonthFormat.Builder(AppendableFormatStructure())
                YearMonthFormatBuilderBlock(11).invoke(builder)
                YearMonthFormat(builder.build())
            }
            else->DateTimeFormatterBuilder().parseCaseInsensitive().appendValue(ChronoField.YEAR, 4, 10, SignStyle.EXCEEDS_PAD).appendLiteral('-').appendValue(ChronoField.MONTH_OF_YEAR, 2).toFormatter()
        }
    }

}
