/*
 * Represents one checkout delivery service and its options, and can be parcelled and serialized.
 * Selection is held in mutable `selected` flags on the service and on each option. `setSelected`
 * moves that flag from the old option to the new one, and the getters read it back. Follow-up
 * services chain recursively through the selected option.
 */
package core.bralalin.checkout.model

import android.os.Parcel
import android.os.Parcelable
import core.utils.PriceUtilsJvm
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class CheckoutDeliveryService(
    val id: String? = null,
    val description: String? = null,
    val title: String? = null,
    val warning: String? = null,
    val includedDeliveryServices: List<String> = emptyList(),
    var selected: Boolean? = null,
    val selectable: Boolean = false,
    val unitPrice: Double = 0.0,
    val options: List<DeliveryOption> = emptyList(),
) : Parcelable {
    /**
     * Takes the first flagged option, so if several are flagged the rest are ignored.
     */
    val selectedOption: DeliveryOption?
        get() = options.firstOrNull { opt -> opt.selected == true }

    /**
     * Gives -1 when no option is flagged.
     */
    val selectedOptionIndex
        get() = options.indexOfFirst { opt -> opt.selected == true }

    /**
     * Returns the [title] and an extra " (selectedOption.label)" if [selectedOption] is not null.
     */
    val selectedTitle
        get() = title.orEmpty() + selectedOption.run { if (this == null) "" else " ($label)" }

    /**
     * For example, title "Express" and description "fast" give "Express fast". An empty
     * description adds nothing, and the result is null when both are empty.
     */
    val displayTitle
        get() = (title.orEmpty() + (description?.run { if (this.isEmpty()) null else " $this" } ?: ""))?.takeIf { it.isNotEmpty() }

    val priceString
        get() = PriceUtilsJvm.formatPrice(unitPrice, true, true)

    val isSelected
        get() = selected == true

    fun setSelectedState(value: Boolean) {
        this.selected = value
    }

    /** The follow-up services of the selected option, each followed by its own active follow-ups. */
    val activeFollowUpDeliveryServices: List<CheckoutDeliveryService>
        get() = mutableListOf<CheckoutDeliveryService>().also {
            // Depth-first: each follow-up is followed by its own chain. The list is empty when no
            // option is selected.
            selectedOption?.followUpDeliveryServices?.forEach { service ->
                it += service
                it += service.activeFollowUpDeliveryServices
            }
        }

    /**
     * Returns the first selected service whose included ids contain this id. A null id never
     * matches.
     */
    fun getDeliveryServiceThatCoversThis(services: List<CheckoutDeliveryService>) : CheckoutDeliveryService? {
        services.forEach { ds ->
            if (ds.isSelected) ds.includedDeliveryServices.forEach { idds ->
                if (idds == id) return ds
            }
        }
        return null
    }

    /** @return true if the previously or the newly selected [DeliveryOption] has follow-up delivery services */
    fun setSelected(option: DeliveryOption): Boolean {
        val hasFollowUp = when (val old = selectedOption) {
            null -> false
            else -> {
                // Clearing the old flag before setting the new one means that reselecting the same
                // option leaves it selected.
                old.selected = false
                old.followUpDeliveryServices.isNotEmpty()
            }
        }
        option.selected = true
        this.selected = true
        return option.followUpDeliveryServices.isNotEmpty() || hasFollowUp
    }
}
