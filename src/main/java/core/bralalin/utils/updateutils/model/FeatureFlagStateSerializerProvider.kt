/*
 * Builds a kotlinx serializer for FeatureFlagState with the library's internal simple-enum helper,
 * which the file-level suppression and opt-in make reachable; each invoke call rebuilds it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package core.bralalin.utils.updateutils.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.createSimpleEnumSerializer

internal class FeatureFlagStateSerializerProvider : () -> KSerializer<FeatureFlagState> {
    @OptIn(InternalSerializationApi::class)
    override fun invoke(): KSerializer<FeatureFlagState> =
        createSimpleEnumSerializer("core.bralalin.utils.updateutils.model.FeatureFlagState", FeatureFlagState.values())
}
