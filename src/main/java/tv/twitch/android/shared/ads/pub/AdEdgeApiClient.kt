/*
 * Declares a source of ad edge responses as a Flowable stream.
 */
package tv.twitch.android.shared.ads.pub

import io.reactivex.Flowable
import tv.twitch.android.shared.ads.models.edge.api.AdEdgeResponse

interface AdEdgeApiClient {
    fun requestAd(): Flowable<AdEdgeResponse>
}
