/*
 * Checks a camera's maximum autofocus region count, passed in untyped.
 */
package app.diagnostics

import android.hardware.camera2.CameraCharacteristics
import unnamed.Helpers

internal class CameraRegionCheck(private val value: Any) {
    suspend operator fun invoke(): Boolean {
        Helpers.verify(Unit, value)
        // A missing key yields true and only zero yields false; a value that is not
        // CameraCharacteristics throws ClassCastException.
        return (value as CameraCharacteristics).get(CameraCharacteristics.CONTROL_MAX_REGIONS_AF)?.let { it.toInt() != 0 } ?: true
    }
}
