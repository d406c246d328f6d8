package core.bralalin.networking

/** The current environment, for callers that ask for it by a function. */
fun getEnvironment(): MenardEnvironment = currentEnvironment

fun getEnvironmentId(): String = environmentId

fun getPlatformCode(): String = platformCode

fun getAppSession(): String = appSessionUuid

fun getUserAgent(): String = buildUserAgent()

fun getVisitorId(): () -> String = visitorId
