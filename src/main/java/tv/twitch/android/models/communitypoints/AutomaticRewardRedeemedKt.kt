/*
 * Copies a parsed redemption into its view model. The arguments are positional, so their order
 * must match the AutomaticRewardRedemption constructor.
 */
@file:JvmName("AutomaticRewardRedeemedKt")

package tv.twitch.android.models.communitypoints

fun AutomaticRewardRedeemed.toRedemptionViewModel(): RedemptionViewModel.AutomaticRewardRedemption =
    RedemptionViewModel.AutomaticRewardRedemption(
        id,
        channelId,
        redeemedAt,
        user,
        reward,
        redemptionMetadata
    )
