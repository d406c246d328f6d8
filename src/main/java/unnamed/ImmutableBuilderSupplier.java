/*
 * Creates a new empty Guava builder on each get, and mode chooses its type. Mode 0 gives an
 * ImmutableList.Builder, mode 1 an ImmutableRangeSet.Builder and any other value an
 * ImmutableSet.Builder. A fresh builder is made per call, so no two callers share one.
 */
package unnamed;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableRangeSet;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.UnmodifiableListIterator;

import java.util.function.Supplier;

/**
 * Supplier of new immutable collection builders, chosen by mode.
 */
public final class ImmutableBuilderSupplier implements Supplier {

    public final int mode;

    public ImmutableBuilderSupplier(int mode) {
      this.mode = mode;
    }

    @Override
    public Object get() {
      return switch (mode) {
        case 0 -> {
          UnmodifiableListIterator iterator = ImmutableList.b;
          yield new ImmutableList.Builder<>();
        }
        case 1 -> {
          ImmutableRangeSet rangeSet = ImmutableRangeSet.b;
          yield new ImmutableRangeSet.Builder<>();
        }
        default -> {
          int size = ImmutableSet.c;
          yield new ImmutableSet.Builder<>();
        }
      };
    }
  }
