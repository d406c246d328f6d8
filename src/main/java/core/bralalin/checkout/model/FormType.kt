package core.bralalin.checkout.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/** The form a checkout session is on. */
@Parcelize
@Serializable
enum class FormType : Parcelable {
    PICKUP,
    SHIPPING,
    PAYMENT,
}
