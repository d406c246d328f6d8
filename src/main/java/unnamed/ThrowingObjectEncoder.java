/*
 * An ObjectEncoder whose encode always throws an EncodingException naming the value's canonical
 * class name. Both variant branches build the same message.
 */
package unnamed;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.json.JsonDataEncoderBuilder;

public final class ThrowingObjectEncoder implements ObjectEncoder {
    public final int variant;

    public ThrowingObjectEncoder(int variant) {
        this.variant = variant;
    }

    @Override // com.google.firebase.encoders.ObjectEncoder
    public final void encode(Object value, Object context) {
        switch (this.variant) {
            case 0: {
                ThrowingObjectEncoder defaultEncoder = JsonDataEncoderBuilder.e;
                // A null value throws a NullPointerException at getClass() instead. An anonymous
                // class has no canonical name, so the message ends in "null".
                throw new EncodingException("Couldn't find encoder for type " + value.getClass().getCanonicalName());
            }
            default:
                throw new EncodingException("Couldn't find encoder for type " + value.getClass().getCanonicalName());
        }
    }
}
