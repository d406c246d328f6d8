/*
 * Fills a kotlinx.serialization class descriptor builder for a sealed class serializer, in one of
 * two modes chosen by kind. Kind 0 adds a string element named type and an element named value.
 * The value element's descriptor is a contextual one, and a nested instance of this class with
 * kind 1 fills it with one element per entry of serializer.e.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.builtins.BuiltinSerializersKt
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptorsKt
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.internal.StringSerializer

class SealedDescriptorBuilder(val serializer: SealedClassSerializer<*>, val kind: Int) : (ClassSerialDescriptorBuilder) -> Unit {

    override fun invoke(classSerialDescriptorBuilder: ClassSerialDescriptorBuilder) {
        when (kind) {
            0 -> {
                BuiltinSerializersKt.d(String.Companion)
                ClassSerialDescriptorBuilder.b(classSerialDescriptorBuilder, "type", StringSerializer.b)
                // The name embeds serializer.a's simple name; for example, Shape gives
                // kotlinx.serialization.Sealed<Shape>.
                val contextualDescriptor = SerialDescriptorsKt.c(
                    "kotlinx.serialization.Sealed<" + serializer.a.simpleName + ">",
                    SerialKind.CONTEXTUAL,
                    arrayOf<SerialDescriptor>(),
                    SealedDescriptorBuilder(serializer, 1)
                )
                ClassSerialDescriptorBuilder.b(classSerialDescriptorBuilder, "value", contextualDescriptor)
                val annotations = serializer.b
                classSerialDescriptorBuilder.b = annotations
            }
            else -> {
                // Elements are added in the map's iteration order, so entries Circle then Square
                // become elements 0 and 1.
                for (entry in serializer.e.entries) {
                    val key = entry.key as String
                    val elementSerializer = entry.value as KSerializer<*>
                    ClassSerialDescriptorBuilder.b(classSerialDescriptorBuilder, key, elementSerializer.descriptor)
                }
            }
        }
    }
}
