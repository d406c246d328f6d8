/*
 * Hashes a set of strings into one digest: a fresh MessageDigest comes from the given algorithm,
 * each string's bytes in Encodings.CHARSET are fed to it in the set's iteration order, and the
 * final digest bytes are returned.
 */
package app.tango.protection;

import java.security.MessageDigest;
import java.util.Set;

/**
 * Digest calculator.
 */
public final class DigestCalculator {
    private static int counter = 1;
    private static int lastCounter;

    /**
     * Hashes the strings in iteration order.
     */
    public static byte[] computeDigest(DigestAlgorithm algorithm, Set<String> strings) {
        int i = lastCounter;
        counter = (2 * (i | 1) - (i ^ 1)) % 128;

        // A new digester per call keeps each call independent of earlier ones.
        MessageDigest digester = algorithm.newDigest();
        i = lastCounter;
        int i1 = 2 * (i | 60) - (i ^ 60);
        counter = (~i1 + (i1 << 1)) % 128;
        // Strings are fed with no separator, so {"ab","c"} and {"a","bc"} give the same input
        // bytes, and the result follows the Set implementation's iteration order; an empty set
        // yields the digest of zero bytes.
        for (String string : strings) {
            i = counter;
            int i2 = (-1 << 1) - ~(2 * (i | 102) - (i ^ 102));
            lastCounter = i2 % 128;
            if (i2 % 2 != 0) {
                digester.update(string.getBytes(Encodings.CHARSET));
                int i3 = 70 / 0;
            } else {
                digester.update(string.getBytes(Encodings.CHARSET));
            }
            i = lastCounter;
            counter = (2 * (i | 33) - (i ^ 33)) % 128;
        }

        byte[] digest = digester.digest();
        i = lastCounter + 97;
        counter = i % 128;
        if (i % 2 == 0) {
            int i4 = 67 / 0;
        }

        return digest;
    }


}
