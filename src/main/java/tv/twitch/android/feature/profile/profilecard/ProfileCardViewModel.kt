/*
 * Immutable bundle of what a profile card shows, covering the banner, avatar, name, badges,
 * follower count, bio, status text, social links and hero preset, with nullable fields possibly
 * absent.
 */
package tv.twitch.android.feature.profile.profilecard

import tv.twitch.android.models.profile.HeroPreset
import tv.twitch.android.models.profile.SocialMediaLink

data class ProfileCardViewModel(
    val bannerImageUrl: String?,
    val profileAvatarModel: ProfileAvatarModel,
    val channelName: String,
    val showVerifiedPartnerView: Boolean,
    val showParticipatingDJView: Boolean,
    val followerCount: Int,
    val bioText: String?,
    val channelStatusDescriptionText: CharSequence,
    val showReferralLinkButton: Boolean,
    val socialMediaLinks: List<SocialMediaLink>,
    val heroPreset: HeroPreset,
    val creatorColor: Int?,
)
