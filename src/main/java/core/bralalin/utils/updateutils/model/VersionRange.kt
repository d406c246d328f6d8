/*
 * Serializable inclusive window of app version codes that by default accepts every non-negative
 * code.
 */
package core.bralalin.utils.updateutils.model

import core.utils.getAppVersionCode
import kotlinx.serialization.Serializable

@Serializable
class VersionRange(
    val max:Long = Long.MAX_VALUE,
    val min:Long = 0L,
){
    /**
     * Both bounds are inclusive: with min 5 and max 10, codes 5 and 10 pass and 11 fails.
     */
    fun isInRange():Boolean =
        getAppVersionCode() in min .. max

}
