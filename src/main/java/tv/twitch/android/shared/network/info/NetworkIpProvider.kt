/*
 * Fetches the network IP through NetworkIpApi and passes it on only if it is a valid numeric IP
 * address; otherwise the returned Single emits an error.
 */
package tv.twitch.android.shared.network.info

import android.net.InetAddresses
import android.util.Patterns
import io.reactivex.Single
import javax.inject.Inject
import tv.twitch.android.app.core.AndroidVersion
import tv.twitch.android.shared.network.info.pub.NetworkIpApi

class NetworkIpProvider @Inject constructor(
    private val networkIpApi: NetworkIpApi,
    private val androidVersion: AndroidVersion
) {
    private fun isValid(ipAddress: String): Boolean {
        // From Android Q the platform numeric-address check is used, and older versions fall back
        // to the IP_ADDRESS regex.
        return if (androidVersion.atLeastQ()) {
            InetAddresses.isNumericAddress(ipAddress)
        } else {
            Patterns.IP_ADDRESS.matcher(ipAddress).matches()
        }
    }

    /**
     * Throws on an invalid address, which makes the mapped Single emit an error.
     */
    private fun sanitize(ipAddress: String?): String {
        if (ipAddress == null || !isValid(ipAddress)) throw Exception("Invalid IP Address")
        return ipAddress
    }

    fun fetchNetworkIp(): Single<String> {
        return networkIpApi.fetchNetworkIp()
            .map { ipAddress -> sanitize(ipAddress) }
    }
}
