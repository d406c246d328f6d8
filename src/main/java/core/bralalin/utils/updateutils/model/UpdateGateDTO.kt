/*
 * Carries optional shared, iOS and Android update gates and exposes each one through a lazily
 * resolved holder.
 */
package core.bralalin.utils.updateutils.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
class UpdateGateDTO(
    val shared:UpdateGate? = null,
    val ios: UpdateGate? = null,
    val android: UpdateGate? = null,
){

    /**
     * Transient keeps these lazy holders out of the serialized form, and each one resolves only
     * when its value is first read.
     */
    @Transient
    val lazySharedGate =
        lazy {
            shared
        }

    // Platform gates fall back to the shared gate
    @Transient
    val lazyIosGate =
        lazy {
            ios ?: shared
        }

    @Transient
    val lazyAndroidGate =
        lazy {
            android ?: shared
        }
}
