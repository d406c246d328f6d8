/*
 * Holds the URL, parameters, token mode and optional token of one server request in final fields.
 * The two static factories are the way to build one: withoutToken pairs WITHOUT_TOKEN with the
 * no-argument Protection() value, and withToken pairs WITH_TOKEN with Protection(token), so mode
 * and token presence agree. equals and hashCode compare requests by these four fields.
 */
package app.tango.protection;

import com.welrorel.protection.functional.internalFailureToken;

import java.net.URL;
import java.util.Map;

/**
 * Class used to encapsulate the details of a network request
 * to the server.
 */
public final class ServerRequest {
    private static int lastCounter;
    private static int counter = 1;

    /**
     * URL required to make a specific action with the server.
     */
    final URL url;

    /**
     * URL parameters used to make a specific action with the server.
     */
    final Map<String, String> params;

    /**
     * Whether the request carries a token.
     */
   public final TokenMode tokenMode;

    /**
     * Optional token of the request.
     */
    final internalFailureToken<String> token;


    public static ServerRequest withoutToken(URL url, Map<String, String> params) {
        ServerRequest result = new ServerRequest(url, params, TokenMode.WITHOUT_TOKEN, internalFailureToken.Protection());
        int i = lastCounter;
        int i1 = i & 25;
        int i2 = i1 + (i ^ 25 | i1);
        counter = i2 % 128;
        if (i2 % 2 == 0) {
            int i3 = 20 / 0;
        }
        return result;
    }

    private ServerRequest(URL url, Map<String, String> params, TokenMode tokenMode,
            internalFailureToken<String> token) {
        this.url = url;
        // The map is stored as given, so later changes the caller makes to it show up in params,
        // equals and hashCode.
        this.params = params;
        this.tokenMode = tokenMode;
        this.token = token;
    }

    public static ServerRequest withToken(URL url, Map<String, String> params, String token) {
        ServerRequest result = new ServerRequest(url, params, TokenMode.WITH_TOKEN,
                internalFailureToken.Protection(token));
        int i = lastCounter;
        int i1 = (i ^ 103) + ((i & 103) << 1);
        counter = i1 % 128;
        int i2 = i1 % 2;
        return result;
    }

    @Override
    public boolean equals(Object object) {
        int current = counter;
        int i = (current & 45) + (current | 45);
        int i1 = i % 128;
        lastCounter = i1;
        int i2 = i % 2;
        boolean matches = true;
        // The same reference is equal without looking at any field.
        if (this == object) {
            int m3 = current & 41;
            int m4 = ~m3 & (current | 41);
            int m5 = m3 << 1;
            int m6 = (m4 & m5) + (m5 | m4);
            lastCounter = m6 % 128;
            int m7 = m6 % 2;
            int m8 = ((current | 52) << 1) - (current ^ 52);
            int m9 = ~m8 + (m8 << 1);
            lastCounter = m9 % 128;
            int m10 = m9 % 2;
            return true;
        }
        if (object != null) {
            i1 += 27;
            counter = i1 % 128;
            int m3 = i1 % 2;
            // Exact class match is required; since the class is final, this rules out only other
            // types.
            if (ServerRequest.class == object.getClass()) {
                ServerRequest patchUrlRequest = (ServerRequest) object;

                // Fields are compared in the order url, params, tokenMode, token, returning false
                // at the first mismatch; URL.equals may resolve host names, so this comparison can
                // block on a network lookup.
                if (!url.equals(patchUrlRequest.url)) {
                    int m4 = counter;
                    int m5 = m4 + 57;
                    lastCounter = m5 % 128;
                    int m6 = m5 % 2;
                    int m7 = (m4 ^ 23 | m4 & 23) << 1;
                    int m8 = -(~m4 & 23 | m4 & ~23);
                    int m9 = (m7 ^ m8) + ((m8 & m7) << 1);
                    lastCounter = m9 % 128;
                    int m10 = m9 % 2;
                    return false;
                }
                if (!params.equals(patchUrlRequest.params)) {
                    int m9 = lastCounter;
                    int m10 = m9 & 1;
                    int m11 = (~m10 & (m9 | 1)) + (m10 << 1);
                    counter = m11 % 128;
                    int m12 = m11 % 2;
                    int m13 = ((m9 | 66) << 1) - (m9 ^ 66) - 1;
                    counter = m13 % 128;
                    if (m13 % 2 == 0) {
                        throw null;
                    }
                    return false;
                }
                if (tokenMode != patchUrlRequest.tokenMode) {
                    int m14 = lastCounter;
                    int m15 = m14 ^ 89;
                    int m16 = (m14 & 89 | m15) << 1;
                    int m17 = -m15;
                    int m18 = ((m16 | m17) << 1) - (m16 ^ m17);
                    counter = m18 % 128;
                    return m18 % 2 != 0 ? false : matches;
                }
                // With all earlier fields equal, the outcome rests on the token values' own
                // equals.
                boolean isEqual = token.equals(patchUrlRequest.token);
                int m19 = counter;
                int m20 = m19 & ~35 | ~m19 & 35;
                int m21 = (m19 & 35) << 1;
                int m22 = ((m20 | m21) << 1) - (m21 ^ m20);
                lastCounter = m22 % 128;
                int m23 = m22 % 2;
                return isEqual;
            }
        }
        // A null argument or one of another class ends here as not equal.
        int m42 = lastCounter;
        int m43 = ((m42 | 21) << 1) - (m42 ^ 21);
        counter = m43 % 128;
        int m44 = m43 % 2;
        return false;
    }

    @Override
    public int hashCode() {
        int i = lastCounter;
        int i1 = i & 1;
        int i2 = (i | 1) & ~i1;
        int i3 = i1 << 1;
        int i4 = (i2 & i3) + (i2 | i3);
        counter = i4 % 128;
        int result;

        if (i4 % 2 == 0) {
            int m3 = url.hashCode() - 91 >> params.hashCode() >> 74;
            int m4 = -tokenMode.hashCode();
            int m5 = m3 ^ m4;
            int m6 = (m3 & m4) << 1;
            int m7 = ((m5 & m6) + (m6 | m5)) / 18;
            result = token.hashCode() * m7;
        } else {
            // Here url*31 minus ~params minus 1 equals url*31 + params, and ((a|b)<<1) - (a^b)
            // equals a+b, so this branch builds ((url*31 + params)*31 + tokenMode)*31 before the
            // token is added.
            int m3 = (url.hashCode() * 31 - ~params.hashCode() - 1) * 31;
            int m4 = tokenMode.hashCode();
            int m5 = (((m3 | m4) << 1) - (m3 ^ m4)) * 31;
            int m6 = token.hashCode();
            // With m7 = m5&m6 and m8 = m5|m6, (m8|m7) + (m7&m8) equals m5 + m6, adding the token
            // hash to the running value.
            int m7 = m5 & m6;
            int m8 = m6 ^ m5 | m7;
            result = (m8 | m7) + (m7 & m8);
        }
        return result;
    }

}
