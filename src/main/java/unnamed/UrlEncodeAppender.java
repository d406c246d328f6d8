/*
 * Per-byte callback that appends each Byte it receives to a shared StringBuilder. Mode 0 writes a
 * space as %20, writes bytes found in CodecsKt.a or CodecsKt.c as plain characters, and sends
 * every other byte through CodecsKt.g. Other modes send every byte through CodecsKt.g.
 */
package unnamed;

import io.ktor.http.CodecsKt;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class UrlEncodeAppender implements Function1 {
    public final int mode;
    public final StringBuilder builder;

    public UrlEncodeAppender(int mode, StringBuilder sb) {
        this.mode = mode;
        this.builder = sb;
    }

    @Override
    public final Object invoke(Object obj) {
        int mode = this.mode;
        StringBuilder sb = this.builder;
        // The argument must be a Byte, or the cast throws ClassCastException.
        Byte value = (Byte) obj;
        switch (mode) {
            case 0:
                byte byteValue = value.byteValue();
                // Example: byte 32, a space, appends %20 and never reaches the set lookups. Byte
                // 65 appends A only if one of the two sets contains it.
                if (byteValue == 32) {
                    Set allowedBytes = CodecsKt.a;
                    sb.append("%20");
                } else if (CodecsKt.a.contains(value) || CodecsKt.c.contains(value)) {
                    sb.append((char) byteValue);
                } else {
                    sb.append(CodecsKt.g(value.byteValue()));
                }
                return Unit.INSTANCE;
            default:
                sb.append(CodecsKt.g(value.byteValue()));
                return Unit.INSTANCE;
        }
    }
}
