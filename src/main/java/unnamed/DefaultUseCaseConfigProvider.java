package unnamed;

import androidx.camera.core.impl.UseCaseConfigFactory;

/**
 * Empty UseCaseConfigFactory.Provider.
 */
public final class DefaultUseCaseConfigProvider implements UseCaseConfigFactory.Provider {
}
