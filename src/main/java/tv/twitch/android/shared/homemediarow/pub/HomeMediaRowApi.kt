/*
 * Contract for fetching the home media row's stream and VOD recommendations.
 */
package tv.twitch.android.shared.homemediarow.pub

import io.reactivex.Single

interface HomeMediaRowApi {
    fun getChannelRecommendations(): Single<ChannelRecsResponseModel>
}
