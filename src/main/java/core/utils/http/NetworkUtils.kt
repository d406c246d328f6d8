/*
 * Exposes the IO coroutine dispatcher and a connectivity check built on the application context
 * from coreApplication. The check asks ConnectivityManager about the Wi-Fi, mobile and Bluetooth
 * network types only.
 */
package core.utils.http

import android.content.Context
import android.net.ConnectivityManager

import core.utils.coreApplication

import kotlinx.coroutines.Dispatchers

val ioDispatcher = Dispatchers.IO

fun isNetworkAvailable(): Boolean {
    val cm = coreApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val networkWifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
    val networkMobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)
    val networkBluetooth = cm.getNetworkInfo(ConnectivityManager.TYPE_BLUETOOTH)

    // A type with no network info counts as down. A network that is still connecting already
    // counts as available.
    return (networkWifi != null && networkWifi.isConnectedOrConnecting) ||
            (networkMobile != null && networkMobile.isConnectedOrConnecting) ||
            (networkBluetooth != null && networkBluetooth.isConnectedOrConnecting)

}
