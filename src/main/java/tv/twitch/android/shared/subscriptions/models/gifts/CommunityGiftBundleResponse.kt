/*
 * Represents a community gift bundle lookup as either an emote count with bundles, or an error
 * reason.
 */
package tv.twitch.android.shared.subscriptions.models.gifts

import tv.twitch.android.shared.subscriptions.pub.models.CommunityGiftBundleModel

sealed class CommunityGiftBundleResponse {
    data class Success(val emoteCount: Int, val bundles: List<CommunityGiftBundleModel>) : CommunityGiftBundleResponse()
    data class Error(val reason: String) : CommunityGiftBundleResponse()
}
