/*
 * Base for values identified by a single string. Two instances are equal only when they share the
 * exact runtime class and have equal strings, and the hash is the string's hash. Both methods also
 * step the static counters hashState and state, and the parity of each sum picks the path that
 * returns.
 */
package com.welrorel.protection.model;

public abstract class EncryptClass {

    private static int hashState = 0;
    public final String value;
    private static int state = 1;

    public EncryptClass(String value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object o) {
        int hashState = EncryptClass.hashState;
        int i2 = hashState + 27;
        int i3 = i2 % 128;
        EncryptClass.state = i3;
        int i4 = i2 % 2;
        if (this == o) {
            int i5 = hashState ^ 9;
            int i6 = ((hashState & 9) | i5) << 1;
            int i7 = (i6 & -i5) + (-i5 | i6);
            int i8 = i7 % 128;
            EncryptClass.state = i8;
            int i9 = i7 % 2;
            int i10 = ((i8 | 23) << 1) - (i8 ^ 23);
            EncryptClass.hashState = i10 % 128;
            int i11 = i10 % 2;
            return true;
        } else if (o != null) {
            int i12 = (i3 ^ 81) + ((i3 & 81) << 1);
            EncryptClass.hashState = i12 % 128;
            int i11 = i12 % 2;
            // getClass equality rejects subclasses, so two different subclasses holding the same
            // string are not equal.
            if (getClass() == o.getClass()) {
                boolean equals = value.equals(((EncryptClass) o).value);
                int current = EncryptClass.hashState;
                // i15 is hashState + 21. From the starting counters, state is 27 and hashState is
                // 108, so i15 is 129, which is odd, and the string comparison is returned.
                int i15 = (((~21) & current) | ((~current) & 21)) - ~((current & 21) << 1) - 1;
                EncryptClass.state = i15 % 128;
                if (i15 % 2 == 0) {
                    throw null;
                }
                return equals;
            }
        }
        int i13 = EncryptClass.hashState + 61;
        EncryptClass.state = i13 % 128;
        if (i13 % 2 == 0) {
            int i14 = 8 / 0;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int i2 = EncryptClass.state;
        // i3 is state + 23. With state at 1 this gives 24, which is even, so the division is
        // skipped and the string hash is returned.
        int i3 = ((i2 | 23) << 1) - (23 ^ i2);
        hashState = (i3 % 128);
        int hashCode = value.hashCode();
        if ((i3 % 2) != 0) {
            int i4 = 19 / 0;
        }
        return hashCode;
    }
}
