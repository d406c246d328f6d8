/*
 * Maps each bundle kind to its roll-up and child type strings; only fixed bundles hide their
 * components.
 */
package core.bralalin.cart.model

enum class BundleType(val type: String, val childType: String, val showComponents: Boolean = true) {
    FIXED_BUNDLE("fixed_bundle_roll_up", "fixed_bundle", false),
    MML("mml_roll_up", "mml"),
    CUSTOM("external_custom_roll_up", "external_custom")
}
