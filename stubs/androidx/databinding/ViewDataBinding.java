/*
 * Stand-in for androidx.databinding.ViewDataBinding (the data binding runtime, not served by Maven Central).
 * Written from the generated binding classes of com.bralalin.mobile.databinding, which override and call its
 * members by their real names.
 *
 * It does the real work: maps the views of an inflated layout into the binding's slots (tags "layout/name_0" and
 * "binding_N", ids from the sViewsWithIds table, included layouts from the IncludedLayouts table), rebinds on the
 * main thread after a change, observes LiveData with the lifecycle owner and rebinds when the owner starts.
 */
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.viewbinding.ViewBinding;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class ViewDataBinding implements ViewBinding, Observable {
    /** The tag key some generated classes set by number for a root's binding; the app's R.id.dataBinding is the other. */
    private static final int NUMBERED_TAG = 2131362163;
    private static int resourceTag;

    public final View mRoot;
    public final Object mBindingComponent;
    /** The binding that includes this one (the parent's rebinds drive this one). */
    public ViewDataBinding mContainingBinding;

    private final LiveDataListener[] liveDataListeners;
    private final List<OnPropertyChangedCallback> callbacks = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable rebindRunnable = this::rebind;
    private boolean pendingRebind;
    private boolean executing;
    private LifecycleOwner lifecycleOwner;
    private LifecycleEventObserver startListener;

    protected ViewDataBinding(View root, Object bindingComponent, int localFieldCount) {
        mRoot = root;
        mBindingComponent = bindingComponent;
        liveDataListeners = new LiveDataListener[localFieldCount];
    }

    // ---- the operations the generated classes implement ----------------------------------------------------------

    /** Writes the bound values into the views. */
    public void executeBindings() { }

    public boolean hasPendingBindings() { return false; }

    /** Marks every binding dirty and asks for a rebind. */
    public void invalidateAll() { }

    /** Called when an observed field (a LiveData in a local field slot) changes; true when a rebind is needed. */
    protected boolean onFieldChange(int localFieldId, int fieldId, Object object) { return false; }

    /** Sets the layout variable with the given BR id; false when the layout has no such variable. */
    public boolean setVariable(int variableId, Object value) { return false; }

    /**
     * Sets the owner whose lifecycle the LiveData of this binding is observed with. A subclass that overrides it (to
     * hand the owner to its included bindings) calls super.
     */
    public void setLifecycleOwner(LifecycleOwner owner) {
        if (lifecycleOwner == owner) return;
        if (lifecycleOwner != null && startListener != null) lifecycleOwner.getLifecycle().removeObserver(startListener);
        lifecycleOwner = owner;
        if (owner != null) {
            if (startListener == null) {
                startListener = (source, event) -> {
                    if (event == Lifecycle.Event.ON_START) executePendingBindings();
                };
            }
            owner.getLifecycle().addObserver(startListener);
        }
        for (LiveDataListener listener : liveDataListeners) {
            if (listener != null) listener.setOwner(owner);
        }
    }

    public LifecycleOwner getLifecycleOwner() { return lifecycleOwner; }

    // ---- rebinding ---------------------------------------------------------------------------------------------

    /** Schedules executePendingBindings on the main thread (the containing binding's, for an included one). */
    protected void requestRebind() {
        ViewDataBinding parent = mContainingBinding;
        if (parent != null) {
            parent.requestRebind();
            return;
        }
        if (lifecycleOwner != null && !lifecycleOwner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            return; // runs when the owner starts
        }
        synchronized (this) {
            if (pendingRebind) return;
            pendingRebind = true;
        }
        handler.post(rebindRunnable);
    }

    private void rebind() {
        synchronized (this) {
            pendingRebind = false;
        }
        if (!mRoot.isAttachedToWindow()) {
            mRoot.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override public void onViewAttachedToWindow(View v) {
                    v.removeOnAttachStateChangeListener(this);
                    executePendingBindings();
                }
                @Override public void onViewDetachedFromWindow(View v) { }
            });
            return;
        }
        executePendingBindings();
    }

    /**
     * Runs the pending bindings now (the containing binding's, for an included one; its own when the containing
     * binding is executing and hands on to it).
     */
    public void executePendingBindings() {
        ViewDataBinding parent = mContainingBinding;
        if (parent != null && !parent.executing) {
            parent.executePendingBindings();
            return;
        }
        if (executing) {
            requestRebind();
            return;
        }
        if (!hasPendingBindings()) return;
        executing = true;
        try {
            executeBindings();
        } finally {
            executing = false;
        }
    }

    // ---- LiveData in local field slots ---------------------------------------------------------------------------

    /** Observes liveData in slot localFieldId (replacing what the slot observed); true when the slot changed. */
    protected boolean updateLiveDataRegistration(int localFieldId, LiveData<?> liveData) {
        LiveDataListener listener = liveDataListeners[localFieldId];
        if (listener != null && listener.target == liveData) return false;
        if (listener != null) listener.unregister();
        if (liveData == null) {
            liveDataListeners[localFieldId] = null;
            return listener != null;
        }
        listener = new LiveDataListener(localFieldId);
        liveDataListeners[localFieldId] = listener;
        listener.register(liveData, lifecycleOwner);
        return true;
    }

    private final class LiveDataListener implements Observer<Object> {
        final int localFieldId;
        LiveData<Object> target;
        LifecycleOwner owner;

        LiveDataListener(int localFieldId) { this.localFieldId = localFieldId; }

        @SuppressWarnings("unchecked")
        void register(LiveData<?> liveData, LifecycleOwner owner) {
            target = (LiveData<Object>) liveData;
            this.owner = owner;
            if (owner != null) target.observe(owner, this);
        }

        void setOwner(LifecycleOwner newOwner) {
            if (target == null) return;
            if (owner != null) target.removeObserver(this);
            owner = newOwner;
            if (newOwner != null) target.observe(newOwner, this);
        }

        void unregister() {
            if (target != null && owner != null) target.removeObserver(this);
            target = null;
        }

        @Override
        public void onChanged(Object value) {
            if (target != null && onFieldChange(localFieldId, 0, target)) requestRebind();
        }
    }

    // ---- property change callbacks (Observable) ----------------------------------------------------------------

    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        synchronized (callbacks) { callbacks.add(callback); }
    }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        synchronized (callbacks) { callbacks.remove(callback); }
    }

    public void notifyPropertyChanged(int fieldId) {
        List<OnPropertyChangedCallback> copy;
        synchronized (callbacks) { copy = new ArrayList<>(callbacks); }
        for (OnPropertyChangedCallback callback : copy) callback.onPropertyChanged(this, fieldId);
    }

    // ---- root and tags -----------------------------------------------------------------------------------------

    @Override
    public View getRoot() { return mRoot; }

    public void setRootTag(View view) { view.setTag(tagKey(view), this); }
    protected void setRootTag(View[] views) { for (View view : views) setRootTag(view); }

    /** The binding a root view holds, or null. */
    public static ViewDataBinding getBinding(View view) {
        if (view == null) return null;
        Object tag = view.getTag(tagKey(view));
        if (!(tag instanceof ViewDataBinding)) tag = view.getTag(NUMBERED_TAG);
        return tag instanceof ViewDataBinding ? (ViewDataBinding) tag : null;
    }

    private static int tagKey(View view) {
        if (resourceTag == 0) {
            int id = view.getResources().getIdentifier("dataBinding", "id", view.getContext().getPackageName());
            resourceTag = id != 0 ? id : NUMBERED_TAG;
        }
        return resourceTag;
    }

    // ---- mapping a layout's views into slots ----------------------------------------------------------------------

    /** The layouts included in a layout: per slot of the including view, the layout names, slots and ids. */
    public static class IncludedLayouts {
        public final String[][] layouts;
        public final int[][] indexes;
        public final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }

        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            this.layouts[index] = layouts;
            this.indexes[index] = indexes;
            this.layoutIds[index] = layoutIds;
        }
    }

    /**
     * Walks the layout under root and returns its slots: the root and views tagged "layout/..._0" or "binding_N" go
     * to their number, views whose id is in viewsWithIds to the slot given there, included layouts (their root
     * tagged "layout/name_0" inside a view whose slot has includes) to the slot of their binding.
     */
    public static Object[] mapBindings(View root, int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(View view, Object[] bindings, IncludedLayouts includes, SparseIntArray viewsWithIds, boolean isRoot) {
        if (getBinding(view) != null) return;
        Object tag = view.getTag();
        String tagText = tag instanceof String ? (String) tag : null;
        int indexInIncludes = -1;
        boolean isBound = false;
        if (isRoot && tagText != null && tagText.startsWith("layout")) {
            int index = trailingNumber(tagText);
            if (index >= 0 && index < bindings.length) {
                if (bindings[index] == null) bindings[index] = view;
                indexInIncludes = includes == null ? -1 : index;
                isBound = true;
            }
        } else if (tagText != null && tagText.startsWith("binding_")) {
            int index = trailingNumber(tagText);
            if (index >= 0 && index < bindings.length) {
                if (bindings[index] == null) bindings[index] = view;
                indexInIncludes = includes == null ? -1 : index;
                isBound = true;
            }
        }
        if (!isBound && viewsWithIds != null && view.getId() != View.NO_ID) {
            int index = viewsWithIds.get(view.getId(), -1);
            if (index >= 0 && index < bindings.length && bindings[index] == null) bindings[index] = view;
        }
        if (!(view instanceof ViewGroup)) return;
        ViewGroup group = (ViewGroup) view;
        Set<Integer> usedIncludes = new HashSet<>();
        for (int c = 0; c < group.getChildCount(); c++) {
            View child = group.getChildAt(c);
            boolean isInclude = false;
            if (indexInIncludes >= 0 && includes.layouts[indexInIncludes] != null && child.getTag() instanceof String) {
                String childTag = (String) child.getTag();
                if (childTag.startsWith("layout/") && childTag.endsWith("_0")) {
                    String name = childTag.substring("layout/".length(), childTag.length() - 2);
                    String[] names = includes.layouts[indexInIncludes];
                    for (int k = 0; k < names.length; k++) {
                        if (names[k].equals(name) && usedIncludes.add(k)) {
                            int slot = includes.indexes[indexInIncludes][k];
                            int layoutId = includes.layoutIds[indexInIncludes][k];
                            bindings[slot] = DataBindingUtil.bind(child, layoutId);
                            isInclude = true;
                            break;
                        }
                    }
                }
            }
            if (!isInclude) mapBindings(child, bindings, includes, viewsWithIds, false);
        }
    }

    private static int trailingNumber(String tag) {
        int at = tag.lastIndexOf('_');
        try {
            return Integer.parseInt(tag.substring(at + 1));
        } catch (RuntimeException e) {
            return -1;
        }
    }

    // ---- inflating and binding --------------------------------------------------------------------------------------

    public static <T extends ViewDataBinding> T inflateInternal(LayoutInflater inflater, int layoutId, ViewGroup parent,
                                                                boolean attachToParent, Object bindingComponent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent, (DataBindingComponent) bindingComponent);
    }

    /** Binds an already inflated view of the given layout. */
    public static ViewDataBinding bind(Object bindingComponent, View view, int layoutId) {
        return DataBindingUtil.bind(view, layoutId);
    }

    // ---- value helpers the generated expressions call -----------------------------------------------------------

    /** A colour resource read with the view's theme. */
    public static int getColorFromResource(View view, int resourceId) { return view.getContext().getColor(resourceId); }

    /** The list element at index, or null out of range. */
    public static <T> T getFromList(List<T> list, int index) {
        return list == null || index < 0 || index >= list.size() ? null : list.get(index);
    }

    public static boolean safeUnbox(Boolean value) { return value != null && value; }
    public static int safeUnbox(Integer value) { return value == null ? 0 : value; }
    public static long safeUnbox(Long value) { return value == null ? 0L : value; }
    public static double safeUnbox(Double value) { return value == null ? 0.0 : value; }
    public static float safeUnbox(Float value) { return value == null ? 0f : value; }
    public static char safeUnbox(Character value) { return value == null ? '\u0000' : value; }
}
