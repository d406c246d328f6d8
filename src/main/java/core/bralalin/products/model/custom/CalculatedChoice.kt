/*
 * Serializable, parcelable bounds for a calculated choice: integer and fraction minimums and
 * maximums, a fraction increment, and a flag for free input.
 */
package core.bralalin.products.model.custom

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
class CalculatedChoice(
    val calculatedChoiceId: String? = null,
    val configId: String? = null,
    val minIntegerValue: Int = 0,
    val minFractionValue: Double = 0.0,
    val maxIntegerValue: Int = 0,
    val maxFractionValue: Double = 0.0,
    val incrementFractionValue: Double = 0.0,
    val allowFreeInput: Boolean = false,
) : Parcelable
