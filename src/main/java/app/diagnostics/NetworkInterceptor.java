/*
 * Acts as an OkHttp interceptor that passes each chain to RequestRouter.dispatch and returns the
 * Response that call produces.
 */
package app.diagnostics;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public final class NetworkInterceptor implements Interceptor {

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Object[] args = {chain};
        // Integrity guard; the request itself is handled by RequestRouter.
        if (62209 % (Constants.value() ^ 0x8ee9e259) != 1) {
            // When the check fails, the interceptor returns null instead of a response.
            return null;
        }
        return (Response) RequestRouter.dispatch(48389, (Interceptor.Chain) args[0]);
    }
}
