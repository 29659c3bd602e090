/*
 * Ties commercial calls to one channel. Both methods pass the id of the ChannelInfo given at
 * construction to CommercialSettingsApi, so callers supply only the ad length, or nothing at all.
 */
package tv.twitch.android.shared.creator.stream.info.network.commercialsettings

import io.reactivex.Single

import javax.inject.Inject

import tv.twitch.android.models.CommercialSettingsModel
import tv.twitch.android.models.channel.ChannelInfo

class CommercialSettingsProvider @Inject constructor(
    private val channelInfo: ChannelInfo,
    private val commercialSettingsApi: CommercialSettingsApi
) {
    fun fetchCommercialSettings(): Single<CommercialSettingsModel> = commercialSettingsApi.getCommercialSettings(channelInfo.id)

    fun runCommercial(adLength: Int): Single<StartAdResponseCode> = commercialSettingsApi.runCommercial(channelInfo.id, adLength)
}
