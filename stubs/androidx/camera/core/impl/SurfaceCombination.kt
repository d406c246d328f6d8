/*
 * Stand-in for CameraX's surface configurations (androidx.camera.core.impl), which no registry
 * serves: a stream's format and size, and a combination of streams that a camera can run at once.
 * Only the members that unnamed/UtilFunctions calls.
 */
package androidx.camera.core.impl

/** One stream a camera outputs: its format ([ConfigType]) and size class ([ConfigSize]). */
data class SurfaceConfig(val configType: ConfigType, val configSize: ConfigSize) {
    enum class ConfigType { PRIV, YUV, JPEG, JPEG_R, RAW }

    enum class ConfigSize { VGA, s720p, PREVIEW, s1440p, RECORD, MAXIMUM, ULTRA_MAXIMUM, NOT_SUPPORT }

    companion object {
        @JvmStatic
        fun create(type: ConfigType, size: ConfigSize): SurfaceConfig = SurfaceConfig(type, size)
    }
}

/** The streams of one combination, in the order they were added. */
class SurfaceCombination {
    val surfaceConfigList: MutableList<SurfaceConfig> = mutableListOf()

    fun addSurfaceConfig(surfaceConfig: SurfaceConfig): Boolean = surfaceConfigList.add(surfaceConfig)
}
