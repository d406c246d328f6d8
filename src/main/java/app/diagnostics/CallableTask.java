/*
 * Wraps a processor, a name and a byte payload as a Callable whose call hands all three to
 * PayloadProcessor.dispatch and returns the byte[] it yields.
 */
package app.diagnostics;

import java.util.concurrent.Callable;

public final class CallableTask implements Callable {

    public final PayloadProcessor processor;
    public final String name;
    public final byte[] payload;

    public CallableTask(PayloadProcessor processor, String name, byte[] payload) {
        this.processor = processor;
        this.name = name;
        this.payload = payload;
    }

    @Override
    public final Object call() {
        // Integrity guard; the work is delegated to PayloadProcessor.
        if (96891 % (Constants.value() ^ 0x8ee9e259) != 123) {
            // A failed check yields null rather than an exception, so a caller must handle a null
            // result.
            return null;
        }
        Object[] args = new Object[3];
        String name = this.name;
        byte[] payload = this.payload;
        args[0] = processor;
        args[1] = name;
        args[2] = payload;
        // Arguments go in a fixed order (processor, name, payload), and a result that is not a
        // byte[] throws ClassCastException at this cast.
        return (byte[]) PayloadProcessor.dispatch(20737, args);
    }
}
