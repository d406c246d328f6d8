package com.bralalin.mobile.videoplayer.util

/**
 * What the player screen shows: the spinner while loading, the controls while playing or paused,
 * the status overlay once ended or failed. The player screen tells them apart by their order.
 */
enum class CustomPlaybackState {
    LOADING,
    PLAYING,
    PAUSED,
    ENDED,
    ERROR,
}
