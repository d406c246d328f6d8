package core.bralalin.utils.updateutils

import core.bralalin.utils.updateutils.model.FeatureFlag
import core.bralalin.utils.updateutils.model.FeatureFlagState

/**
 * The app's feature flags. A flag is on when the debug override "<name>Debug" says so, else when
 * the Android (or shared) update gate lists it ON for this version, else when [defaultOn].
 */
enum class FeatureFlagName(val defaultOn: Boolean = false) {
    enableAccertify,
    enableAndroidLegacyScanner,
    enableAutoCompare,
    enableCertifyTax,
    enableCustomWindowTreatments,
    enableCybersource,
    enableInAppReviews,
    enableNewCheckout,
    enableNewCustomOneDimAfterFix,
    enableOnMyWay,
    enableOrderDelegateEmail,
    enableOrderPickupDelegate,
    enableOrderTrackerQRCodes,
    enableProductGallerySwipePaging,
    enableProductScreenTransitions,
    enablePromoCountdown,
    enableSASSRecommendations,
    enableTaxExemptManagement,
    enableWebviewFontScaling,
    enableXlProductImages;

    fun debugOverride(): Boolean? = updateGateSettings().getStringOrNull("${name}Debug")?.toBoolean()

    fun storedFlag(): FeatureFlag? =
        UpdateGateUtils.cachedGate?.lazyAndroidGate?.value?.featureFlags?.firstOrNull {
            it.feature == name && core.utils.getAppVersionCode() in it.minVersion..it.maxVersion
        }

    fun isEnabled(): Boolean = debugOverride() ?: storedFlag()?.let { it.state == FeatureFlagState.ON } ?: defaultOn

    /** The same state as [isEnabled], for the callers that read it as a property. */
    val isEnabled: Boolean
        @JvmName("enabled") get() = isEnabled()

    fun setEnabled(enabled: Boolean) = updateGateSettings().putString("${name}Debug", enabled.toString())

    fun loadFlag(): Boolean = isEnabled()
}
