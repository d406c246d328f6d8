/*
 * Stand-in for androidx.databinding.ViewDataBinding (the data binding runtime, not served by Maven Central).
 * Written from the generated binding classes of com.bralalin.mobile.databinding, which call it under several
 * names: the real ones and the short names of the builds they were taken from. Family A: n = mapBindings,
 * l = invalidateAll, d = executeBindings, j = hasPendingBindings, o = onFieldChange, q = requestRebind,
 * b = notifyPropertyChanged, t(View) = setRootTag, s = setLifecycleOwner, e = executePendingBindings, field j =
 * containing binding. Family B: o = mapBindings, m = invalidateAll, e = executeBindings, k = hasPendingBindings,
 * p = onFieldChange, r = requestRebind, c = notifyPropertyChanged, t(owner) = setLifecycleOwner,
 * f/g = executePendingBindings, field i = containing binding. Both: u = setVariable, w =
 * updateLiveDataRegistration; field e = the root. The name a subclass overrides is found once per class, and
 * every alias calls it.
 *
 * It does the real work: maps the views of an inflated layout into the binding's slots (tags "layout/name_0" and
 * "binding_N", ids from the sViewsWithIds table, included layouts from the IncludedLayouts table), rebinds on the
 * main thread after a change, observes LiveData with the lifecycle owner and rebinds when the owner starts.
 */
package androidx.databinding;

import android.os.Build;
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

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public abstract class ViewDataBinding implements ViewBinding, Observable {
    /** The tag key some generated classes set by number for a root's binding; the app's R.id.dataBinding is the other. */
    private static final int NUMBERED_TAG = 2131362163;
    private static int resourceTag;

    /** Build.VERSION.SDK_INT under the names the generated classes read. */
    public static final int n = Build.VERSION.SDK_INT;
    public static final int m = Build.VERSION.SDK_INT;

    public final View mRoot;
    /** The root under the short name the generated classes read. */
    public final View e;
    public final Object mBindingComponent;
    /** The binding that includes this one (three names for one link: the parent's rebinds drive this one). */
    public ViewDataBinding mContainingBinding;
    public ViewDataBinding j;
    public ViewDataBinding i;

    private final LiveDataListener[] liveDataListeners;
    private final List<OnPropertyChangedCallback> callbacks = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable rebindRunnable = this::rebind;
    private boolean pendingRebind;
    private boolean executing;
    private LifecycleOwner lifecycleOwner;
    private LifecycleEventObserver startListener;
    private final String[] names;

    protected ViewDataBinding(View root, Object bindingComponent, int localFieldCount) {
        mRoot = root;
        e = root;
        mBindingComponent = bindingComponent;
        liveDataListeners = new LiveDataListener[localFieldCount];
        names = overrides(getClass());
    }

    // ---- which name each subclass overrides --------------------------------------------------------------------

    private static final int EXEC = 0, PENDING = 1, INVALIDATE = 2, FIELD = 3, VARIABLE = 4, OWNER = 5;
    private static final String[][] ALIASES = {
            {"executeBindings", "d", "e", "a"},
            {"hasPendingBindings", "j", "k"},
            {"invalidateAll", "l", "m"},
            {"onFieldChange", "o", "p"},
            {"setVariable", "u"},
            {"setLifecycleOwner", "s", "t"},
    };
    private static final Map<Class<?>, String[]> OVERRIDES = new ConcurrentHashMap<>();

    private static String[] overrides(Class<?> cls) {
        return OVERRIDES.computeIfAbsent(cls, c -> {
            String[] found = new String[ALIASES.length];
            for (Class<?> k = c; k != ViewDataBinding.class && k != null; k = k.getSuperclass()) {
                for (Method method : k.getDeclaredMethods()) {
                    if (Modifier.isStatic(method.getModifiers()) || method.isBridge()) continue;
                    Class<?>[] p = method.getParameterTypes();
                    int op = -1;
                    if (p.length == 0 && method.getReturnType() == void.class) op = indexOf(method.getName(), EXEC, INVALIDATE);
                    else if (p.length == 0 && method.getReturnType() == boolean.class) op = indexOf(method.getName(), PENDING);
                    else if (p.length == 3 && p[0] == int.class && p[1] == int.class && p[2] == Object.class) op = indexOf(method.getName(), FIELD);
                    else if (p.length == 2 && p[0] == int.class && p[1] == Object.class) op = indexOf(method.getName(), VARIABLE);
                    else if (p.length == 1 && p[0] == LifecycleOwner.class) op = indexOf(method.getName(), OWNER);
                    if (op >= 0 && found[op] == null) found[op] = method.getName();
                }
            }
            return found;
        });
    }

    private static int indexOf(String name, int... ops) {
        for (int op : ops) for (String alias : ALIASES[op]) if (alias.equals(name)) return op;
        return -1;
    }

    // ---- the operations the generated classes implement, under each of their names -------------------------------

    /** Writes the bound values into the views. */
    public void executeBindings() { callExecute("executeBindings"); }
    public void d() { callExecute("d"); }
    /** executeBindings where the subclass overrides e (family B); executePendingBindings otherwise (family A). */
    public void e() { if ("e".equals(names[EXEC])) callExecute("e"); else executePendingBindings(); }

    private void callExecute(String caller) {
        String name = names[EXEC];
        if (name == null || name.equals(caller)) return;
        switch (name) {
            case "executeBindings": executeBindings(); break;
            case "d": d(); break;
            case "e": e(); break;
        }
    }

    public boolean hasPendingBindings() { return callPending("hasPendingBindings"); }
    public boolean j() { return callPending("j"); }
    public boolean k() { return callPending("k"); }

    private boolean callPending(String caller) {
        String name = names[PENDING];
        if (name == null || name.equals(caller)) return false;
        switch (name) {
            case "hasPendingBindings": return hasPendingBindings();
            case "j": return j();
            default: return k();
        }
    }

    /** Marks every binding dirty and asks for a rebind. */
    public void invalidateAll() { callInvalidate("invalidateAll"); }
    public void l() { callInvalidate("l"); }
    public void m() { callInvalidate("m"); }

    private void callInvalidate(String caller) {
        String name = names[INVALIDATE];
        if (name == null || name.equals(caller)) return;
        switch (name) {
            case "invalidateAll": invalidateAll(); break;
            case "l": l(); break;
            default: m(); break;
        }
    }

    /** Called when an observed field (a LiveData in a local field slot) changes; true when a rebind is needed. */
    protected boolean onFieldChange(int localFieldId, int fieldId, Object object) { return callField("onFieldChange", localFieldId, fieldId, object); }
    public boolean o(int localFieldId, int fieldId, Object object) { return callField("o", localFieldId, fieldId, object); }
    public boolean p(int localFieldId, int fieldId, Object object) { return callField("p", localFieldId, fieldId, object); }

    private boolean callField(String caller, int localFieldId, int fieldId, Object object) {
        String name = names[FIELD];
        if (name == null || name.equals(caller)) return false;
        switch (name) {
            case "onFieldChange": return onFieldChange(localFieldId, fieldId, object);
            case "o": return o(localFieldId, fieldId, object);
            default: return p(localFieldId, fieldId, object);
        }
    }

    /** Sets the layout variable with the given BR id; false when the layout has no such variable. */
    public boolean setVariable(int variableId, Object value) { return callVariable("setVariable", variableId, value); }
    public boolean u(int variableId, Object value) { return callVariable("u", variableId, value); }

    private boolean callVariable(String caller, int variableId, Object value) {
        String name = names[VARIABLE];
        if (name == null || name.equals(caller)) return false;
        return "setVariable".equals(name) ? setVariable(variableId, value) : u(variableId, value);
    }

    /**
     * Sets the owner whose lifecycle the LiveData of this binding is observed with. A subclass that overrides one of
     * the names (to hand the owner to its included bindings) calls super, which lands here once.
     */
    public void setLifecycleOwner(LifecycleOwner owner) { callOwner("setLifecycleOwner", owner); }
    public void s(LifecycleOwner owner) { callOwner("s", owner); }
    public void t(LifecycleOwner owner) { callOwner("t", owner); }

    private boolean inOwnerCall;

    private void callOwner(String caller, LifecycleOwner owner) {
        String name = names[OWNER];
        if (name == null || name.equals(caller) || inOwnerCall) {
            applyLifecycleOwner(owner);
            return;
        }
        inOwnerCall = true;
        try {
            switch (name) {
                case "setLifecycleOwner": setLifecycleOwner(owner); break;
                case "s": s(owner); break;
                default: t(owner); break;
            }
        } finally {
            inOwnerCall = false;
        }
    }

    private void applyLifecycleOwner(LifecycleOwner owner) {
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
        ViewDataBinding parent = containing();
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

    public void q() { requestRebind(); }
    public void r() { requestRebind(); }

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

    private ViewDataBinding containing() {
        return mContainingBinding != null ? mContainingBinding : j != null ? j : i;
    }

    /**
     * Runs the pending bindings now (the containing binding's, for an included one; its own when the containing
     * binding is executing and hands on to it).
     */
    public void executePendingBindings() {
        ViewDataBinding parent = containing();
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

    public void f() { executePendingBindings(); }
    public void g() { executePendingBindings(); }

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

    public boolean w(int localFieldId, LiveData<?> liveData) { return updateLiveDataRegistration(localFieldId, liveData); }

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
            if (target != null && callField(null, localFieldId, 0, target)) requestRebind();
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

    public void b(int fieldId) { notifyPropertyChanged(fieldId); }
    public void c(int fieldId) { notifyPropertyChanged(fieldId); }

    // ---- root and tags -----------------------------------------------------------------------------------------

    @Override
    public View getRoot() { return mRoot; }

    public void setRootTag(View view) { view.setTag(tagKey(view), this); }
    protected void setRootTag(View[] views) { for (View view : views) setRootTag(view); }
    public void t(View view) { setRootTag(view); }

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

        public void a(int index, String[] layouts, int[] indexes, int[] layoutIds) { setIncludes(index, layouts, indexes, layoutIds); }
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

    public static Object[] n(View root, int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
        return mapBindings(root, numBindings, includes, viewsWithIds);
    }

    public static Object[] o(View root, int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
        return mapBindings(root, numBindings, includes, viewsWithIds);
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
    public static int h(int resourceId, View view) { return getColorFromResource(view, resourceId); }
    public static int i(int resourceId, View view) { return getColorFromResource(view, resourceId); }

    /** The list element at index, or null out of range. */
    public static <T> T getFromList(List<T> list, int index) {
        return list == null || index < 0 || index >= list.size() ? null : list.get(index);
    }
    public static <T> T i(int index, List<T> list) { return getFromList(list, index); }

    public static boolean safeUnbox(Boolean value) { return value != null && value; }
    public static int safeUnbox(Integer value) { return value == null ? 0 : value; }
    public static long safeUnbox(Long value) { return value == null ? 0L : value; }
    public static double safeUnbox(Double value) { return value == null ? 0.0 : value; }
    public static float safeUnbox(Float value) { return value == null ? 0f : value; }
    public static char safeUnbox(Character value) { return value == null ? '\u0000' : value; }
    public static boolean r(Boolean value) { return safeUnbox(value); }
    public static boolean s(Boolean value) { return safeUnbox(value); }
}
