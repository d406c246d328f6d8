/*
 * A serializable response that holds signature entries and an optional ML response. toMap turns
 * the entries into a map from type to version.
 */
package app.diagnostics

import kotlinx.serialization.Serializable

@Serializable
data class SignatureResponse(
    val signatureList: List<SignatureData>,
    val mlResponse: MlResponse? = null,
) {
    /**
     * The type "malwareV2" becomes "malware" here, and a later entry overwrites an earlier one
     * with the same key. So entries "malware" 3 then "malwareV2" 5 give one pair, malware to 5.
     */
    fun toMap(): Map<String, Any?> = buildMap {
        signatureList.forEach { signature ->
            put(signature.type.replace("malwareV2", "malware"), signature.version)
        }
    }

    // Printed under the name Data
    override fun toString(): String = "Data(signatureList=$signatureList, mlResponse=$mlResponse)"
}
