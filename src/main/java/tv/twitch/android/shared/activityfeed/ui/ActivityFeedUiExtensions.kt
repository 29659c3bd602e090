/*
 * Resource lookups used to display the activity feed. Filter categories map to display strings,
 * and event types map to an icon drawable and a tint colour resource. The icon and tint functions
 * have no `else` branch, so each new event type must be given an entry in both before the code
 * compiles.
 */
package tv.twitch.android.shared.activityfeed.ui

import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.shared.activityfeed.R
import tv.twitch.android.shared.activityfeed.pub.data.ActivityFeedEventType
import tv.twitch.android.shared.activityfeed.pub.data.ActivityFeedFilterCategory
import tv.twitch.android.shared.activityfeed.pub.data.ActivityFeedLegacyFilterCategory
import tv.twitch.android.shared.activityfeed.pub.data.ActivityFeedV2FilterCategory

/**
 * Legacy categories resolve to fixed localized string resources, and V2 categories carry their own
 * name. Any other implementation of the interface throws `IllegalArgumentException` at runtime.
 */
fun ActivityFeedFilterCategory.getDisplayName(): StringResource =
    when (this) {
        is ActivityFeedLegacyFilterCategory -> when (this) {
            ActivityFeedLegacyFilterCategory.Followers -> StringResource.fromStringId(tv.twitch.android.core.strings.R.string.followers)
            ActivityFeedLegacyFilterCategory.Subs -> StringResource.fromStringId(tv.twitch.android.core.strings.R.string.subs)
            ActivityFeedLegacyFilterCategory.GiftedSubs -> StringResource.fromStringId(tv.twitch.android.core.strings.R.string.gifted_subs)
            ActivityFeedLegacyFilterCategory.Bits -> StringResource.fromStringId(tv.twitch.android.core.strings.R.string.bits)
            ActivityFeedLegacyFilterCategory.Hosts -> StringResource.fromStringId(tv.twitch.android.core.strings.R.string.hosts)
            ActivityFeedLegacyFilterCategory.Raids -> StringResource.fromStringId(tv.twitch.android.core.strings.R.string.raids)
            ActivityFeedLegacyFilterCategory.Rewards -> StringResource.fromStringId(tv.twitch.android.core.strings.R.string.reward_requests)
        }
        is ActivityFeedV2FilterCategory -> StringResource.fromString(this.displayName)
        else -> throw IllegalArgumentException("Unsupported ActivityFeedFilterCategory Implementation")
    }

/**
 * Several related types share one icon: hosts with autohosts, subs with resubs, Prime subs with
 * Prime resubs, both kinds of gift subs, and both boost stages.
 */
fun ActivityFeedEventType.getIconResId(): Int = when (this) {
    ActivityFeedEventType.Default -> tv.twitch.android.core.resources.R.drawable.ic_twitch_glitch_uv
    ActivityFeedEventType.Followers -> tv.twitch.android.core.resources.R.drawable.ic_heart
    ActivityFeedEventType.Hosts -> tv.twitch.android.core.resources.R.drawable.ic_host
    ActivityFeedEventType.Autohosts -> tv.twitch.android.core.resources.R.drawable.ic_host
    ActivityFeedEventType.Raids -> tv.twitch.android.core.resources.R.drawable.ic_raid
    ActivityFeedEventType.Bits -> tv.twitch.android.core.resources.R.drawable.ic_bits
    ActivityFeedEventType.Subs -> tv.twitch.android.core.resources.R.drawable.ic_subscribe
    ActivityFeedEventType.Resubs -> tv.twitch.android.core.resources.R.drawable.ic_subscribe
    ActivityFeedEventType.PrimeSubs -> tv.twitch.android.core.resources.R.drawable.ic_prime
    ActivityFeedEventType.PrimeResubs -> tv.twitch.android.core.resources.R.drawable.ic_prime
    ActivityFeedEventType.IndividualGiftSubs -> tv.twitch.android.core.resources.R.drawable.ic_gift
    ActivityFeedEventType.CommunityGiftSubs -> tv.twitch.android.core.resources.R.drawable.ic_gift
    ActivityFeedEventType.HypeTrain -> tv.twitch.android.core.resources.R.drawable.ic_hypetrain
    // Rewards and `CommunityGoalComplete` use the crystal ball from the community points module.
    // Prediction uses a separate crystal ball from the UI kit.
    ActivityFeedEventType.Rewards -> tv.twitch.android.shared.community.points.R.drawable.ic_crystal_ball
    ActivityFeedEventType.BoostStart -> tv.twitch.android.core.resources.R.drawable.ic_rocket
    ActivityFeedEventType.BoostComplete -> tv.twitch.android.core.resources.R.drawable.ic_rocket
    ActivityFeedEventType.CommunityGoalComplete -> tv.twitch.android.shared.community.points.R.drawable.ic_crystal_ball
    ActivityFeedEventType.DropClaimWindowOpen -> tv.twitch.android.core.resources.R.drawable.ic_drops
    ActivityFeedEventType.WatchStreak -> tv.twitch.android.core.ui.kit.resources.R.drawable.flame
    ActivityFeedEventType.Prediction -> tv.twitch.android.core.ui.kit.resources.R.drawable.crystal_ball
    ActivityFeedEventType.Poll -> tv.twitch.android.core.ui.kit.resources.R.drawable.poll
    ActivityFeedEventType.Shoutout -> tv.twitch.android.core.resources.R.drawable.ic_megaphone
    ActivityFeedEventType.CrowdControl -> tv.twitch.android.core.ui.kit.resources.R.drawable.crowd_control
    ActivityFeedEventType.StreamElements -> tv.twitch.android.core.ui.kit.resources.R.drawable.stream_elements
    ActivityFeedEventType.StreamLabs -> tv.twitch.android.core.ui.kit.resources.R.drawable.streamlabs
    ActivityFeedEventType.Throne -> tv.twitch.android.core.ui.kit.resources.R.drawable.throne
    // `PowerUp` uses the UI kit's bits drawable, which is a different resource from the `ic_bits`
    // used by `Bits`.
    ActivityFeedEventType.PowerUp -> tv.twitch.android.core.ui.kit.resources.R.drawable.bits
}

/**
 * Returns a colour resource id, not a colour; the row holder resolves it with
 * `ContextCompat.getColor` before tinting the icon. Tints group related types: every subscription
 * and gift type shares one, hype train and boosts share the multistage tint, and reward-style
 * events share another.
 */
fun ActivityFeedEventType.getTintResId(): Int = when (this) {
    ActivityFeedEventType.Default -> R.color.twitch_tint_color
    ActivityFeedEventType.Followers -> R.color.follow_tint_color
    ActivityFeedEventType.Hosts -> R.color.hosting_tint_color
    ActivityFeedEventType.Autohosts -> R.color.hosting_tint_color
    ActivityFeedEventType.Raids -> R.color.raiding_tint_color
    ActivityFeedEventType.Bits -> R.color.monetary_tint_color
    ActivityFeedEventType.Subs -> R.color.subscription_tint_color
    ActivityFeedEventType.Resubs -> R.color.subscription_tint_color
    ActivityFeedEventType.PrimeSubs -> R.color.subscription_tint_color
    ActivityFeedEventType.PrimeResubs -> R.color.subscription_tint_color
    ActivityFeedEventType.IndividualGiftSubs -> R.color.subscription_tint_color
    ActivityFeedEventType.CommunityGiftSubs -> R.color.subscription_tint_color
    ActivityFeedEventType.HypeTrain -> R.color.multistage_tint_color
    ActivityFeedEventType.Rewards -> R.color.reward_request_tint_color
    ActivityFeedEventType.BoostStart -> R.color.multistage_tint_color
    ActivityFeedEventType.BoostComplete -> R.color.multistage_tint_color
    ActivityFeedEventType.CommunityGoalComplete -> R.color.reward_request_tint_color
    ActivityFeedEventType.DropClaimWindowOpen -> R.color.twitch_tint_color
    ActivityFeedEventType.WatchStreak -> R.color.twitch_tint_color
    ActivityFeedEventType.Prediction -> R.color.twitch_tint_color
    ActivityFeedEventType.Poll -> R.color.twitch_tint_color
    ActivityFeedEventType.Shoutout -> R.color.twitch_tint_color
    // `CrowdControl`, `StreamElements`, `StreamLabs`, `Throne` and `PowerUp` all use the same
    // monetary tint as `Bits`.
    ActivityFeedEventType.CrowdControl -> R.color.monetary_tint_color
    ActivityFeedEventType.StreamElements -> R.color.monetary_tint_color
    ActivityFeedEventType.StreamLabs -> R.color.monetary_tint_color
    ActivityFeedEventType.Throne -> R.color.monetary_tint_color
    ActivityFeedEventType.PowerUp -> R.color.monetary_tint_color
}
