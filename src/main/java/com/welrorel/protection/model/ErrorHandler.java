/*
 * Pairs a key with a value and compares pairs by exact class, then key, then value. Both methods
 * step the static counters sumState and state, which stay between 0 and 127. In equals, the parity
 * of sumState on entry decides whether a path returns or throws.
 */
package com.welrorel.protection.model;

public final class  ErrorHandler {
  private static int sumState = 0;

  private static int state = 1;

  public final Key key;
  public final Value value;

  public ErrorHandler(Key key, Value value) {
      this.key = key;
      this.value = value;
  }

  @Override
  public final boolean equals(Object other) {
      int i2 = sumState;

      int i3 = ((i2 | 110) << 1) - (i2 ^ 110) - 1;
      int i4 = i3 % 128;
      state = i4;
      int i5 = i3 % 2;
      if (this == other) {
          int i6 = i4 & 109;
          // i7 has the parity of sumState + 218, so comparing an instance with itself returns true
          // only when sumState was even on entry. From 0 it gives 218 and true.
          int i7 = (~i6 & (i4 | 109)) - ~(i6 << 1) - 1;
          sumState = i7 % 128;
          return i7 % 2 == 0;
      }


      if ((other != null)) {
          int i8 = (((i2 | 89) << 1) - (89 ^ i2));
          state  = (i8 % 128);
          int i9 = i8 % 2;
          if (ErrorHandler.class == other.getClass()) {
              ErrorHandler diplPair = (ErrorHandler) other;

              if (key.equals(diplPair.key)) {
                  boolean equals = value.equals(diplPair.value);

                  int i10 = sumState;

                  // i11 is sumState + 25, so the value comparison is returned only when sumState
                  // is even. From 0 the sum is 25.
                  int i11 = (25 & i10) +  (i10 | 25);
                  state = i11 % 128;
                  if (i11 % 2 == 0) {
                      throw null;
                  }
                  return equals;
              }
              int i12 = state;
              int i13 = (39 & i12) + (i12 | 39);
              int i14 = i13 % 128;
              sumState = i14;
              int i15 = i13 % 2;
              int i16 = (i14 & 91) + (i14 | 91);
              state = i16 % 128;
              if (i16 % 2 == 0) {
                  throw null;
              }
              return false;
          }
      }
      int i17 = state + 43;
      sumState = (i17 % 128);
      if (i17 % 2 != 0) {
          throw null;
      }
      return false;
  }

  @Override
  public final int hashCode() {
      int i1 = (state & 5);
      // i2 is state + 5. From state 1 it is 6, which takes the even branch. There the bit
      // operations add up to 31 times the key hash plus the value hash, for example 31 * 2 + 3 =
      // 65.
      int i2 = i1 - ~((state ^ 5) | i1) - 1;

      sumState = (i2 % 128);
      int obj2;
      if (i2 % 2 != 0) {
          obj2 = key.hashCode() % 74 >> value.hashCode();
      } else {
          int i4 = key.hashCode() * 31;
          int valueHash = value.hashCode();
          int i5 = i4 & valueHash;
          obj2 = i5 - ~((i4 ^ valueHash) | i5) - 1;
      }

      int i3 = (sumState + 27);

      state = (i3 % 128);
      int i6 = i3 % 2;
      return obj2;
  }
}
