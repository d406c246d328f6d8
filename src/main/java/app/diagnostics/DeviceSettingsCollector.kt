package app.diagnostics

import android.accessibilityservice.AccessibilityServiceInfo
import android.app.usage.UsageStatsManager
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.os.SystemClock
import android.provider.Settings
import android.view.accessibility.AccessibilityManager
import java.util.Locale
import java.util.TimeZone
import unnamed.defaultPackageInfoFlags

internal suspend fun SettingsStore.collectDeviceSettings(owner: DeviceInfoProvider) {
    collect("device_language") { Locale.getDefault().language }
    collect("device_country") { Locale.getDefault().country }
    // Same values as device_country and device_language, stored again under separate keys.
    collect("country_code_cl") { Locale.getDefault().country }
    collect("language_code_cl") { Locale.getDefault().language }
    // toLanguageTag gives the BCP 47 form such as "en-US", while toString below gives "en_US".
    collect("locale_identifier_cl") { Locale.getDefault().toLanguageTag() }
    collect("device_locale") { Locale.getDefault().toString() }
    collect("device_timezone") { TimeZone.getDefault().id }
    collect("default_input_method") {
        // Settings getString returns null for an unset key, so each of these entries can be null.
        Settings.Secure.getString(
            DeviceInfoProvider.contextOf(owner).contentResolver,
            Settings.Secure.DEFAULT_INPUT_METHOD
        )
    }
    collect("enabled_input_methods") {
        Settings.Secure.getString(
            DeviceInfoProvider.contextOf(owner).contentResolver,
            Settings.Secure.ENABLED_INPUT_METHODS
        )
    }
    collect("tts_default_pitch") {
        Settings.Secure.getString(
            DeviceInfoProvider.contextOf(owner).contentResolver,
            Settings.Secure.TTS_DEFAULT_PITCH
        )
    }
    collect("tts_default_rate") {
        Settings.Secure.getString(
            DeviceInfoProvider.contextOf(owner).contentResolver,
            Settings.Secure.TTS_DEFAULT_RATE
        )
    }
    collect("tts_default_synth") {
        Settings.Secure.getString(
            DeviceInfoProvider.contextOf(owner).contentResolver,
            Settings.Secure.TTS_DEFAULT_SYNTH
        )
    }
    collect("tts_enabled_plugins") {
        Settings.Secure.getString(
            DeviceInfoProvider.contextOf(owner).contentResolver,
            Settings.Secure.TTS_ENABLED_PLUGINS
        )
    }
    collect("skip_first_use_hint") {
        Settings.Secure.getString(
            DeviceInfoProvider.contextOf(owner).contentResolver,
            Settings.Secure.SKIP_FIRST_USE_HINTS
        )
    }
    collect("allowed_geolocation_origins") {
        Settings.Secure.getString(
            DeviceInfoProvider.contextOf(owner).contentResolver,
            Settings.Secure.ALLOWED_GEOLOCATION_ORIGINS
        )
    }
    collect("input_method_selector_visibility") {
        Settings.Secure.getString(
            DeviceInfoProvider.contextOf(owner).contentResolver,
            Settings.Secure.INPUT_METHOD_SELECTOR_VISIBILITY
        )
    }
    collect("airplane_mode_radios") {
        Settings.Global.getString(
            DeviceInfoProvider.contextOf(owner).contentResolver,
            Settings.Global.AIRPLANE_MODE_RADIOS
        )
    }
    collect("always_finish_activities") {
        Settings.Global.getString(
            DeviceInfoProvider.contextOf(owner).contentResolver,
            Settings.Global.ALWAYS_FINISH_ACTIVITIES
        )
    }
    collect("animator_duration_scale") {
        Settings.Global.getString(
            DeviceInfoProvider.contextOf(owner).contentResolver,
            Settings.Global.ANIMATOR_DURATION_SCALE
        )
    }
    collect("http_proxy") {
        Settings.Global.getString(
            DeviceInfoProvider.contextOf(owner).contentResolver,
            Settings.Global.HTTP_PROXY
        )
    }
    collect("network_preference") {
        Settings.Global.getString(
            DeviceInfoProvider.contextOf(owner).contentResolver,
            Settings.Global.NETWORK_PREFERENCE
        )
    }
    collect("stay_on_while_plugged_in") {
        Settings.Global.getString(
            DeviceInfoProvider.contextOf(owner).contentResolver,
            Settings.Global.STAY_ON_WHILE_PLUGGED_IN
        )
    }
    collect("usb_mass_storage_enabled") {
        Settings.Global.getString(
            DeviceInfoProvider.contextOf(owner).contentResolver,
            Settings.Global.USB_MASS_STORAGE_ENABLED
        )
    }
    collect("use_google_mail") {
        Settings.Global.getString(
            DeviceInfoProvider.contextOf(owner).contentResolver,
            Settings.Global.USE_GOOGLE_MAIL
        )
    }
    collect("airplane_mode_enabled") {
        Settings.Global.getString(
            DeviceInfoProvider.contextOf(owner).contentResolver,
            Settings.Global.AIRPLANE_MODE_ON
        )
    }
    collect("auto_date_time") {
        Settings.Global.getString(
            DeviceInfoProvider.contextOf(owner).contentResolver,
            Settings.Global.AUTO_TIME
        )
    }
    collect("usb_debugging") {
        Settings.Global.getString(
            DeviceInfoProvider.contextOf(owner).contentResolver,
            Settings.Global.ADB_ENABLED
        )
    }
    collect("auto_time_zone") {
        Settings.Global.getString(
            DeviceInfoProvider.contextOf(owner).contentResolver,
            Settings.Global.AUTO_TIME_ZONE
        )
    }
    collectValue("development_settings_enabled") {
        Settings.Global.getString(
            DeviceInfoProvider.contextOf(owner).contentResolver,
            Settings.Global.DEVELOPMENT_SETTINGS_ENABLED
        )
    }
    collect("transition_animation_scale") {
        Settings.Global.getString(
            DeviceInfoProvider.contextOf(owner).contentResolver,
            Settings.Global.TRANSITION_ANIMATION_SCALE
        )
    }
    collect("os_rom") { Build.DISPLAY }
    collect("install_non_market_apps") {
        Settings.Secure.getString(
            DeviceInfoProvider.contextOf(owner).contentResolver,
            Settings.Secure.INSTALL_NON_MARKET_APPS
        )
    }
    // Capacity of the filesystem holding the data directory, not its free space.
    collectValue("total_bytes") { StatFs(Environment.getDataDirectory().path).totalBytes }
    // A raw key, not an SDK constant; where the setting is absent, getString returns null.
    collectValue("knox_warranty_status") {
        Settings.Global.getString(
            DeviceInfoProvider.contextOf(owner).contentResolver,
            "knox_warranty_status"
        )
    }
    // getAppStandbyBucket exists only from API 28.
    collect(
        "app_standby_bucket",
        DeviceInfoProvider.dispatch(36868, owner) as ServiceRequirement
    ) {
        DeviceInfoProvider.contextOf(owner)
            .getSystemService(UsageStatsManager::class.java)
            .appStandbyBucket
    }
    // Estimated boot instant in wall-clock milliseconds: now minus time since boot, deep sleep
    // included. With now = 1,700,000,000,000 and elapsed = 3,600,000 the result is
    // 1,699,996,400,000. Changing the system clock moves this value.
    collect("last_boot_time") { System.currentTimeMillis() - SystemClock.elapsedRealtime() }
    collectFromService(
        "accessibility_services",
        ServiceRequirement.of(AccessibilityManager::class)
    ) {
        // FEEDBACK_ALL_MASK matches enabled services of every feedback type; only their ids are
        // kept. A null system service throws inside this block.
        DeviceInfoProvider.contextOf(owner)
            .getSystemService(AccessibilityManager::class.java)
            .getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_ALL_MASK)
            .map { it.id }
    }
    // The lookup failure is stored, not thrown here; each later block calls getOrThrow, so a
    // missing PackageManager surfaces inside that block rather than ending this function.
    val packageManager = runCatching {
        DeviceInfoProvider.contextOf(owner).packageManager
            ?: throw IllegalArgumentException("Unable to access ${PackageManager::class.qualifiedName}")
    }
    // If packageManager failed, getOrThrow rethrows that same exception, and packageInfo holds it
    // too. API 33 and up take the flags-object overload; older releases use the int form with 0
    // flags.
    val packageInfo = runCatching {
        val pm = packageManager.getOrThrow()
        if (Build.VERSION.SDK_INT >= 33) pm.getPackageInfo(
            DeviceInfoProvider.contextOf(owner).packageName, defaultPackageInfoFlags()
        ) else pm.getPackageInfo(DeviceInfoProvider.contextOf(owner).packageName, 0)
    }

    collectFlag("is_safe_mode") { packageManager.getOrThrow().isSafeMode }
    // versionName may be null when the manifest declares none.
    collect("app_version_number", null) { packageInfo.getOrThrow().versionName }
    collect("parent_app_installer_name") {
        // The platform returns null when no installer is recorded, as with adb installs.
        packageManager.getOrThrow().getInstallerPackageName(packageInfo.getOrThrow().packageName)
    }
    // No usable collector type exists for these entries, so any entry fails.
    for (extra in CollectorRegistry.dispatch(48386, owner) as Collection<*>) {
        if (extra != null) throw ClassCastException()
        throw NullPointerException()
    }
}
