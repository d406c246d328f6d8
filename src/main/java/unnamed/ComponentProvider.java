/*
 * Produces Firebase components on demand for three cases chosen at construction. It can
 * instantiate a ComponentRegistrar from a class name, return a registrar already built, or create
 * an IidStore for a FirebaseApp. The stored value must match the case (a String, a
 * ComponentRegistrar or a FirebaseApp), or get throws ClassCastException.
 */
package unnamed;

import com.google.firebase.FirebaseApp;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.InvalidRegistrarException;
import com.google.firebase.inject.Provider;
import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.installations.local.IidStore;

import java.lang.reflect.InvocationTargetException;

public final class ComponentProvider implements Provider {
    public final Object value;
    public final int selector;

    public ComponentProvider(Object obj, int i) {
        this.selector = i;
        this.value = obj;
    }

    @Override
    public final Object get() {
        int i = this.selector;
        Object obj = this.value;
        switch (i) {
            case 0:
                // Instantiation needs a no-argument constructor that this code may access. A
                // private or missing one ends in InvalidRegistrarException, as does a class that
                // does not implement ComponentRegistrar.
                String className = (String) obj;
                try {
                    Class<ComponentRegistrar> registrarClass = ComponentRegistrar.class;
                    Class<?> loadedClass = Class.forName(className);
                    // The type check comes before construction, so the constructor of an unrelated
                    // class never runs.
                    if (!registrarClass.isAssignableFrom(loadedClass)) {
                        throw new InvalidRegistrarException("Class ".concat(className) + " is not an instance of com.google.firebase.components.ComponentRegistrar");
                    }
                    return (ComponentRegistrar) loadedClass.getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
                } catch (ClassNotFoundException unused) {
                    // A registrar that is not on the classpath is skipped
                    return null;
                } catch (IllegalAccessException e) {
                    throw new InvalidRegistrarException("Could not instantiate ".concat(className) + ".", e);
                } catch (InstantiationException e) {
                    throw new InvalidRegistrarException("Could not instantiate ".concat(className) + ".", e);
                } catch (NoSuchMethodException e) {
                    throw new InvalidRegistrarException("Could not instantiate ".concat(className), e);
                } catch (InvocationTargetException e) {
                    throw new InvalidRegistrarException("Could not instantiate ".concat(className), e);
                }
            case 1:
                return (ComponentRegistrar) obj;
            default:
                final FirebaseApp firebaseApp = (FirebaseApp) obj;
                Object installationsState = FirebaseInstallations.m;
                // A new IidStore is built on every get; nothing is cached.
                return new IidStore(firebaseApp);
        }
    }
}
