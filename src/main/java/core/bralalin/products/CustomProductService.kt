/*
 * Wraps the custom-product HTTP endpoints as request objects, each a KtorRequest whose execute
 * builds a GET or POST under the same CustomProductService path and decodes the response body into
 * a model type. Requirement lookups are batched by item id. The single-item lookup reuses the
 * batch request and then checks that the item is a custom product and, where blind measurements
 * are needed, that the window-treatment flag is on. The other requests send the measurements,
 * store id or whole product state for blind counts, initialization and finalization.
 */
package core.bralalin.products

import core.bralalin.networking.KtorRequest
import core.bralalin.networking.BralalinService
import core.bralalin.products.model.custom.BaseConfiguration
import core.bralalin.products.model.custom.BlindRequirement
import core.bralalin.products.model.custom.CustomRequirement
import core.bralalin.products.model.custom.FinalizedCustomProduct
import core.bralalin.products.model.custom.InitializedCustomProduct
import core.bralalin.products.model.custom.ValidatedCustomProduct
import core.bralalin.store.StoreManager
import core.bralalin.utils.reportError
import core.bralalin.utils.updateutils.FeatureFlagName
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.post

object CustomProductService : BralalinService {
    class GetCustomProductRequirements(val itemId: String?) :
        KtorRequest<CustomRequirement>("Get product information") {

        /**
         * The batch request is called with a one-element list, and this id is picked from the
         * returned map. requireNotNull throws IllegalArgumentException when itemId is null or the
         * map has no entry for it. check throws IllegalStateException when the item is not a
         * custom product.
         */
        override suspend fun execute(client: HttpClient): CustomRequirement {
            val requirements = requireNotNull(
                GetRequirementsForCustomProducts(listOf(requireNotNull(itemId)))
                    .execute(client)[itemId]
            )

            check(requirements.customProduct) { "Not a Custom Product" }
            // Only items that need blind measurements are gated by the flag; other custom products
            // pass whatever its state.
            if (requirements.blindMeasurementsRequired) {
                check(FeatureFlagName.enableCustomWindowTreatments.isEnabled()) { "Custom Window Treatments are not yet supported" }
            }
            return requirements
        }
    }

    class GetRequirementsForCustomProducts(
        val itemIds: List<String>
    ) : KtorRequest<Map<String, CustomRequirement>>(
        "Get product information"
    ) {
        override suspend fun execute(client: HttpClient): Map<String, CustomRequirement> {
            val response = client.get {
                configureWithFlag(true)
                appendPath("/CustomProductService/v1/custom-product/requirements")
                // Each id becomes a repeated item-id query parameter, so ids A and B give
                // item-id=A&item-id=B. An empty list sends none. The decoded map is looked up by
                // item id.
                itemIds.forEach {
                    this.parameter("item-id", it)
                }
            }
            return response.body()
        }
    }

    class GetCustomBlindsRequirements(customProduct: InitializedCustomProduct) : KtorRequest<BlindRequirement>("Get product information") {
        /**
         * These vals read the product's properties once, when the request is constructed.
         */
        val itemId = customProduct.itemId
        val primaryMeasurement = customProduct.primaryMeasurement
        val secondaryMeasurement = customProduct.secondaryMeasurement

        override suspend fun execute(client: HttpClient): BlindRequirement {
            val response = client.get {
                configureWithFlag(true)
                // A null id or measurement throws IllegalArgumentException inside the request
                // builder, before the call is sent.
                appendPath("/CustomProductService/v1/custom-product/requirements/${requireNotNull(itemId)}/num-blinds")
                parameter("primary-measurement", requireNotNull(primaryMeasurement))
                parameter("secondary-measurement", requireNotNull(secondaryMeasurement))
            }
            return response.body()
        }
    }

    class InitializeCustomProduct(
        val initializedCustomProduct: InitializedCustomProduct
    ) : KtorRequest<Array<BaseConfiguration>>(
        "Get product configurations"
    ) {
        override suspend fun execute(client: HttpClient): Array<BaseConfiguration> {
            val response = client.post {
                configureWithFlag(true)
                appendPath("/CustomProductService/v1/custom-product/initialize")
                // The whole initialized product is the request body; the reply is decoded as an
                // array of base configurations.
                this.setBody(initializedCustomProduct)
            }
            return response.body()
        }
    }

    class FinalizeCustomProduct(
        val finalizedCustomProduct: FinalizedCustomProduct
    ) : KtorRequest<ValidatedCustomProduct>(
        "Configure product"
    ) {
        /**
         * The store id is read from StoreManager when this request is built, not when it is
         * executed.
         */
        constructor(
            itemId: String,
            primaryMeasurement: Double?,
            secondaryMeasurement: Double?
        ) : this(
            FinalizedCustomProduct(
                itemId = itemId,
                storeId = StoreManager.getStoreId(),
                primaryMeasurement = primaryMeasurement,
                secondaryMeasurement = secondaryMeasurement
            )
        )

        override suspend fun execute(client: HttpClient): ValidatedCustomProduct {
            val response = client.post {
                configureWithFlag(true)
                appendPath("/CustomProductService/v1/custom-product/finalize")
                this.setBody(finalizedCustomProduct)
            }
            val product = response.body<ValidatedCustomProduct>()
            // Validation errors do not throw. They are joined into one message, reported, and the
            // product is still returned, so callers must check errorMessages themselves. For
            // example, errors "too wide" and "too short" end the message with "failed because too
            // wide, too short".
            if (product.errorMessages.isNotEmpty()) {
                "Custom Product ${finalizedCustomProduct.itemId} with ${finalizedCustomProduct.primaryMeasurement} and ${finalizedCustomProduct.secondaryMeasurement} failed because ${product.errorMessages.joinToString(", ")}"
                    .let { RuntimeException(it) }
                    .reportError()
            }
            return product
        }
    }
}
