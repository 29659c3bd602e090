/*
 * Turns channel settings query data into a commercial settings model that holds the maximum ad
 * break length, or gives null when the user, its ad properties or that length is missing.
 */
package tv.twitch.android.shared.creator.stream.info.network.commercialsettings

import javax.inject.Inject

import tv.twitch.android.models.CommercialSettingsModel
import tv.twitch.gql.ChannelSettingsModelQuery

class CommercialSettingsModelParser @Inject constructor() {
    fun parseCommercialSettingsModel(data: ChannelSettingsModelQuery.Data) =
        data.user?.adProperties?.maxAdBreakLength?.let { maxAdBreakLength ->
            CommercialSettingsModel(maxBreakLength = maxAdBreakLength)
        }
}
