/*
 * Turns the enum name held in a string resource into a ResponsiveSize.
 */
@file:JvmName("ResponsiveKt")

package com.bralalin.mobile.contentmanagement.model

import core.bralalin.content.model.ResponsiveSize
import core.utils.getAppContext

fun getValue(resId: Int) = ResponsiveSize.valueOf(getAppContext().getString(resId))
