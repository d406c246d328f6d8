/*
 * Models one checkout line as a serializable, parcelable QuantifiableProduct and derives delivery
 * choices from its delivery services. The overridden product properties map the raw fields to an
 * image, a resolved URL and a plain-text title. buildSelectedDeliveryServices turns each service's
 * default option into a selection request keyed by the line id. filterAlternativeDeliveryServices
 * drops options whose selections are included by another service's default option. Both read only
 * deliveryServices and change nothing, so they can be called in any order.
 */
package core.bralalin.checkout.modelv2

import android.os.Parcelable
import core.bralalin.networking.resolveEnvironmentUrl
import core.bralalin.products.model.QuantifiableProduct
import core.utils.htmlToPlainText
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
class CheckoutLine(
    val id: String? = null,
    val validationMessages: List<CheckoutValidationMessage> = emptyList(),
    val deliveryServices: List<CheckoutDeliveryServiceV2> = emptyList(),
    override val quantity: Int,
    val packagingChargeAppliedMessage: String? = null,
    val protectionPlanDescription: String? = null,
    override val sku: String? = null,
    val description: String,
    val modelNumber: String? = null,
    val fullImagePath: String? = null,
    val listType: String? = null,
    val customProperties: List<String> = emptyList(),
    val unitPrice: Double = 0.0,
    val totalPrice: Double = 0.0,
    val wasPrice: Double = 0.0,
    val deliveryCost: Double = 0.0,
    val rebateAmount: Double = 0.0,
    val totalDiscount: Double = 0.0,
    val compositeModelNumber: String? = null,
    val clearance: Boolean = false,
    val seoUrl: String? = null,
    val unitOfMeasure: String? = null,
    override val itemId: String? = null
) : QuantifiableProduct, Parcelable {
    override val image: String?
        get() = fullImagePath

    /**
     * Null when seoUrl is null; otherwise seoUrl is passed through resolveEnvironmentUrl on each
     * read.
     */
    override val productUrl: String?
        get() = seoUrl?.resolveEnvironmentUrl()

    /**
     * description is converted with htmlToPlainText on every read, and nothing is cached.
     */
    override val title: String
        get() = description.htmlToPlainText()

    /** Every option of the line's delivery services, the choices the guest may make for it. */
    val options: List<DeliveryOptionV2>
        get() = deliveryServices.flatMap { it.options }

    /**
     * Returns one DTO per delivery service, or an empty list when id is null; a service without a
     * default option gets empty selections.
     */
    fun buildSelectedDeliveryServices(): List<SelectedDeliveryServiceDTO> {
        return deliveryServices.mapNotNull { service ->
            // "id" is also the id of the line item; without it no selection is built for the service.
            id?.let {
                SelectedDeliveryServiceDTO(
                    lineId = it,
                    deliveryServiceId = service.id,
                    selections = service.defaultOption?.selections.orEmpty()
                )
            }
        }
    }

    fun filterAlternativeDeliveryServices(): List<CheckoutDeliveryServiceV2> {
        return deliveryServices.mapIndexed { index, service ->
            // Services included by the default options of the other delivery services
            val includedElsewhere = deliveryServices.filterIndexed { i, _ -> i != index }
                .mapNotNull { e -> e.defaultOption?.includedDeliveryServices }
                .flatten()
            // Each service is rebuilt from its id, its title and the filtered options, and
            // deliveryServices itself is not changed.
            CheckoutDeliveryServiceV2(
                id = service.id,
                title = service.title,
                options = service.options.filter {
                    // An option is dropped if any of its selections is included by the default
                    // option of another service. For example, with services A and B where B's
                    // default includes X, A's options selecting X are removed while B keeps its
                    // own, since a service's default never filters that same service.
                    it.selections.none { selection ->
                        selection in includedElsewhere
                    }
                }
            )
        }
    }
}
