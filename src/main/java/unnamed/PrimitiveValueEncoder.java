/*
 * Encodes primitive values for Firebase's JSON data encoder. Variant 0 writes a String into the
 * given ValueEncoderContext, and any other variant writes a Boolean as a primitive boolean. Both
 * branches cast their arguments, so a value of the wrong type throws ClassCastException.
 */
package unnamed;

import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.ValueEncoderContext;
import com.google.firebase.encoders.json.JsonDataEncoderBuilder;

import java.io.IOException;

public final class PrimitiveValueEncoder implements ValueEncoder {
    public final int variant;

    public PrimitiveValueEncoder(int i) {
        this.variant = i;
    }

    @Override // com.google.firebase.encoders.ValueEncoder
    public final void encode(Object obj, Object obj2) throws IOException {
        switch (this.variant) {
            case 0:
                String str = (String) obj;
                ValueEncoderContext valueEncoderContext = (ValueEncoderContext) obj2;
                ThrowingObjectEncoder throwingObjectEncoder = JsonDataEncoderBuilder.e;
                valueEncoderContext.add(str);
                return;
            default:
                Boolean bool = (Boolean) obj;
                ValueEncoderContext valueEncoderContext2 = (ValueEncoderContext) obj2;
                ThrowingObjectEncoder throwingObjectEncoder2 = JsonDataEncoderBuilder.e;
                // Unboxing makes a null Boolean throw NullPointerException here, while the String
                // branch passes its value on without unboxing.
                valueEncoderContext2.add(bool.booleanValue());
                return;
        }
    }
}
