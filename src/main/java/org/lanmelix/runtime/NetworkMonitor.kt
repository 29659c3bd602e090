/*
 * Watches connectivity for the SdkController reached through callback.owner. startMonitoring
 * registers a platform callback for internet-capable Wi-Fi or cellular networks, checks current
 * availability once, and sets an ObservableFlag whose observer resumes the controller on true and
 * resets it into SLEEP_NETWORKDOWN on false. Later network arrivals come in through
 * ConnectivityCallback, which runs the same resume sequence. stopMonitoring unregisters that
 * callback, and the companion's isNetworkAvailable needs no instance.
 */
package org.lanmelix.runtime

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build

import io.norvomex.sdk.logger.Logger

import kotlinx.coroutines.Dispatchers

class NetworkMonitor(
    val callback: OwnerHolder,
) {
    /**
     * One instance for the monitor's lifetime, so stopMonitoring unregisters exactly the object
     * startMonitoring registered; the platform matches callbacks by instance.
     */
    private val networkCallback = ConnectivityCallback(this)
    /**
     * Reflects only the most recent registration attempt; each startMonitoring call overwrites it.
     */
    internal var isRegistrationFailed: Boolean = false
    private var observer: ObservableFlag? = null

    fun startMonitoring(ctx: Context) {
        Logger.log(
            16,
            4000L,
            "Start",
        )

        // A fresh flag is built on every call, and its observer holds the controller-facing
        // handlers for this availability check.
        observer =
            ObservableFlag().apply {
                addObserver { _, arg ->
                    val connected = arg as Boolean
                    if (connected) {
                        handleNetworkRestored(callback.owner)
                    } else {
                        handleNetworkLost()
                    }
                }
            }

        // Listing two transport types matches a network with either one, and the network must also
        // offer internet capability.
        val networkRequest =
            NetworkRequest
                .Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                .build()

        val connectivityManager = ctx.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // Any throwable from registration is logged and recorded rather than propagated, so the
        // availability check below still runs.
        try {
            connectivityManager.registerNetworkCallback(networkRequest, networkCallback)
            isRegistrationFailed = false
        } catch (e: Throwable) {
            Logger.log(
                16,
                4003L,
                e.localizedMessage,
            )
            isRegistrationFailed = true
        }

        // Registration covers only later changes, so the current state is read directly here.
        val available = isNetworkAvailable(ctx)
        Logger.log(
            16,
            4001L,
            available.toString(),
        )
        if (available) {
            Logger.log(
                16,
                4002L,
                "Available",
            )
            observer?.setEnabled(true)
        } else {
            Logger.log(
                16,
                2901L,
                "Not available",
            )
            observer?.setEnabled(false)
        }

        // The flag is dropped once the initial result has been set on it, and later changes arrive
        // through networkCallback.
        observer = null
    }

    fun stopMonitoring(context: Context) {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Unregistering a callback that was never registered throws on the platform; runCatching
        // lets stop run safely after a failed or missing start.
        runCatching {
            connectivityManager.unregisterNetworkCallback(networkCallback)
        }
    }

    /**
     * Leaves DONE, RESUME, START and INIT untouched, so a session that is running or finished
     * isn't restarted, while SLEEP_NETWORKDOWN and other states are resumed.
     */
    private fun handleNetworkRestored(sdk: SdkController) {
        val state = sdk.state
        when (state.state) {
            WorkState.DONE, WorkState.RESUME, WorkState.START, WorkState.INIT -> {}
            else -> {
                Logger.log(16, 2323L, "resume")
                synchronized(sdk) {
                    sdk.setState(SdkErrorState(WorkState.RESUME, 0))
                    sdk.reset()
                    val config = sdk.localConfig
                    sdk.handleDomainData(config, sdk.domainLoader.getDomainData(sdk.context, sdk.userAgent, config))
                }
            }
        }
    }

    private fun handleNetworkLost() {
        if (FeatureFlag.PerformanceMetricsFlag.enabled) {
            // Creates the shared reporter on first use, on the IO dispatcher.
            if (MetricsReporter.instance == null) {
                MetricsReporter.instance = MetricsReporter(Dispatchers.IO, TimestampHolder())
            }
            val monitor = MetricsReporter.instance!!
            // Reads each pending span's metadata; the values are not used
            monitor.pendingSpans.values.forEach { span: Trace ->
                val metadata = span.metadata
            }
        }

        val sdk = callback.owner
        Logger.log(16, 2327L, "down")
        // Resets before recording SLEEP_NETWORKDOWN, a state handleNetworkRestored will later
        // resume because it is not in that method's skip list.
        sdk.reset()
        sdk.setState(SdkErrorState(WorkState.SLEEP_NETWORKDOWN, 0))
    }

    companion object {
        /**
         * Counts Wi-Fi, cellular or VPN transport as available on API 23 and up, and a
         * connected-or-connecting active network on older releases. For example, a network with
         * only Ethernet transport returns false.
         */
        fun isNetworkAvailable(context: Context): Boolean {
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE)
                    as ConnectivityManager
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    val network = connectivityManager.activeNetwork
                    val capabilities =
                        if (network != null) connectivityManager.getNetworkCapabilities(network) else null
                    // On newer APIs, the check_network lap is recorded only when an active network
                    // exists; the older branch always records it.
                    if (network != null) {
                        if (MetricsReporter.instance == null) {
                            MetricsReporter.instance = MetricsReporter(Dispatchers.IO, TimestampHolder())
                        }
                        val monitor = MetricsReporter.instance!!
                        monitor.recordLap(SessionPhase.INITIALISATION, "check_network")
                    }

                    return capabilities != null &&
                        (
                            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
                        )
                } else {
                    val networkInfo = connectivityManager.activeNetworkInfo
                    if (MetricsReporter.instance == null) {
                        MetricsReporter.instance = MetricsReporter(Dispatchers.IO, TimestampHolder())
                    }
                    val monitor = MetricsReporter.instance!!
                    monitor.recordLap(SessionPhase.INITIALISATION, "check_network")

                    return networkInfo != null && networkInfo.isConnectedOrConnecting()
                }
            } catch (e: Exception) {
                Logger.log(
                    16,
                    4003L,
                    e.localizedMessage,
                )
                // Any exception during the check is logged and the network is treated as
                // available.
                return true
            }
        }
    }
}
