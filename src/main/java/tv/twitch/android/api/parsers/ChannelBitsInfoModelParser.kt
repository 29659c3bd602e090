/*
 * Reads a channel's cheer settings into a Bits info model: null when the channel user is absent,
 * eligible with the cheer and emote minimums when settings exist, and ineligible otherwise.
 */
package tv.twitch.android.api.parsers

import javax.inject.Inject
import tv.twitch.android.models.bits.ChannelBitsInfoModel
import tv.twitch.gql.ChannelCheerSettingsQuery

class ChannelBitsInfoModelParser @Inject constructor() {
    fun parseChannelBitsInfoModel(data: ChannelCheerSettingsQuery.Data): ChannelBitsInfoModel? {
        val user = data.user ?: return null
        val settings = user.cheer?.settings
        // A user without cheer settings is a channel that exists but cannot take cheers, which
        // differs from a missing user.
        return if (settings != null) {
            ChannelBitsInfoModel.eligible(
                cheerMinimumBits = settings.cheerMinimumBits,
                emoteMinimumBits = settings.emoteMinimumBits
            )
        } else {
            ChannelBitsInfoModel.ineligible()
        }
    }
}
