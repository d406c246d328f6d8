package core.bralalin.products.model.custom

/**
 * An item id with its window treatment and measurements, any of which may be missing.
 */
interface IInitializedCustomProduct {
    val itemId: String?
    val windowTreatmentDTO: WindowTreatment?
    val primaryMeasurement: Double?
    val secondaryMeasurement: Double?
}
