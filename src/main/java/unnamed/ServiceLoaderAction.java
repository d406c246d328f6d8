/*
 * Builds, as a PrivilegedAction, a ServiceLoader for SLF4JServiceProvider through the given class
 * loader. ServiceLoader finds providers lazily, on iteration, not in run.
 */
package unnamed;

import java.security.PrivilegedAction;
import java.util.ServiceLoader;

import org.slf4j.spi.SLF4JServiceProvider;

public final class ServiceLoaderAction implements PrivilegedAction {
    public final ClassLoader loader;

    public ServiceLoaderAction(ClassLoader classLoader) {
        this.loader = classLoader;
    }

    @Override
    public final Object run() {
        return ServiceLoader.load(SLF4JServiceProvider.class, this.loader);
    }
}
