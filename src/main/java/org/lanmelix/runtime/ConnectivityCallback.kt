/*
 * Handles the platform's network-available callback by resuming the owning SdkController, unless
 * its state is already DONE, RESUME, START or INIT.
 */
package org.lanmelix.runtime

import android.net.ConnectivityManager
import android.net.Network

import io.norvomex.sdk.logger.Logger

class ConnectivityCallback(private val monitor: NetworkMonitor) : ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        handleNetworkRestored(monitor.callback.owner)
    }

    private fun handleNetworkRestored(sdk: SdkController) {
        val state = sdk.state
        when (state.state) {
            WorkState.DONE, WorkState.RESUME, WorkState.START, WorkState.INIT -> {}
            else -> {
                Logger.log(16, 2323L, "resume")
                // Holding the controller's lock keeps the state change, reset and domain reload
                // from interleaving with other code synchronized on the same controller.
                synchronized(sdk) {
                    sdk.setState(SdkErrorState(WorkState.RESUME, 0))
                    sdk.reset()
                    val config = sdk.localConfig
                    // Domain data is rebuilt from the controller's local config and user agent,
                    // then handed straight back to the controller.
                    sdk.handleDomainData(config, sdk.domainLoader.getDomainData(sdk.context, sdk.userAgent, config))
                }
            }
        }
    }
}
