package com.bralalin.mobile.utils

import core.bralalin.networking.flavors
import core.bralalin.utils.Flavors

/** True when the app is this flavor. */
fun Flavors.matchesFlavor(): Boolean = flavors == this

@JvmName("matchesFlavorOf")
fun matchesFlavor(flavor: Flavors): Boolean = flavor.matchesFlavor()
