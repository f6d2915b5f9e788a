/*
 * Reports whether the device's active network is connected. When there is no active network, the
 * result is false.
 */
package com.ralvodor.waterreminder.util

import android.content.Context
import android.net.ConnectivityManager

class ConnectivityInfo(private val context: Context) {

    fun isOnline(): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return connectivityManager.activeNetworkInfo?.isConnected == true
    }
}
