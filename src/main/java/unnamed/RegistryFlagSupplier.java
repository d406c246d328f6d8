/*
 * Supplies a boxed boolean about a registry when invoked. Selector 0 asks
 * Registry.isItemListConsistent and any other value asks Registry.isProductsLoaded. Both branches
 * share the single boxing step at the end.
 */
package unnamed;

import core.bralalin.list.model.Registry;

import kotlin.jvm.functions.Function0;

public final class RegistryFlagSupplier implements Function0 {
    public final int selector;
    public final Registry registry;

    public RegistryFlagSupplier(Registry registry, int i) {
        this.selector = i;
        this.registry = registry;
    }

    @Override
    public final Object invoke() {
        boolean isItemListConsistent;
        switch (this.selector) {
            case 0:
                isItemListConsistent = Registry.isItemListConsistent(this.registry);
                break;
            default:
                isItemListConsistent = Registry.isProductsLoaded(this.registry);
                break;
        }
        return Boolean.valueOf(isItemListConsistent);
    }
}
