/*
 * Folds the remaining elements of an iterator into one value by applying the combiner to the
 * accumulator and each element in turn. Two private counters step with every element.
 */
package com.welrorel.protection.functional;

import java.util.Iterator;

public final class ErrorHandler {
  private static int foldState = 1;
  private static int lastState = 0;

  // Folds the remaining elements of the iterator into the accumulator.
  public static <A, E> A fold(Iterator<E> iterator, A accumulator, Combiner<A, E, A> combiner) {
      while (iterator.hasNext()) {
          int foldState = ErrorHandler.foldState + 11;
          ErrorHandler.lastState = foldState % 128;
          // foldState starts at 1, and each fold adds 108 to it modulo 128, so it stays odd. That
          // makes foldState + 11 even, so this branch is not taken.
          if (foldState % 2 != 0) {
              accumulator = combiner.apply(accumulator, iterator.next());
              throw null;
          }
          accumulator = combiner.apply(accumulator, iterator.next());
      }
      int lastState = ErrorHandler.lastState;
      int i1 = lastState & 97;
      int foldState2 = ((((lastState ^ 97) | i1) << 1) - ~(-((lastState | 97) & ~i1))) - 1;
      foldState = foldState2 % 128;
      int i2 = foldState2 % 2;
      return accumulator;
  }
}
