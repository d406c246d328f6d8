/*
 * Carries one checkout warning; by default it has no message, is NON_BLOCKING and is not a
 * prop65Warning.
 */
package core.bralalin.checkout.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
class Warning(
    val message: String? = null,
    val warningType: WarningType = WarningType.NON_BLOCKING,
    val prop65Warning: Boolean = false
): Parcelable
