package core.bralalin.list.model

import android.os.Parcelable
import core.bralalin.cart.model.FromList
import core.bralalin.cart.model.ListType
import core.utils.DateFormatType
import core.utils.convertDateFormat
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * A gift registry: the event, its registrants and the items wished for.
 *
 * @property eventDate The event's date as yyyy-MM-dd.
 * @property daysAway Days from today to the event, negative once it is past; sent by the server.
 * @property privacySetting A [PrivacySetting] name.
 */
@Serializable
@Parcelize
data class Registry(
    override val id: String? = null,
    val accountId: String? = null,
    val eventType: String? = null,
    val eventName: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val spouseFirstName: String? = null,
    val spouseLastName: String? = null,
    val city: String? = null,
    val state: String? = null,
    val eventDate: String? = null,
    val shippingAddressId: String? = null,
    val privacySetting: String? = null,
    val giftCardsAllowed: Boolean = false,
    val giftCardAddressee: String? = null,
    val giftRegistryUrl: String? = null,
    val barcodeValue: String? = null,
    val daysAway: Long? = null,
    var itemCount: Int = 0,
    override var items: List<RegistryItem> = listOf(),
) : Parcelable, ProductList {

    /** The items' product ids, each once. */
    val itemIds: List<String> get() = items.map { it.itemId }.distinct()

    @Transient
    @IgnoredOnParcel
    val productsLoaded: Boolean get() = itemCount == 0 || items.isNotEmpty()

    /** The items that can be bought in a store. */
    val myStoreItems: List<RegistryItem> get() = items.filter { it.item?.purchasableInStore == true }

    val isEventPast: Boolean get() = (daysAway ?: 0L) < 0L

    /** For example "Ann & Bob Lee", or "Ann Lee" with no spouse. */
    val names: String
        get() = listOfNotNull(firstName, spouseFirstName).joinToString(" & ") + " " + lastName.orEmpty()

    /** The event date as MM/dd/yyyy. */
    val eventDisplayDate: String? get() = eventDate?.convertDateFormat(DateFormatType.YYYYMMDD, DateFormatType.MMDDYYYY)

    val countDownMessage: String
        get() = when (val days = daysAway ?: 0L) {
            0L -> "Today"
            1L -> "1 day away"
            -1L -> "1 day ago"
            else -> if (days > 0) "$days days away" else "${-days} days ago"
        }

    /** Throws if id is null. */
    override val fromList get() = FromList(requireNotNull(id), ListType.REGISTRY)

    /** Equality uses the id alone, as for [MyList]. */
    override fun equals(other: Any?) = other is Registry && other.id == id

    override fun hashCode() = id.hashCode()
}
