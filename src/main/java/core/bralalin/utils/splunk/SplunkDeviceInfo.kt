/*
 * Serializable device snapshot whose defaults read the app version, build code, platform name and
 * OS version each time one is constructed.
 */
package core.bralalin.utils.splunk

import core.utils.appVersionName
import core.utils.getAppVersionCode
import core.utils.osVersion
import core.utils.platform
import kotlinx.serialization.Serializable

@Serializable
class SplunkDeviceInfo(
    val appVersion: String? = appVersionName,
    val appBuildNumber: Long = getAppVersionCode(),
    val devicePlatform: String = platform.name,
    val devicePlatformVersion: String = osVersion
)
