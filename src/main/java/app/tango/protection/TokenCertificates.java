/*
 * Holds an optional token together with an array of certificates as one value compared by content.
 * equals checks the token first and then the certificates element by element, and hashCode
 * combines the same two parts, so equal pairs hash alike.
 */
package app.tango.protection;

import com.welrorel.protection.functional.internalFailureToken;

import java.security.cert.Certificate;
import java.util.Arrays;

/**
 * Pairs an optional token with a set of certificates.
 */
public final class TokenCertificates {
    private static int lastCounter;
    private static int counter = 1;
   /** Optional token. */
   public final internalFailureToken<String> token;
   /** Certificates paired with the token. */
   public final Certificate[] certificates;

    /**
     * Constructor.
     * @param token         Optional token.
     * @param certificates  Certificates paired with the token.
     */
    public TokenCertificates(internalFailureToken<String> token, Certificate[] certificates) {
        this.token = token;
        // The caller's array is stored without copying, so changing its elements afterwards
        // changes equals and hashCode results.
        this.certificates = certificates;
    }

    @Override
    public boolean equals(Object object) {
        int i = counter;
        int i1 = (i ^ 18) + ((i & 18) << 1) - 1;
        int i2 = i1 % 128;
        lastCounter = i2;
        int i3 = i1 % 2;
        if (this == object) {
            int i4 = i2 + 114;
            int i5 = ~i4 + (i4 << 1);
            counter = i5 % 128;
            int i6 = i5 % 2;
            int i7 = (i2 ^ 79) + ((i2 & 79) << 1);
            counter = i7 % 128;
            int i8 = i7 % 2;
            return true;
        }
        if (object != null) {
            int i4 = ((i2 | 103) << 1) - (i2 ^ 103);
            counter = i4 % 128;
            int i5 = i4 % 2;
            // Exact class match; with a final class this only rules out other types.
            if (TokenCertificates.class == object.getClass()) {
                TokenCertificates protectionPair = (TokenCertificates) object;
                // A token mismatch returns false before the certificate arrays are examined.
                if (!token.equals(protectionPair.token)) {
                    int i6 = lastCounter;
                    int i7 = (i6 & 123) + (i6 | 123);
                    int i8 = counter = i7 % 128;
                    int i9 = i7 % 2;
                    int i10 = i8 + 85;
                    lastCounter = i10 % 128;
                    if (i10 % 2 != 0) {
                        int i11 = 17 / 0;
                    }
                    return false;
                }
                // Arrays.equals is order-sensitive and treats two null arrays as equal, so the
                // same certificates in another order do not match.
                boolean equals = Arrays.equals(certificates, protectionPair.certificates);
                int i6 = counter;
                int i7 = i6 ^ 15;
                int i8 = (i6 & 15) << 1;
                int i9 = (i7 ^ i8) + ((i8 & i7) << 1);
                lastCounter = i9 % 128;
                if (i9 % 2 != 0) {
                    throw null;
                }
                return equals;
            }
        }
        int i20 = counter;
        int i21 = i20 & 99;
        int i22 = i20 ^ 99 | i21;
        int i23 = ((i21 | i22) << 1) - (i22 ^ i21);
        lastCounter = i23 % 128;
        int i24 = i23 % 2;
        return false;
    }

    @Override
    public int hashCode() {
        int i = counter;
        int i1 = i & ~81 | ~i & 81;
        int i2 = (i & 81) << 1;
        int i3 = (i1 ^ i2) + ((i2 & i1) << 1);
        lastCounter = i3 % 128;
        int i4 = i3 % 2;
        int hashCode = token.hashCode() * 31;
        int hashCode2 = Arrays.hashCode(certificates);
        int i7 = counter;
        int i8 = i7 & 39;
        int i9 = (i7 ^ 39 | i8) << 1;
        int i10 = -((i7 | 39) & ~i8);
        int i11 = (i9 ^ i10) + ((i10 & i9) << 1);
        lastCounter = i11 % 128;
        int i12 = i11 % 2;
        // (a&b) - ~(a|b) - 1 equals (a&b) + (a|b), which is a+b, so the hash is
        // token.hashCode()*31 + Arrays.hashCode(certificates); a token hash of 2 and an array hash
        // of 5 give 67.
        return (hashCode & hashCode2) - ~(hashCode | hashCode2) - 1;
    }
}
