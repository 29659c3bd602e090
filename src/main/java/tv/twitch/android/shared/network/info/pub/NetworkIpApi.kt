/*
 * Contract for fetching the network IP address as an RxJava Single.
 */
package tv.twitch.android.shared.network.info.pub

import io.reactivex.Single

interface NetworkIpApi {
    fun fetchNetworkIp(): Single<String>
}
