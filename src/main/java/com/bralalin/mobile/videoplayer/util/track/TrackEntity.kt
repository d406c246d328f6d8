/*
 * One row of a track menu: its title and whether it is selected.
 */
package com.bralalin.mobile.videoplayer.util.track

import java.io.Serializable

data class TrackEntity(val title: String, val isSelected: Boolean) : Serializable
