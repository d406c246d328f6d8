/*
 * Holds the chosen get-it type alongside the offered ones. From the offered list it derives which
 * options the menu shows and whether factory-direct, DC pickup or plant pickup is offered.
 */
package core.bralalin.cart.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class SelectGetItOption(
    val selectedGetItType: GetItType? = null,
    val availableGetItTypes: List<GetItTypeDisplay> = emptyList(),
) : Parcelable {
    /** Display options for the get-it options components **/
    val displayOptions: List<GetItTypeDisplay>
        get() = availableGetItTypes.filter { it.includeInMenu }

    val factoryDirectEligible: Boolean
        get() = availableGetItTypes.any { it.getItType == GetItType.FACTORY_DIRECT }

    val pickupAtDcEligible: Boolean
        get() = availableGetItTypes.any { it.getItType == GetItType.PICK_UP_AT_DC }

    val pickupAtPlantEligible: Boolean
        get() = availableGetItTypes.any { it.getItType == GetItType.PICK_UP_AT_PLANT }

    /**
     * Throws IllegalArgumentException while nothing is selected, so read it only after a selection
     * exists.
     */
    val requireSelectedGetItType: GetItType
        get() = requireNotNull(selectedGetItType)
}
