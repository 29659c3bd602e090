/*
 * Events the profile card view emits to its listener. Most are objects with no data. The subscribe
 * and gift events carry tracking metadata, the social link event carries the link and its index,
 * and the story event carries the tapped view and its avatar model.
 */
package tv.twitch.android.feature.profile.profilecard

import android.view.View
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.models.profile.SocialMediaLink
import tv.twitch.android.models.subscriptions.SubscribeButtonTrackingMetadata

sealed class ProfileCardViewEvent : ViewDelegateEvent {
    object WatchChannelClicked : ProfileCardViewEvent()

    object ViewMoreBioClicked : ProfileCardViewEvent()

    data class SubscriptionButtonClicked(
        val isSubscribed: Boolean,
        val subscribeButtonTrackingMetadata: SubscribeButtonTrackingMetadata,
    ) : ProfileCardViewEvent()

    data class GiftSubsButtonClicked(
        val subscribeButtonTrackingMetadata: SubscribeButtonTrackingMetadata,
    ) : ProfileCardViewEvent()

    object NotificationsButtonClicked : ProfileCardViewEvent()

    data class SocialMediaLinkClicked(val link: SocialMediaLink, val index: Int) : ProfileCardViewEvent()

    object FollowButtonClicked : ProfileCardViewEvent()

    object ViewReferralLinkClicked : ProfileCardViewEvent()

    /**
     * Typed to the Stories variant, so this event can never carry a Default avatar.
     */
    data class ChannelStoryClicked(
        val profileIconView: View,
        val avatarModel: ProfileAvatarModel.Stories
    ) : ProfileCardViewEvent()
}
