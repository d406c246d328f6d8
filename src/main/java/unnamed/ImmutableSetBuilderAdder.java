/*
 * Adapts ImmutableSet.Builder.add to a BiConsumer, so an accumulator callback can add each element
 * to the builder it is given.
 */
package unnamed;

import com.google.common.collect.ImmutableSet;

import java.util.function.BiConsumer;

public final class ImmutableSetBuilderAdder implements BiConsumer {

    @Override
    public final void accept(Object builder, Object element) {
        ((ImmutableSet.Builder) builder).add(element);
    }

}
