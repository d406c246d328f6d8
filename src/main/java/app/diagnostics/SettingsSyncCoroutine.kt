/*
 * Collects a fixed list of device settings into a result session, one named setting at a time,
 * each paired with its own callback built around the same host. All calls run in order inside one
 * suspending invocation, so each call finishes before the next one starts. Most entries use
 * collectSetting, while wait_for_debugger and font_scale go through collectSettingValue instead.
 */
package app.diagnostics

internal class SettingsSyncCoroutine(private val host: ServiceInstance) {

    /**
     * Each call passes the same session, two null arguments, a fresh callback and, for all but one
     * entry, 30 as the final argument.
     */
    suspend operator fun invoke(session: ResultCollector) {
        // Every callback except the external storage one is built on this same host.
        val diag = host
        ResultCollector.collectSettingValue(session, "wait_for_debugger", null, null, WaitForDebuggerCallback(diag, null), 30)
        ResultCollector.collectSetting(session, "wifi_networks_available_notification_on", null, null, WifiNotificationCallback(diag, null), 30)
        ResultCollector.collectSetting(session, "accelerometer_rotation", null, null, AccelerometerRotationCallback(diag, null), 30)
        ResultCollector.collectSetting(session, "dtmf_tone_type_when_dialing", null, null, DtmfToneTypeCallback(diag, null), 30)
        ResultCollector.collectSetting(session, "dtmf_tone_when_dialing", null, null, DtmfToneCallback(diag, null), 30)
        ResultCollector.collectSetting(session, "end_button_behavior", null, null, EndButtonCallback(diag, null), 30)
        ResultCollector.collectSettingValue(session, "font_scale", null, null, FontScaleCallback(diag, null), 30)
        ResultCollector.collectSetting(session, "haptic_feedback_enabled", null, null, HapticFeedbackCallback(diag, null), 30)
        ResultCollector.collectSetting(session, "mode_ringer_streams_affected", null, null, RingerStreamsCallback(diag, null), 30)
        ResultCollector.collectSetting(session, "notification_sound", null, null, NotificationSoundCallback(diag, null), 30)
        ResultCollector.collectSetting(session, "mute_streams_affected", null, null, MuteStreamsCallback(diag, null), 30)
        ResultCollector.collectSetting(session, "ringtone", null, null, RingtoneCallback(diag, null), 30)
        ResultCollector.collectSetting(session, "screen_brightness", null, null, ScreenBrightnessCallback(diag, null), 30)
        ResultCollector.collectSetting(session, "screen_brightness_mode", null, null, ScreenBrightnessModeCallback(diag, null), 30)
        ResultCollector.collectSetting(session, "screen_off_timeout", null, null, ScreenOffTimeoutCallback(diag, null), 30)
        ResultCollector.collectSetting(session, "sound_effects_enabled", null, null, SoundEffectsCallback(diag, null), 30)
        ResultCollector.collectSetting(session, "text_auto_caps", null, null, TextAutoCapsCallback(diag, null), 30)
        ResultCollector.collectSetting(session, "text_auto_punctuate", null, null, TextAutoPunctuateCallback(diag, null), 30)
        ResultCollector.collectSetting(session, "text_auto_replace", null, null, TextAutoReplaceCallback(diag, null), 30)
        ResultCollector.collectSetting(session, "text_show_password", null, null, TextShowPasswordCallback(diag, null), 30)
        ResultCollector.collectSetting(session, "time_12_24", null, null, Time1224Callback(diag, null), 30)
        ResultCollector.collectSetting(session, "vibrate_on", null, null, VibrateOnCallback(diag, null), 30)
        // Unlike every other entry, vibrate_when_ringing gets a CheckResult built from 23 as its
        // second argument and 26 instead of 30 as its last.
        val gte23 = CheckResult.of(23)
        ResultCollector.collectSetting(session, "vibrate_when_ringing", gte23, null, VibrateWhenRingingCallback(diag, null), 26)
        // ExternalStorageCallback receives 1 where the other callbacks receive host.
        ResultCollector.collectSetting(session, "external_storage_state", null, null, ExternalStorageCallback(1, null), 30)
        // accessibility_enabled is the last setting collected before the function returns.
        ResultCollector.collectSetting(session, "accessibility_enabled", null, null, AccessibilityCallback(diag, null), 30)
    }
}
