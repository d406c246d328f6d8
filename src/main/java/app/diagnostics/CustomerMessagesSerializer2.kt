/*
 * Converts CustomerMessages2 to and from a structure with the serial name customer_messages_get,
 * holding one nullable MessageData field named "data". Both directions open and close the
 * structure on the shared descriptor, where element index 0 stands for "data".
 */
package app.diagnostics

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object CustomerMessagesSerializer2 : GeneratedSerializer<CustomerMessages2> {

    /**
     * The true flag marks "data" as optional, so input without it decodes to
     * CustomerMessages2(null).
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("customer_messages_get", this, 1).apply {
            addElement("data", true)
        }


    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(MessageDataSerializer.nullable)
    }

    override fun deserialize(decoder: Decoder): CustomerMessages2 {
        val descriptor = descriptor
        val compositeDecoder = decoder.beginStructure(descriptor)

        var keepLooping = true

        var messages: MessageData? = null

        while (keepLooping) {
            when (val elementIndex = compositeDecoder.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> keepLooping = false
                // Passing the earlier value lets a repeated "data" key replace the first one.
                0 -> messages = compositeDecoder.decodeNullableSerializableElement(descriptor, elementIndex, MessageDataSerializer, messages)
                else -> throw UnknownFieldException(elementIndex)
            }
        }

        compositeDecoder.endStructure(descriptor)

        return CustomerMessages2(messages)
    }

    override fun serialize(encoder: Encoder, value: CustomerMessages2) {
        val compositeEncoder = encoder.beginStructure(descriptor)

        // A null field is written only when the format asks for defaults. For example, Json with
        // encodeDefaults off gives {}, and with it on gives {"data":null}.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 0) || value.messages != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 0, MessageDataSerializer, value.messages)
        }

        compositeEncoder.endStructure(descriptor)
    }

}
