/*
 * Supplies CameraX with a Camera2-backed device surface manager, built from the context, camera
 * manager and linked set passed in.
 */
package unnamed;

import android.content.Context;

import androidx.camera.camera2.internal.Camera2DeviceSurfaceManager;
import androidx.camera.camera2.internal.compat.CameraManagerCompat;
import androidx.camera.core.CameraUnavailableException;
import androidx.camera.core.InitializationException;
import androidx.camera.core.impl.CameraDeviceSurfaceManager;

import java.util.LinkedHashSet;

public final class Camera2SurfaceManagerProvider implements CameraDeviceSurfaceManager.Provider {
    public final Camera2DeviceSurfaceManager a(Context context, CameraManagerCompat cameraManagerCompat, LinkedHashSet linkedHashSet) throws InitializationException {
        try {
            return new Camera2DeviceSurfaceManager(context, cameraManagerCompat, linkedHashSet);
        } catch (CameraUnavailableException e) {
            throw new InitializationException(e);
        }
    }
}
