@file:JvmName("BundleUtils")

package com.bralalin.mobile.utils

import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.BundleCompat

/** Puts a parcelable that [getParcelableWithClass] reads back by its class. */
fun Bundle.putParcelableWithClass(key: String, value: Parcelable?) = putParcelable(key, value)

/** The same, in the form that names the bundle first. */
@JvmName("putParcelableWithClassOf")
fun putParcelableWithClass(bundle: Bundle, key: String, value: Parcelable?) = bundle.putParcelable(key, value)

/** The parcelable under [key] when it is a [T], else null. */
inline fun <reified T : Parcelable> Bundle.getParcelableWithClass(key: String): T? =
    BundleCompat.getParcelable(this, key, T::class.java)

/** The string under [key], which is removed from the bundle so that it is read only once. */
fun Bundle.popString(key: String): String? = getString(key).also { remove(key) }

/** The same, in the form that names the bundle first. */
@JvmName("popStringOf")
fun popString(bundle: Bundle, key: String): String? = bundle.popString(key)
