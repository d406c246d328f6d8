/*
 * Converts EnrollmentData to and from a structure holding one string element, deviceToken, through
 * kotlinx.serialization's composite encoder and decoder. Decoding reads element indexes until the
 * format signals it is done, throws on any unknown index and requires deviceToken to have
 * appeared. Encoding always writes it.
 */
package app.diagnostics

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

// Serializer for EnrollmentData (InAuthenticateEnrollment.Data): one required deviceToken field.
@OptIn(InternalSerializationApi::class)
object EnrollmentDataSerializer : GeneratedSerializer<EnrollmentData> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.belnevio.sse.models.appobjects.InAuthenticateEnrollment.Data", this, 1
    ).apply { addElement("deviceToken", false) }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer())

    override fun deserialize(decoder: Decoder): EnrollmentData {
        val d = decoder.beginStructure(descriptor)
        var deviceToken: String? = null
        var seen = 0
        // Loops over whatever element indexes the format yields; if index 0 arrives more than
        // once, the last value read wins.
        while (true) when (val index = d.decodeElementIndex(descriptor)) {
            0 -> {
                deviceToken = d.decodeStringElement(descriptor, 0)
                seen = 1
            }
            CompositeDecoder.DECODE_DONE -> break
            else -> throw UnknownFieldException(index)
        }
        d.endStructure(descriptor)
        // The bit mask tracks required fields, and bit 0 set means deviceToken was read. Input
        // lacking it leaves seen = 0 and throws here, before the non-null assertion below could
        // fail.
        if ((seen and 1) != 1) throwMissingFieldException(seen, 1, descriptor)
        return EnrollmentData(deviceToken!!)
    }

    override fun serialize(encoder: Encoder, value: EnrollmentData) {
        val c = encoder.beginStructure(descriptor)
        c.encodeStringElement(descriptor, 0, value.deviceToken)
        c.endStructure(descriptor)
    }
}
