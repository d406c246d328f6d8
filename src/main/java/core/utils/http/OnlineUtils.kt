/*
 * Reports whether a Wi-Fi, mobile or Bluetooth network is connected or connecting, using the
 * application's ConnectivityManager.
 */
package core.utils.http

import android.content.Context
import android.net.ConnectivityManager
import core.utils.coreApplication

fun isOnline(): Boolean {
    val connectivity = coreApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val wifi = connectivity.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
    val mobile = connectivity.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)
    val bluetooth = connectivity.getNetworkInfo(ConnectivityManager.TYPE_BLUETOOTH)

    // A null NetworkInfo for a type counts as not connected for that type.
    return wifi?.isConnectedOrConnecting == true ||
            mobile?.isConnectedOrConnecting == true ||
            bluetooth?.isConnectedOrConnecting == true
}
