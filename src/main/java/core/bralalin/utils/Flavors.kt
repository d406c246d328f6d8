package core.bralalin.utils

/** The builds of the app: the store app, the credit kiosk and the internal one. */
enum class Flavors {
    GENERAL,
    CREDITKIOSK,
    INTERNAL,
}
