/*
 * Serializable log payload that bundles raw JSON data with transaction, timing, SDK version and
 * risk-scoring metadata.
 */
package app.diagnostics

import com.belnevio.MLScoringLog
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * Nullable fields have no defaults, so decoding requires each key to be present.
 */
@Serializable
data class LogsApplicationObject(
    val data: JsonObject,
    val transactionId: String?,
    val checkedAt: String?,
    val sdkVersion: String,
    val iaId3: String?,
    val logCollectionTime: Float,
    val mobileRiskResults: MLScoringLog?
) : SdkPayload
