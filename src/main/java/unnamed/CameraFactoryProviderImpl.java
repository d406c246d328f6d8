/*
 * Declares the CameraX camera factory provider interface but adds no members of its own.
 */
package unnamed;

import androidx.camera.core.impl.CameraFactory$Provider;

public final class CameraFactoryProviderImpl implements CameraFactory$Provider {
}
