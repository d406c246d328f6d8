package core.utils

import android.content.res.Resources

/** The application, for callers that ask for it by a function. */
fun getAppContext(): CoreApplication = appContext

fun coreApplication(): CoreApplication = appContext

fun getAppResources(): Resources = appContext.resources

fun getResources(): Resources = appContext.resources

/** The application's resources, under the name some screens read them by. */
val resources2: Resources get() = appContext.resources

/** The application, under the name the content screens read it by. */
val application: CoreApplication get() = appContext
