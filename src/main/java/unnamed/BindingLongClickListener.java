/*
 * Long-click handler that pulls a value from a DeferredViewProvider at click time and passes the
 * stored item, that value and the stored binding to a three-argument action. The action's result
 * decides whether the long click counts as handled.
 */
package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import kotlin.jvm.functions.Function3;

public final class BindingLongClickListener implements View.OnLongClickListener {
    public final Function3 action;
    public final Object item;
    public final DeferredViewProvider supplier;
    public final ViewDataBinding binding;

    public BindingLongClickListener(Function3 function3, Object object, DeferredViewProvider deferredViewProvider, ViewDataBinding viewDataBinding) {
        this.action = function3;
        this.item = object;
        this.supplier = deferredViewProvider;
        this.binding = viewDataBinding;
    }

    @Override
    public final boolean onLongClick(View view) {
        ViewDataBinding viewDataBinding = this.binding;
        // The supplier is invoked on each long click rather than at construction, so the value
        // reflects the state at the moment of the click.
        Object object = this.supplier.invoke();
        // The result is unboxed, so the action must return a non-null Boolean or this line throws.
        return (Boolean) this.action.invoke(this.item, object, viewDataBinding);
    }
}
