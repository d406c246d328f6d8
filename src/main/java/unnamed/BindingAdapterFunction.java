/*
 * Adapts four static ProductDetailsFragment item-binding functions to one Function3 that takes an
 * item, its Integer position and a binding. The stored fragment is always passed first. Kind picks
 * which function runs and so which item type is expected: product component, file detail, similar
 * product or breadcrumb category.
 */
package unnamed;

import androidx.databinding.ViewDataBinding;
import androidx.viewbinding.ViewBinding;

import com.bralalin.mobile.databinding.ProductMmlCellBinding;
import com.bralalin.mobile.products.ProductDetailsFragment;

import core.bralalin.products.model.FileDetail;
import core.bralalin.products.model.ProductComponent;
import core.bralalin.products.model.ProductLite;
import core.bralalin.search.model.Category;

import kotlin.jvm.functions.Function3;

public final class BindingAdapterFunction implements Function3 {
    public final int kind;
    public final ProductDetailsFragment fragment;
    public BindingAdapterFunction(ProductDetailsFragment productDetailsFragment, int i) {
        this.kind = i;
        this.fragment = productDetailsFragment;
    }

    @Override
    public final Object invoke(Object object, Object object2, Object object3) {
        // The arguments are cast to the types of the chosen kind, so a wrong item or binding type
        // throws ClassCastException before the fragment code runs.
        switch (this.kind) {
            case 0: {
                return ProductDetailsFragment.componentAdapter$lambda$3$lambda$2(this.fragment, (ProductComponent)object, (Integer)object2, (ProductMmlCellBinding)object3);
            }
            case 1: {
                return ProductDetailsFragment.binding$lambda$17$lambda$16(this.fragment, (FileDetail)object, (Integer)object2, (ViewDataBinding)object3);
            }
            case 2: {
                return ProductDetailsFragment.similarProductsAdapter$lambda$44$lambda$43(this.fragment, (ProductLite)object, (Integer)object2, (ViewBinding)object3);
            }
        }
        // Any kind other than 0, 1 or 2 binds a breadcrumb Category.
        return ProductDetailsFragment.breadCrumbsAdapter$lambda$12$lambda$11(this.fragment, (Category)object, (Integer)object2, (ViewDataBinding)object3);
    }
}
