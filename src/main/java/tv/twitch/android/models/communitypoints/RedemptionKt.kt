/*
 * Turns a parsed Redemption into the view-model Redemption variant, copying every field unchanged
 * by name.
 */
@file:JvmName("RedemptionKt")

package tv.twitch.android.models.communitypoints

fun Redemption.toRedemptionViewModel() = RedemptionViewModel.Redemption(
        id = id,
        channelId = channelId,
        redeemedAt = redeemedAt,
        reward = reward,
        user = user,
        userInput = userInput,
        status = status)
