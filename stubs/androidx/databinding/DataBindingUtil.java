/*
 * Stand-in for androidx.databinding.DataBindingUtil (data binding runtime, not served by Maven Central): inflates
 * a layout and builds its binding through the merged mapper. The data binding compiler tags each layout's root
 * "layout/<name>_0"; the app's layouts are plain, so a root without a tag gets that tag here before binding.
 */
package androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class DataBindingUtil {
    public static final DataBinderMapperImpl sMapper = new DataBinderMapperImpl();

    private DataBindingUtil() {
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
                                                        boolean attachToParent) {
        return inflate(inflater, layoutId, parent, attachToParent, null);
    }

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
                                                        boolean attachToParent, DataBindingComponent component) {
        boolean useChildren = parent != null && attachToParent;
        int startChildren = useChildren ? parent.getChildCount() : 0;
        View view = inflater.inflate(layoutId, parent, attachToParent);
        if (useChildren) {
            int endChildren = parent.getChildCount();
            if (endChildren - startChildren == 1) return bind(parent.getChildAt(endChildren - 1), layoutId);
            View[] children = new View[endChildren - startChildren];
            for (int i = 0; i < children.length; i++) children[i] = parent.getChildAt(startChildren + i);
            return (T) sMapper.getDataBinder(component, children, layoutId);
        }
        return bind(view, layoutId);
    }

    /** Binds a view already inflated from layoutId, or returns the binding it has. */
    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T bind(View root, int layoutId) {
        ViewDataBinding existing = ViewDataBinding.getBinding(root);
        if (existing != null) return (T) existing;
        if (root.getTag() == null) root.setTag("layout/" + root.getResources().getResourceEntryName(layoutId) + "_0");
        return (T) sMapper.getDataBinder(null, root, layoutId);
    }

    /** Binds a view whose root carries its layout tag ("layout/<name>_0"), or returns the binding it has. */
    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T bind(View root) {
        ViewDataBinding existing = ViewDataBinding.getBinding(root);
        if (existing != null) return (T) existing;
        Object tag = root.getTag();
        if (!(tag instanceof String) || !((String) tag).startsWith("layout/")) {
            throw new IllegalArgumentException("View is not a binding layout");
        }
        String name = ((String) tag).substring("layout/".length()).replaceFirst("_\\d+$", "");
        int layoutId = root.getResources().getIdentifier(name, "layout", root.getContext().getPackageName());
        if (layoutId == 0) throw new IllegalArgumentException("View is not a binding layout. Tag: " + tag);
        return (T) sMapper.getDataBinder(null, root, layoutId);
    }

    /** The binding of a bound root view, or null. */
    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T getBinding(View view) {
        return (T) ViewDataBinding.getBinding(view);
    }
}
