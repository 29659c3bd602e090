/*
 * Reports the device's network type and connectivity flags through one implementation chosen per
 * process. On Android N and later, a callback-driven manager caches the default network's
 * capabilities in volatile fields. If registering that callback fails, the cause is logged and the
 * polling implementation used on M takes over; it queries the active network's capabilities on
 * every call. Below M, the legacy NetworkInfo API is read instead. Companion helpers turn
 * capabilities into type strings and transport checks for the two newer implementations.
 */
package tv.twitch.android.network

import android.annotation.TargetApi
import android.net.ConnectivityManager
import android.net.ConnectivityManager.NetworkCallback
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Build

import tv.twitch.android.app.core.AndroidVersion
import tv.twitch.android.app.core.ApplicationContext
import tv.twitch.android.core.crashreporter.CrashReporter

abstract class NetworkManager {
    companion object {
        /**
         * Chosen on first access and kept afterwards. By default, lazy synchronizes this, so
         * concurrent first calls build only one manager.
         */
        val instance by lazy {
            val androidVersion = AndroidVersion()
            if (androidVersion.atLeastN()) {
                try {
                    AsyncNetworkManager()
                } catch (exception: AsyncNetworkManager.RegisterCallbackException) {
                    CrashReporter.logException(exception.cause)
                    NetworkManagerImpl()
                }
            } else if (androidVersion.atLeastM()) {
                NetworkManagerImpl()
            } else {
                NetworkManagerImplCompat()
            }
        }

        /**
         * Order decides the result when several transports match: wifi, cellular, bluetooth,
         * ethernet. For example, INTERNET with both wifi and VPN transports gives "wifi". A
         * VPN-only network with INTERNET gives "unknown", and so does a wifi network lacking
         * INTERNET, because isCapableOfType requires that capability. Null gives "none".
         */
        private fun getNetworkTypeAsString(networkCapabilities: NetworkCapabilities?): String {
            if (networkCapabilities == null) {
                return "none"
            } else if (isCapableOfType(networkCapabilities, NetworkCapabilities.TRANSPORT_WIFI)) {
                return "wifi"
            } else if (isCapableOfType(
                    networkCapabilities,
                    NetworkCapabilities.TRANSPORT_CELLULAR
                )
            ) {
                return "cellular"
            } else if (isCapableOfType(
                    networkCapabilities,
                    NetworkCapabilities.TRANSPORT_BLUETOOTH
                )
            ) {
                return "bluetooth"
            } else if (isCapableOfType(
                    networkCapabilities,
                    NetworkCapabilities.TRANSPORT_ETHERNET
                )
            ) {
                return "ethernet"
            }
            return "unknown"
        }

        /**
         * True only when the capabilities have both the INTERNET capability and the given
         * transport; null gives false.
         */
        private fun isCapableOfType(networkCapabilities: NetworkCapabilities?, transportType: Int): Boolean {
            return networkCapabilities?.let {
                it.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) && it.hasTransport(
                    transportType
                )
            } ?: false
        }
    }

    /**
     * Read when an implementation is constructed, so ApplicationContext must already hold its
     * context by then.
     */
    protected val context = ApplicationContext.getInstance().context

    abstract fun getNetworkTypeAsString(): String

    abstract fun hasInternetConnection(): Boolean

    abstract fun isConnectedToCellular(): Boolean

    abstract fun isConnectedToWifi(): Boolean

    abstract fun isConnectedToVPN(): Boolean

    // Implementation of the abstract class above for API 24+.
    // This class listens to network changes in an async fashion
    @TargetApi(Build.VERSION_CODES.N)
    private class AsyncNetworkManager : NetworkManager() {
        /**
         * These defaults hold until the first callback arrives, so early callers see "unknown" and
         * no connection.
         */
        @Volatile private var networkTypeAsString = "unknown"
        @Volatile private var hasInternetConnection: Boolean = false
        @Volatile private var isConnectedToWifi: Boolean = false
        @Volatile private var isConnectedToCellular: Boolean = false
        @Volatile private var isConnectedToVPN: Boolean = false

        /**
         * Lets the companion catch exactly a registration failure and fall back to
         * NetworkManagerImpl.
         */
        class RegisterCallbackException(override val cause: Throwable) : Exception(cause)

        init {
            val connectivityManager = NetworkUtil.getConnectivityManager(context)
            // IMPORTANT: If we cannot successfully register the callback, throw an exception to be handled above
            try {
                // Registration happens inside init, so a failure here makes construction itself
                // throw.
                connectivityManager.registerDefaultNetworkCallback(object : NetworkCallback() {
                    // On loss all connection flags are cleared and the type string reports
                    // "none".
                    override fun onLost(network: Network) {
                        // On loss, every flag is cleared and the type becomes "none", unlike the
                        // initial "unknown".
                        this@AsyncNetworkManager.hasInternetConnection = false
                        this@AsyncNetworkManager.isConnectedToWifi = false
                        this@AsyncNetworkManager.isConnectedToCellular = false
                        this@AsyncNetworkManager.isConnectedToVPN = false
                        this@AsyncNetworkManager.networkTypeAsString = "none"
                    }

                    override fun onCapabilitiesChanged(
                        network: Network,
                        networkCapabilities: NetworkCapabilities
                    ) {
                        // Written on the callback thread and read from others through
                        // volatile fields.
                        this@AsyncNetworkManager.hasInternetConnection =
                            networkCapabilities.hasCapability(
                                NetworkCapabilities.NET_CAPABILITY_INTERNET
                            )
                        // The wifi, cellular and VPN flags also require INTERNET, while
                        // hasInternetConnection above checks INTERNET alone.
                        this@AsyncNetworkManager.isConnectedToWifi = isCapableOfType(
                            networkCapabilities,
                            NetworkCapabilities.TRANSPORT_WIFI
                        )
                        this@AsyncNetworkManager.isConnectedToCellular = isCapableOfType(
                            networkCapabilities,
                            NetworkCapabilities.TRANSPORT_CELLULAR
                        )
                        this@AsyncNetworkManager.isConnectedToVPN =
                            isCapableOfType(networkCapabilities, NetworkCapabilities.TRANSPORT_VPN)
                        // Each field is written separately, so a reader on another thread can
                        // briefly see some fields updated and others not.
                        this@AsyncNetworkManager.networkTypeAsString =
                            getNetworkTypeAsString(networkCapabilities)
                    }
                })
            } catch (ex: SecurityException) {
                // Both catches rethrow as the same wrapper, keeping the original as cause for the
                // crash log.
                throw RegisterCallbackException(ex)
            } catch (ex: RuntimeException) {
                throw RegisterCallbackException(ex)
            }
        }

        /**
         * Returns the cached value without querying ConnectivityManager; the same holds for all
         * accessors here.
         */
        override fun getNetworkTypeAsString(): String {
            return this.networkTypeAsString
        }

        override fun hasInternetConnection(): Boolean {
            return this.hasInternetConnection
        }

        override fun isConnectedToWifi(): Boolean {
            return this.isConnectedToWifi
        }

        override fun isConnectedToCellular(): Boolean {
            return this.isConnectedToCellular
        }

        override fun isConnectedToVPN(): Boolean {
            return this.isConnectedToVPN
        }
    }

    // Implementation of the abstract class above for API 23+.
    // This class will poll for the current network changes in a blocking fashion
    @TargetApi(Build.VERSION_CODES.M)
    private class NetworkManagerImpl : NetworkManager() {
        /**
         * Queries the active network and its capabilities on every call, so two public calls in a
         * row may see different networks. Returns null when there is no active network, or on
         * Android R when a SecurityException is thrown.
         */
        private fun getActiveNetworkCapabilities(): NetworkCapabilities? {
            val connectivityManager = NetworkUtil.getConnectivityManager(context)

            // On Android R a SecurityException here is treated as having no active network
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.R) {
                try {
                    val activeNetwork = connectivityManager.activeNetwork
                    if (activeNetwork != null) {
                        activeNetwork.networkHandle
                        return connectivityManager.getNetworkCapabilities(activeNetwork)
                    }
                } catch (securityException: SecurityException) {
                    return null
                }
            } else {
                val activeNetwork = connectivityManager.activeNetwork
                if (activeNetwork != null) {
                    activeNetwork.networkHandle
                    return connectivityManager.getNetworkCapabilities(activeNetwork)
                }
            }

            return null
        }

        override fun getNetworkTypeAsString(): String {
            // Passing null from the lookup yields "none".
            return getNetworkTypeAsString(getActiveNetworkCapabilities())
        }

        override fun hasInternetConnection(): Boolean {
            // No active network, or no capabilities for it, is reported as no connection.
            return getActiveNetworkCapabilities()?.hasCapability(
                NetworkCapabilities.NET_CAPABILITY_INTERNET
            ) ?: false
        }

        override fun isConnectedToWifi(): Boolean {
            return isCapableOfType(getActiveNetworkCapabilities(), NetworkCapabilities.TRANSPORT_WIFI)
        }

        override fun isConnectedToCellular(): Boolean {
            return isCapableOfType(
                getActiveNetworkCapabilities(),
                NetworkCapabilities.TRANSPORT_CELLULAR
            )
        }

        override fun isConnectedToVPN(): Boolean {
            return isCapableOfType(getActiveNetworkCapabilities(), NetworkCapabilities.TRANSPORT_VPN)
        }
    }

    private class NetworkManagerImplCompat : NetworkManager() {
        /**
         * The getter runs on each read, so every method re-queries activeNetworkInfo. A network
         * that exists but is not connected counts as none.
         */
        private val networkInfoIfConnected: NetworkInfo?
            get() {
                val networkInfo = NetworkUtil.getConnectivityManager(context).activeNetworkInfo
                return if (networkInfo != null && networkInfo.isConnected) {
                    networkInfo
                } else {
                    null
                }
            }

        override fun getNetworkTypeAsString(): String {
            val networkInfo = networkInfoIfConnected
            return if (networkInfo == null) {
                "none"
            } else {
                // Maps the legacy type constants to strings. TYPE_VPN is not listed, so a VPN
                // reports "unknown" here even though isConnectedToVPN returns true for it.
                when (networkInfo.type) {
                    ConnectivityManager.TYPE_WIFI -> "wifi"
                    ConnectivityManager.TYPE_BLUETOOTH -> "bluetooth"
                    ConnectivityManager.TYPE_MOBILE_DUN -> "dun"
                    ConnectivityManager.TYPE_ETHERNET -> "ethernet"
                    ConnectivityManager.TYPE_MOBILE -> "cellular"
                    ConnectivityManager.TYPE_WIMAX -> "wimax"
                    else -> "unknown"
                }
            }
        }

        override fun hasInternetConnection(): Boolean {
            return networkInfoIfConnected != null
        }

        override fun isConnectedToCellular(): Boolean {
            val networkInfo = networkInfoIfConnected
            // Only TYPE_MOBILE counts; a TYPE_MOBILE_DUN network, reported as "dun" above, gives
            // false.
            return networkInfo != null && networkInfo.type == ConnectivityManager.TYPE_MOBILE
        }

        override fun isConnectedToWifi(): Boolean {
            val networkInfo = networkInfoIfConnected
            return networkInfo != null && ConnectivityManager.TYPE_WIFI == networkInfo.type
        }

        override fun isConnectedToVPN(): Boolean {
            val networkInfo = networkInfoIfConnected
            // Unlike the capability-based implementations, this does not also require a separate
            // internet check; any connected VPN-type network returns true.
            return networkInfo != null && ConnectivityManager.TYPE_VPN == networkInfo.type
        }
    }
}
