/*
 * Serializable, parcelable action attached to a choice, naming its type as text.
 */
package core.bralalin.products.model.custom

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
class ChoiceActionDTO(
    val actionId: String? = null,
    val choiceId: String? = null,
    val actionType: String,
    val actionValue: String? = null,
    val priceFile: String? = null,
) : Parcelable {
    /**
     * Spaces become underscores and letters are uppercased, so "Choice Cost" maps to CHOICE_COST;
     * an unknown name makes valueOf throw.
     */
    val choiceActionType: ChoiceActionType
        get() = ChoiceActionType.valueOf(actionType.uppercase().replace(" ", "_"))
}
