/*
 * Holds a custom product once it is finalized: the item id, window treatment and measurements from
 * the initialized stage plus store, machine type and configuration choices. It is a
 * kotlinx-serializable class whose primary constructor parameters are the serialized fields, and
 * storeId is the only one without a default. The secondary constructor takes those fields from an
 * existing InitializedCustomProduct.
 */
package core.bralalin.products.model.custom

import kotlinx.serialization.Serializable

/**
 * This is the custom Product DTO.
 */
@Serializable
class FinalizedCustomProduct(
    override val itemId: String,
    override val windowTreatmentDTO: WindowTreatment? = null,
    override val primaryMeasurement: Double? = null,
    override val secondaryMeasurement: Double? = null,
    override val storeId: String?,
    override val fulfillmentStoreId: String? = "3205",
    override val machineType: String = "NONE",
    override val customInputValues: Map<String, String> = emptyMap(),
    override val configChoiceQuantities: Map<String, Int> = emptyMap(),
    override val selectedConfigChoiceIds: List<String> = emptyList(),
) : IFinalizedCustomProduct {

    /**
     * Because initializedCustomProduct comes after parameters that have defaults, callers must
     * pass it by name unless they supply every earlier argument. Its four fields are read once
     * here. selectedConfigurationChoiceIds is passed on as selectedConfigChoiceIds.
     */
    constructor(
        storeId: String?,
        fulfillmentStoreId: String? = "3205",
        machineType: String = "NONE",
        customInputValues: Map<String, String> = mapOf(),
        configChoiceQuantities: Map<String, Int> = mapOf(),
        selectedConfigurationChoiceIds: List<String> = listOf(),
        initializedCustomProduct: InitializedCustomProduct,
    ) : this(
        storeId = storeId,
        fulfillmentStoreId = fulfillmentStoreId,
        machineType = machineType,
        customInputValues = customInputValues,
        configChoiceQuantities = configChoiceQuantities,
        selectedConfigChoiceIds = selectedConfigurationChoiceIds,
        itemId = initializedCustomProduct.itemId,
        windowTreatmentDTO = initializedCustomProduct.windowTreatmentDTO,
        primaryMeasurement = initializedCustomProduct.primaryMeasurement,
        secondaryMeasurement = initializedCustomProduct.secondaryMeasurement,
    )
}
