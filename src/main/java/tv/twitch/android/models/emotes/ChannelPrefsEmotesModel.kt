/*
 * Groups a channel's emote unlock progress, which may be absent, with its emote subscription
 * products and prefix response.
 */
package tv.twitch.android.models.emotes

data class ChannelPrefsEmotesModel(
    val emotesUnlockModel: ChannelEmoteUnlockModel?,
    val userEmoteSubscriptionProductsModel: UserEmoteSubscriptionProductsModel,
    val emotesPrefixModel: SetEmotePrefixResponse
)
