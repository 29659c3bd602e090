package tv.twitch.android.network

import android.annotation.TargetApi
import android.net.ConnectivityManager
import android.net.ConnectivityManager.NetworkCallback
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build

import tv.twitch.android.app.core.ApplicationContext

/**
 * A thin wrapper on top of [ConnectivityManager] registering a [ConnectivityManager.NetworkCallback] on the
 * default network
 */
abstract class NetworkConnectivityWatcher {
    companion object {
        val instance by lazy {
            when {
                // API 24 and up uses default-network callbacks; older versions fall back to a
                // request for internet-capable networks.
                Build.VERSION.SDK_INT > Build.VERSION_CODES.M -> NetworkConnectivityWatcherImpl()
                else -> NetworkConnectivityWatcherCompat()
            }
        }
    }

    /**
     * Tracks what is registered so duplicates are skipped and release can unregister everything;
     * guarded by its own lock.
     */
    private val registeredNetworkCallbacks = HashSet<NetworkCallback>()
    protected val context = ApplicationContext.getInstance().context

    /**
     * Registers a [ConnectivityManager.NetworkCallback] with the default network
     */
    fun registerNetworkCallback(networkCallback: NetworkCallback) {
        // The callback is claimed before registering so a concurrent second call returns early
        // instead of registering twice.
        synchronized(registeredNetworkCallbacks) {
            if (registeredNetworkCallbacks.contains(networkCallback)) {
                return
            } else {
                registeredNetworkCallbacks.add(networkCallback)
            }
        }

        // Registration runs outside the lock, so it does not block other register or unregister
        // calls.
        val isRegisteredSuccessfully = try {
            registerNetworkCallbackInternal(networkCallback)
        } catch (throwable: Throwable) {
            synchronized(registeredNetworkCallbacks) {
                registeredNetworkCallbacks.remove(networkCallback)
            }
            throw throwable
        }
        if (!isRegisteredSuccessfully) {
            // If we were unable to successfully register the callback, remove it
            synchronized(registeredNetworkCallbacks) {
                // Rolls back the claim so a later attempt can retry registering the same callback.
                registeredNetworkCallbacks.remove(networkCallback)
            }
        }
    }

    fun release() {
        synchronized(registeredNetworkCallbacks) {
            // Every tracked callback is unregistered and the set emptied, so the watcher can be
            // reused afterwards.
            registeredNetworkCallbacks.forEach {
                NetworkUtil.getConnectivityManager(context).unregisterNetworkCallback(it)
            }
            registeredNetworkCallbacks.clear()
        }
    }

    /**
     * Unregisters a callback from the default network
     */
    fun unregisterNetworkCallback(networkCallback: NetworkCallback) {
        synchronized(registeredNetworkCallbacks) {
            if (!registeredNetworkCallbacks.contains(networkCallback)) {
                return
            } else {
                // Removed from the set before unregistering, so a concurrent duplicate unregister
                // returns early.
                registeredNetworkCallbacks.remove(networkCallback)
            }
        }

        NetworkUtil.getConnectivityManager(context).unregisterNetworkCallback(networkCallback)
    }

    /**
     * Registers a [ConnectivityManager.NetworkCallback] with the default network
     * @return true if the callback was registered successfully, false otherwise
     */
    protected abstract fun registerNetworkCallbackInternal(networkCallback: NetworkCallback): Boolean

    // Implementation of the abstract class above for API 24+
    @TargetApi(Build.VERSION_CODES.N)
    private class NetworkConnectivityWatcherImpl : NetworkConnectivityWatcher() {
        override fun registerNetworkCallbackInternal(networkCallback: NetworkCallback): Boolean {
            val connectivityManager = NetworkUtil.getConnectivityManager(context)
            var successfullyRegistered = true

            // On Android R a SecurityException from registration is treated as a failed registration
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.R) {
                try {
                    // On Android R only, a SecurityException is caught and reported as failure; on
                    // other versions it propagates to the caller.
                    connectivityManager.registerDefaultNetworkCallback(networkCallback)
                } catch (securityException: SecurityException) {
                    // We were unable to register, do not save this callback
                    successfullyRegistered = false
                }
            } else {
                connectivityManager.registerDefaultNetworkCallback(networkCallback)
            }

            return successfullyRegistered
        }
    }

    private class NetworkConnectivityWatcherCompat : NetworkConnectivityWatcher() {
        // Requests networks with NetworkCapabilities.NET_CAPABILITY_INTERNET
        private val defaultNetworkRequest: NetworkRequest = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()

        override fun registerNetworkCallbackInternal(networkCallback: NetworkCallback): Boolean {
            val connectivityManager = NetworkUtil.getConnectivityManager(context)
            // Matches any internet-capable network, not only the default one, so callbacks may
            // fire for several networks.
            connectivityManager.registerNetworkCallback(defaultNetworkRequest, networkCallback)
            return true
        }
    }
}
