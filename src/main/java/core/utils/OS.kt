package core.utils

/** The platform the shared code runs on. */
enum class OS {
    ANDROID,
    IOS,
}
