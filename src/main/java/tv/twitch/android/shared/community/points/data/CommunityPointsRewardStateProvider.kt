/*
 * Turns a tapped community points reward, plus its click context and the user's emote sets, into
 * the ActiveRewardState the redemption flow shows next. getRewardStateFromInput looks for a
 * SelectionError in a fixed order: type-specific checks first, then the affordability pre-check,
 * then stock and pause checks for custom rewards. The first non-null error wins. With no error,
 * the reward type selects a redeeming state, a confirmation interstitial or an emote grid. The
 * emote helpers filter the channel's emotes by unlockability and against the emotes in the user's
 * set with one fixed set id.
 */
package tv.twitch.android.shared.community.points.data

import javax.inject.Inject
import tv.twitch.android.models.communitypoints.CommunityPointsReward
import tv.twitch.android.models.communitypoints.CommunityPointsRewardType
import tv.twitch.android.models.communitypoints.EmoteVariant
import tv.twitch.android.models.communitypoints.RewardFlowCustomModel
import tv.twitch.android.models.communitypoints.RewardFlowEmoteModel
import tv.twitch.android.models.emotes.EmoteModel
import tv.twitch.android.models.emotes.EmoteSet
import tv.twitch.android.shared.community.points.core.ActiveRewardState
import tv.twitch.android.shared.community.points.core.ChannelSettings
import tv.twitch.android.shared.community.points.core.SelectionError
import tv.twitch.android.shared.community.points.core.SelectionInterstitial
import tv.twitch.android.shared.community.points.models.RewardClickInfo
import tv.twitch.android.shared.community.points.util.CommunityPointsUtil
import tv.twitch.android.util.CoreDateUtil

class CommunityPointsRewardStateProvider @Inject constructor(
    private val communityPointsUtil: CommunityPointsUtil
) {

    fun getRewardStateFromInput(
        info: RewardClickInfo,
        reward: CommunityPointsReward,
        userEmoteSets: List<EmoteSet>,
    ): ActiveRewardState {
        // Built once and reused by the error, grid and interstitial states below.
        val channelSettings = communityPointsUtil.createChannelSettings(info)

        // Within each inner when, the first matching branch decides. For example, a subscribed
        // user on a channel with sub-only mode off gets AlreadySubscribed, not
        // SubOnlyModeDisabled.
        val selectionError = when (reward.type) {
            CommunityPointsRewardType.SINGLE_MESSAGE_BYPASS_SUB_MODE -> when {
                info.isSubscribedToChannel -> SelectionError.AlreadySubscribed(
                    info.channelDisplayName
                )
                info.isSubOnlyModeEnabled.not() -> SelectionError.SubOnlyModeDisabled(
                    reward = reward
                )
                else -> null
            }

            // For the plain emote types, an empty list is reported before all-unlocked. Being
            // subscribed only causes an error once at least one emote is still available.
            CommunityPointsRewardType.CHOSEN_SUB_EMOTE_UNLOCK,
            CommunityPointsRewardType.RANDOM_SUB_EMOTE_UNLOCK -> when {
                info.emotes.isEmpty() -> SelectionError.NoEmotesAvailable(
                    rewardType = reward.type,
                    channelName = info.channelDisplayName
                )
                areAllEmotesUnlocked(
                    rewardType = reward.type,
                    allEmotes = info.emotes,
                    userSubEmoteSet = userEmoteSets
                ) -> SelectionError.AllEmotesUnlocked(info.channelDisplayName)
                info.isSubscribedToChannel -> SelectionError.AlreadySubscribedEmote(
                    info.channelDisplayName
                )
                else -> null
            }

            // This type has no subscription branch, so a subscriber gets no error from this block.
            CommunityPointsRewardType.CHOSEN_MODIFIED_SUB_EMOTE_UNLOCK -> when {
                info.emotes.isEmpty() -> SelectionError.NoEmotesAvailable(
                    rewardType = reward.type,
                    channelName = info.channelDisplayName
                )
                areAllEmotesUnlocked(
                    rewardType = reward.type,
                    allEmotes = info.emotes,
                    userSubEmoteSet = userEmoteSets
                ) -> SelectionError.AllEmotesUnlocked(info.channelDisplayName)
                else -> null
            }

            // This type always produces an error, so it never reaches the success states.
            CommunityPointsRewardType.APRIL_FOOLS -> SelectionError.AprilFools(reward, channelSettings)

            else -> null
        }
            ?: preCheckInsufficientFunds(reward, info, channelSettings)
            ?: if (reward is CommunityPointsReward.Custom) {
                // Reached only when no earlier check found an error. A null cooldown expiration
                // counts as not over, so a reward that is out of stock with no expiration reports
                // OutOfStock. If the cooldown has passed, the reward falls through to the pause
                // check.
                when {
                    !reward.isInStock && !isCoolDownOver(reward.coolDownExpiration) ->
                        SelectionError.OutOfStock(reward)

                    // A reward that is both out of stock (still in cooldown) and paused reports
                    // OutOfStock.
                    reward.isPaused -> SelectionError.RedemptionPaused(reward)

                    else -> null
                }
            } else {
                null
            }

        return if (selectionError != null) {
            ActiveRewardState.RewardSelectionError(reward, channelSettings, selectionError)
        } else {
            when (reward.type) {
                // Message rewards go straight to redeeming, because preCheckInsufficientFunds
                // already checked their balance.
                CommunityPointsRewardType.SINGLE_MESSAGE_BYPASS_SUB_MODE,
                CommunityPointsRewardType.SEND_HIGHLIGHTED_MESSAGE -> {
                    val iconModel =
                        communityPointsUtil.getCommunityPointsIcon(info.communityPointsIconUrl)
                    ActiveRewardState.RedeemingReward(reward, iconModel)
                }
                // The prompt carries the filtered available emotes, not info.emotes.
                CommunityPointsRewardType.RANDOM_SUB_EMOTE_UNLOCK -> {
                    val emoteRedemptionRequest = RewardFlowEmoteModel(
                        channelId = info.channelInfo.id.toString(),
                        channelName = info.channelDisplayName,
                        reward = reward,
                        transactionId = info.transactionId,
                        availableEmotes = getAvailableEmotes(
                            info.emotes,
                            reward.type,
                            userSubEmoteSet = userEmoteSets
                        )
                    )
                    val emoteDetailsBundle = SelectionInterstitial.UnlockEmotePrompt(
                        emoteRedemptionRequest,
                        channelSettings
                    )

                    ActiveRewardState.RewardSelectionInterstitial(reward, emoteDetailsBundle)
                }
                // Both chosen types open a grid of the filtered emotes and keep the click's
                // transactionId.
                CommunityPointsRewardType.CHOSEN_SUB_EMOTE_UNLOCK,
                CommunityPointsRewardType.CHOSEN_MODIFIED_SUB_EMOTE_UNLOCK -> {
                    ActiveRewardState.ShowSubEmotesGrid(
                        reward,
                        getAvailableEmotes(
                            info.emotes,
                            reward.type,
                            userSubEmoteSet = userEmoteSets
                        ),
                        channelSettings,
                        info.transactionId
                    )
                }
                else -> if (reward is CommunityPointsReward.Custom) {
                    // Custom rewards that need typed input reuse the redeeming state; all other
                    // custom rewards get a confirmation prompt.
                    if (reward.isUserInputRequired) {
                        val iconModel =
                            communityPointsUtil.getCommunityPointsIcon(info.communityPointsIconUrl)
                        ActiveRewardState.RedeemingReward(reward, iconModel)
                    } else {
                        val emoteRedemptionRequest = RewardFlowCustomModel(
                            channelId = info.channelInfo.id.toString(),
                            channelName = info.channelInfo.displayName,
                            reward = reward,
                            transactionId = info.transactionId
                        )
                        val customDetailsBundle = SelectionInterstitial.RedeemCustomRewardPrompt(
                            emoteRedemptionRequest,
                            channelSettings
                        )

                        ActiveRewardState.RewardSelectionInterstitial(
                            reward,
                            customDetailsBundle
                        )
                    }
                } else {
                    // This is where non-custom rewards of any type not listed above end up.
                    ActiveRewardState.RewardSelectionError(
                        reward,
                        channelSettings,
                        SelectionError.InsufficientFunds(
                            reward,
                            channelSettings,
                        )
                    )
                }
            }
        }
    }

    /**
     * Only the two message types, and custom rewards that require input, are checked for balance
     * here. A custom reward of another type with isUserInputRequired false returns null even when
     * it costs more than the balance, and it later gets a prompt.
     */
    private fun preCheckInsufficientFunds(
        reward: CommunityPointsReward,
        info: RewardClickInfo,
        channelSettings: ChannelSettings
    ): SelectionError? {
        if (reward.type !in listOf(
                CommunityPointsRewardType.SINGLE_MESSAGE_BYPASS_SUB_MODE,
                CommunityPointsRewardType.SEND_HIGHLIGHTED_MESSAGE
            )
            && (
                reward !is CommunityPointsReward.Custom
                ||
                reward.isUserInputRequired.not()
                )
        ) {
            return null
        } else if (reward.cannotAfford(info)) {
            return SelectionError.InsufficientFunds(reward, channelSettings)
        } else {
            return null
        }
    }

    /**
     * For the plain types, all emotes are unlocked when filtering leaves none available. The
     * modified type uses its own test on the flattened variants instead.
     */
    private fun areAllEmotesUnlocked(
        rewardType: CommunityPointsRewardType,
        allEmotes: List<EmoteVariant>,
        userSubEmoteSet: List<EmoteSet>
    ): Boolean {
        return when (rewardType) {
            CommunityPointsRewardType.CHOSEN_SUB_EMOTE_UNLOCK,
            CommunityPointsRewardType.RANDOM_SUB_EMOTE_UNLOCK -> getAvailableEmotes(
                allEmotes,
                rewardType,
                userSubEmoteSet
            ).isEmpty()

            CommunityPointsRewardType.CHOSEN_MODIFIED_SUB_EMOTE_UNLOCK -> {
                // If the user lacks the set, this returns false, so such users never get
                // AllEmotesUnlocked for this type.
                getChannelPointsEmotes(userSubEmoteSet)?.let { channelPointsEmotes ->
                    val availableEmotes = getAvailableEmotes(allEmotes, rewardType, userSubEmoteSet).flatMap { it.emoteVariant }
                    // Example: with two variants and only one id present in the set, all() is
                    // false. With no variants at all, the result is true.
                    if (availableEmotes.isNotEmpty()) {
                        availableEmotes.all { availableEmote -> channelPointsEmotes.any { it.id == availableEmote.emoteModel.id } }
                    } else {
                        true
                    }
                } ?: false
            }
            else -> false
        }
    }

    /**
     * The plain types keep unlockable emotes whose id is not in the user's set. The modified type
     * keeps every unlockable emote. Any other type returns the list unfiltered.
     */
    private fun getAvailableEmotes(
        allEmotes: List<EmoteVariant>,
        rewardType: CommunityPointsRewardType,
        userSubEmoteSet: List<EmoteSet>
    ): List<EmoteVariant> {
        return when (rewardType) {
            CommunityPointsRewardType.RANDOM_SUB_EMOTE_UNLOCK,
            CommunityPointsRewardType.CHOSEN_SUB_EMOTE_UNLOCK -> getUnlockableEmotes(allEmotes)
                .filter { variant ->
                    getChannelPointsEmotes(userSubEmoteSet)?.find {
                        it.id == variant.id
                    } == null
                }
            CommunityPointsRewardType.CHOSEN_MODIFIED_SUB_EMOTE_UNLOCK -> getUnlockableEmotes(allEmotes)
            else -> allEmotes
        }
    }

    private fun getUnlockableEmotes(allEmotes: List<EmoteVariant>) = allEmotes.filter { it.isUnlockable }

    // Emotes of the user's set with the channel points set id
    private fun getChannelPointsEmotes(userSubEmoteSet: List<EmoteSet>): List<EmoteModel>? {
        // Returns null, not an empty list, when no set matches; the callers above handle null
        // separately.
        return userSubEmoteSet.find { it.setId == "300238151" }?.emotes
    }

    /**
     * The free-redeem flag overrides the balance. Balance 100 against cost 250 cannot be afforded
     * unless canRedeemForFree is set; equal balance and cost counts as affordable.
     */
    private fun CommunityPointsReward.cannotAfford(rewardClickInfo: RewardClickInfo) =
        rewardClickInfo.balance < cost && !rewardClickInfo.canRedeemForFree

    /**
     * True only once the current time is strictly past the parsed expiration. A null expiration
     * returns false.
     */
    private fun isCoolDownOver(endDateString: String?): Boolean {
        return endDateString != null && CoreDateUtil().currentTimeInMillis > CoreDateUtil().getDateInMillis(endDateString)
    }
}
