/*
 * Turns the results of a token request into a single callback argument. Mode 0 receives a token
 * string and mode 1 a network failure. In both cases the wrapped Function1 gets either a non-empty
 * token or null.
 */
package unnamed;

import com.welrorel.protection.functional.Receiver;
import com.welrorel.protection.model.NetworkFailureException;
import com.bralalin.mobile.utils.ImpervaUtilsKt;

import java.util.LinkedHashMap;

import kotlin.jvm.functions.Function1;

public final class ImpervaReceiver implements Receiver {
    public final int mode;
    public final Function1 callback;

    public ImpervaReceiver(int i, Function1 function1) {
        this.mode = i;
        this.callback = function1;
    }

    @Override
    public final void accept(Object result) {
        int i = this.mode;
        Function1 function1 = this.callback;
        switch (i) {
            case 0:
                // Null and "" both become null, so the callback never sees an empty string; "abc"
                // passes through unchanged.
                String token = (String) result;
                LinkedHashMap linkedHashMap = ImpervaUtilsKt.tokenCache;
                if (token == null || token.length() == 0) {
                    token = null;
                }
                function1.invoke(token);
                return;
            default:
                // A failure carries no token, so the callback is given null, the same signal as an
                // empty token.
                NetworkFailureException networkFailureException = (NetworkFailureException) result;
                LinkedHashMap linkedHashMap2 = ImpervaUtilsKt.tokenCache;
                function1.invoke(null);
                return;
        }
    }
}
