package core.utils

/** The application, for callers that ask for it by a function. */
fun getAppContext(): CoreApplication = appContext

fun coreApplication(): CoreApplication = appContext
