/*
 * Fills a kotlinx.serialization class descriptor with two elements whose descriptors come from the
 * two given serializers. Type 0 names them key and value, and any other type names them first and
 * second.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder

class PairSerialDescriptorBuilder(
    private val firstSerializer: KSerializer<*>,
    private val secondSerializer: KSerializer<*>,
    private val type: Int
) : (ClassSerialDescriptorBuilder) -> Unit {
    override fun invoke(buildClassSerialDescriptor: ClassSerialDescriptorBuilder) {
        when (type) {
            0 -> { // map entry: key and value
                buildClassSerialDescriptor.apply {
                    // Element order matters: index 0 gets the first serializer's descriptor and
                    // index 1 gets the second's.
                    element("key", firstSerializer.descriptor)
                    element("value", secondSerializer.descriptor)
                }
            }
            else -> { // pair: first and second
                buildClassSerialDescriptor.apply {
                    element("first", firstSerializer.descriptor)
                    element("second", secondSerializer.descriptor)
                }
            }
        }
    }
}
