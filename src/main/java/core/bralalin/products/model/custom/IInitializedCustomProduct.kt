package core.bralalin.products.model.custom

/**
 * Only itemId is required; window treatment and measurements may be null.
 */
interface IInitializedCustomProduct {
    val itemId: String
    val windowTreatmentDTO: WindowTreatment?
    val primaryMeasurement: Double?
    val secondaryMeasurement: Double?
}
