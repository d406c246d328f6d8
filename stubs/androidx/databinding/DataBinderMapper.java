/*
 * Stand-in for androidx.databinding.DataBinderMapper (data binding runtime, not served by Maven Central), with the
 * members the app's com.bralalin.mobile.DataBinderMapperImpl overrides: the mappers it depends on, the binding of
 * a layout built over its inflated root, and the same over a merge layout's views.
 */
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {
    /** The mappers of the libraries this module depends on. */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }

    /** The binding for a layout of this module over its root view, or null for a layout it does not know. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    /** The binding for a merge layout over its top views, or null. */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }
}
