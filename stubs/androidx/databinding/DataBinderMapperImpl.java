/*
 * Stand-in for androidx.databinding.DataBinderMapperImpl, which the data binding compiler generates for an app
 * (not served). It merges the app's mapper, com.bralalin.mobile.DataBinderMapperImpl, with the mappers that one
 * depends on. Until the app's mapper is in the build (it names the binding class of every layout), and for a
 * layout it does not number, the binding class follows the compiler's naming: layout foo_bar binds with
 * com.bralalin.mobile.databinding.FooBarBindingImpl, or FooBarBinding where that class is concrete.
 */
package androidx.databinding;

import android.view.View;

import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    private static final String APP_MAPPER = "com.bralalin.mobile.DataBinderMapperImpl";
    private static final String BINDING_PACKAGE = "com.bralalin.mobile.databinding.";

    private final List<DataBinderMapper> mappers = new ArrayList<>();

    public DataBinderMapperImpl() {
        try {
            add((DataBinderMapper) Class.forName(APP_MAPPER).getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException | LinkageError e) {
            // the app's mapper is not in the build yet: bindings are found by name
        }
    }

    private void add(DataBinderMapper mapper) {
        for (DataBinderMapper known : mappers) if (known.getClass() == mapper.getClass()) return;
        mappers.add(mapper);
        for (DataBinderMapper dependency : mapper.collectDependencies()) add(dependency);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        for (DataBinderMapper mapper : mappers) {
            ViewDataBinding binding = mapper.getDataBinder(bindingComponent, view, layoutId);
            if (binding != null) return binding;
        }
        return byName(layoutId, view);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        for (DataBinderMapper mapper : mappers) {
            ViewDataBinding binding = mapper.getDataBinder(bindingComponent, views, layoutId);
            if (binding != null) return binding;
        }
        return null;
    }

    private static ViewDataBinding byName(int layoutId, View view) {
        String layout = view.getResources().getResourceEntryName(layoutId);
        StringBuilder name = new StringBuilder();
        for (String part : layout.split("_")) {
            if (part.isEmpty()) continue;
            name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        }
        name.append("Binding");
        for (String candidate : new String[] {name + "Impl", name.toString()}) {
            Class<?> cls;
            try {
                cls = Class.forName(BINDING_PACKAGE + candidate);
            } catch (ClassNotFoundException | LinkageError e) {
                continue;
            }
            if (!ViewDataBinding.class.isAssignableFrom(cls) || Modifier.isAbstract(cls.getModifiers())) continue;
            try {
                for (Constructor<?> constructor : cls.getDeclaredConstructors()) {
                    Class<?>[] p = constructor.getParameterTypes();
                    constructor.setAccessible(true);
                    if (p.length == 1 && p[0] == View.class) return (ViewDataBinding) constructor.newInstance(view);
                    if (p.length == 2 && p[0] == DataBindingComponent.class && p[1] == View.class) {
                        return (ViewDataBinding) constructor.newInstance(null, view);
                    }
                }
            } catch (java.lang.reflect.InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) throw (RuntimeException) cause;
                throw new IllegalStateException(cause);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        return null;
    }
}
