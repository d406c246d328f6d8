/*
 * Holds one subtitle's URL and title, Serializable; the title defaults to "English".
 */
package com.bralalin.mobile.videoplayer.argument

import java.io.Serializable

data class VideoSubtitle(val title: String = "English", val url: String) : Serializable
