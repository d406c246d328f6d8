/*
 * Presents several iterables as one. of() packs its arguments into a list and wrap() stores them
 * as the sources. iterator() then passes the sources and a shared factory to Mapper.map and the
 * result to Flattener.flatten. Each step also advances the static counters state and counter.
 */
package com.welrorel.protection.functional;

import java.util.Arrays;
import java.util.Iterator;

import unnamed.LambdaGroup;

public final class Protection<E> implements Iterable<E> {
  private static int state = 1;
  private static final Factory factory = new LambdaGroup(27);
  private static int counter = 0;

  private final Iterable<Iterable<E>> sources;

  static {
      // These steps work out to 1 + 109 = 110, so counter starts at 110, and the even value skips
      // the division.
      int i1 = 1 & 109;
      int i2 = ~i1 & (1 | 109);
      int i3 = i1 << 1;
      int i4 = (i2 & i3) + (i3 | i2);
      counter = i4 % 128;
      if (i4 % 2 != 0) {
          int i5 = 53 / 0;
      }
  }

  private Protection(Iterable<Iterable<E>> iterables) {
      this.sources = iterables;
  }

  @SafeVarargs
  public static <T> Iterable<T> of(Iterable<T>... iterables) {
      int i1 = (Protection.counter & 4) + (Protection.counter | 4);
      int counter = ~i1 + (i1 << 1);
      Protection.state = counter % 128;
      int i2 = counter % 2;
      Iterable<T> wrap = wrap(Arrays.asList(iterables));
      int i22 = Protection.counter;
      // i3 is counter + 121. On a first call, wrap() has just set counter to 10, giving 131 and
      // state 3. That is odd, so the wrapped iterable is returned.
      int i3 = (i22 & 121) - ~(i22 | 121) - 1;
      state = (i3 % 128);
      if (i3 % 2 == 0) {
          int i4 = 15 / 0;
      }
      return wrap;
  }

  @Override
  public final Iterator<E> iterator() {
      int i2 = state;

      int counter = (59 & i2) + (59 | i2);
      Protection.counter = counter % 128;
      int i3 = counter % 2;

      Iterator<E> eIterator = Flattener.flatten(Mapper.map(factory, this.sources));
      int i4 = Protection.counter;
      // i5 is counter + 63. With state 3, counter becomes 62 and i5 is 125, which is odd, so the
      // iterator is returned.
      int i5 = (i4 & 64) + (i4 | 64) - 1;
      state = i5 % 128;
      if (i5 % 2 == 0) {
          throw null;
      }
      return eIterator;
  }

  public static <T> Iterable<T> wrap(Iterable<Iterable<T>> iterables) {
      Protection protection = new Protection(iterables);
      int i2 = state;
      int i3 = (i2 & 25) - ~(i2 | 25) - 1;
      counter = i3 % 128;
      int i4 = i3 % 2;

      return protection;
  }
}
