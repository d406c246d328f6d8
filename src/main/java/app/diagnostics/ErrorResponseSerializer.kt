/*
 * Converts ErrorResponseData to and from a structure whose single element, type, holds a string or
 * null. Decoding throws on unknown indexes and when type is absent altogether, since the
 * descriptor marks it as not optional; an explicit null still counts as present. Encoding always
 * writes the element, null included.
 */
package app.diagnostics

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

// Serializer for ErrorResponseData (ErrorResponse.Data): one required, nullable `type` field.
@OptIn(InternalSerializationApi::class)
object ErrorResponseSerializer : GeneratedSerializer<ErrorResponseData> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.belnevio.sse.models.appobjects.ErrorResponse.Data", this, 1
    ).apply { addElement("type", false) }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer().nullable)

    override fun deserialize(decoder: Decoder): ErrorResponseData {
        val d = decoder.beginStructure(descriptor)
        var type: String? = null
        var seen = 0
        while (true) when (val index = d.decodeElementIndex(descriptor)) {
            0 -> {
                // Passes the current value as the previous one, which the decoder may use when the
                // element repeats.
                type = d.decodeNullableSerializableElement(descriptor, 0, String.serializer(), type)
                seen = 1
            }
            CompositeDecoder.DECODE_DONE -> break
            else -> throw UnknownFieldException(index)
        }
        d.endStructure(descriptor)
        // seen stays 0 only when index 0 never came, for example input with no type key at all,
        // which throws here. A null value still set seen to 1.
        if ((seen and 1) != 1) throwMissingFieldException(seen, 1, descriptor)
        return ErrorResponseData(type)
    }

    override fun serialize(encoder: Encoder, value: ErrorResponseData) {
        val c = encoder.beginStructure(descriptor)
        c.encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.type)
        c.endStructure(descriptor)
    }
}
