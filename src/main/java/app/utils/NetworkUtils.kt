package app.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Log

/** The app's part of AppUtils; AppUtils.kt beside this file holds library internals and stays out of the build. */
class AppUtils {

    companion object {
        // True when the active network uses a cellular, Wi-Fi or Ethernet transport.
        @JvmStatic
        fun hasInternetConnection(context: Context): Boolean {
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val actNetworkInfo =  connectivityManager.activeNetwork
            val networkCaps = connectivityManager.getNetworkCapabilities(actNetworkInfo)

            // Null capabilities, as when there is no active network, give false. Only the
            // transport is checked here.
            return networkCaps?.run {
                when {
                    hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {
                        Log.i("Internet", "NetworkCapabilities.TRANSPORT_CELLULAR")
                        true
                    }
                    hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> {
                        Log.i("Internet","NetworkCapabilities.TRANSPORT_WIFI")
                        true
                    }
                    hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> {
                        Log.i("Internet","NetworkCapabilities.TRANSPORT_ETHERNET")
                        true
                    }
                    else -> false
                }
            } ?: false
        }

        @JvmStatic
        inline fun Int.hasFlag(flag:Int) = this and flag == flag
    }
}
