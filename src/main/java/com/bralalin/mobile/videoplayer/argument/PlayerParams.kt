/*
 * Holds a video URL and its subtitle list as one Serializable value.
 */
package com.bralalin.mobile.videoplayer.argument

import java.io.Serializable

data class PlayerParams(val url: String, val subtitles: List<VideoSubtitle>) : Serializable
