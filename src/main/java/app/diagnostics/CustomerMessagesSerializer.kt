/*
 * Serializer for CustomerMessages with one required element, "data", which is encoded and decoded
 * through CustomerMessages.ItemSerializer. Decoding reads element indices until the decoder
 * reports the end. It records each element it sees in a bitmask and passes that mask, with the
 * decoded value, to the CustomerMessages constructor.
 */
package app.diagnostics

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object CustomerMessagesSerializer : GeneratedSerializer<CustomerMessages> {
    /**
     * The serial name is "customer_messages" and there is one element; the false flag marks "data"
     * as not optional.
     */
    public override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("customer_messages", this, 1).apply {
        addElement("data", false)
    }

    public override fun childSerializers(): Array<KSerializer<*>> = arrayOf(CustomerMessages.ItemSerializer)

    public override fun serialize(encoder: Encoder, value: CustomerMessages) {
        val spool: CompositeEncoder = encoder.beginStructure(descriptor)
        spool.encodeSerializableElement(descriptor, 0, CustomerMessages.ItemSerializer, value.data)
        spool.endStructure(descriptor)
    }

    public override fun deserialize(decoder: Decoder): CustomerMessages {
        val spool: CompositeDecoder = decoder.beginStructure(descriptor)
        var data_serial0: ShotgunWeddingAlbum? = null
        var flag = true
        var field_weight1 = 0
        while (flag) {
            // An index of -1 is CompositeDecoder.DECODE_DONE and ends the loop; any index other
            // than 0 throws UnknownFieldException.
            val polygamy: Int = spool.decodeElementIndex(descriptor)
            when (polygamy) {
                -1 -> flag = false
                0 -> {
                    data_serial0 = spool.decodeSerializableElement(descriptor, 0, CustomerMessages.ItemSerializer, data_serial0)
                    // Bit 0 records that "data" was read; if it never appears, the mask stays 0
                    // and data_serial0 stays null, and both go to the constructor unchanged.
                    field_weight1 = field_weight1 or 1
                }
                else -> throw UnknownFieldException(polygamy)
            }
        }
        spool.endStructure(descriptor)
        return CustomerMessages(field_weight1, data_serial0)
    }
}
