package core.utils

import android.content.res.Resources

/** The application's resources, for callers that name them so. */
val appResources: Resources
    get() = appContext.resources
