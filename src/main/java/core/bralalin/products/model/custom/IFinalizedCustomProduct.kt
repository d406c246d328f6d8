/*
 * Adds store, machine type and configuration selections to the initialized product's item and
 * measurement fields.
 */
package core.bralalin.products.model.custom

interface IFinalizedCustomProduct : IInitializedCustomProduct {
    val storeId: String?
    val fulfillmentStoreId: String?
    val machineType: String
    val customInputValues: Map<String, String>
    val configChoiceQuantities: Map<String, Int>
    val selectedConfigChoiceIds: List<String>
}
