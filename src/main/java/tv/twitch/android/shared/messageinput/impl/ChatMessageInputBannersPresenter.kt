/*
 * Merges the active community points reward stream with the chat tray state and reacts to each
 * combined update in two ways. First, it tells the chat restrictions banner presenter whether to
 * force-hide its banner and whether restrictions can be bypassed. Second, it pushes a chat tray
 * request that fits the current reward state. Reward errors become localized string resources,
 * while an automod-held send error is answered by pushing RewardRedeemed back to the reward
 * observer. View attachment, the send check and the login action sheet are all forwarded to the
 * banner presenter.
 */
package tv.twitch.android.shared.messageinput.impl

import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.core.strings.R
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.models.communitypoints.CommunityPointsCustomRedeemStatus
import tv.twitch.android.models.communitypoints.CommunityPointsRewardType
import tv.twitch.android.models.communitypoints.CommunityPointsSendMessageStatus
import tv.twitch.android.shared.community.points.core.ActiveRewardState
import tv.twitch.android.shared.community.points.core.ActiveRewardStateObserver
import tv.twitch.android.shared.community.points.ui.getRewardTrayDescription
import tv.twitch.android.shared.community.points.ui.getRewardTrayTitle
import tv.twitch.android.shared.messageinput.impl.chatrestrictions.ChatRestrictionsBannerPresenter
import tv.twitch.android.shared.messageinput.pub.chatrestrictions.ChatRestrictionsDisplayType
import tv.twitch.android.shared.messageinput.pub.tray.ChatTrayConfiguration
import tv.twitch.android.shared.messageinput.pub.tray.ChatTrayRequest
import tv.twitch.android.shared.messageinput.pub.tray.ChatTrayState
import tv.twitch.android.shared.messageinput.pub.tray.Icon
import tv.twitch.android.util.Logger
import tv.twitch.android.util.NumberFormatUtil
import tv.twitch.android.util.Optional
import tv.twitch.android.util.toOptional
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateContainer

/**
 * Controls the chat restrictions banner above the chat message input view and
 * shows the active community points reward state in the chat tray.
 */
class ChatMessageInputBannersPresenter @Inject constructor(
    private val chatRestrictionsBannerPresenter: ChatRestrictionsBannerPresenter,
    chatTrayStateProvider: DataProvider<ChatTrayState>,
    private val chatTrayRequestUpdater: DataUpdater<ChatTrayRequest>,
    private val activeRewardStateObserver: ActiveRewardStateObserver
) : BasePresenter() {

    init {
        // Registered first so that the banner presenter follows this presenter's lifecycle before
        // any stream work starts.
        registerSubPresenterForLifecycleEvents(chatRestrictionsBannerPresenter)

        // combineLatest waits until both sources have emitted, so startWith(Optional.empty()) lets
        // the first tray state emit alone with a null reward. Optional carries the "no reward"
        // case through the stream. distinctUntilChanged stops an unchanged tray state from
        // emitting again.
        Flowable.combineLatest(
            activeRewardStateObserver.stateObserver().map { it.toOptional() }.startWith(Optional.empty()),
            chatTrayStateProvider.dataObserver().distinctUntilChanged(),
            { activeRewardState: Optional<ActiveRewardState>, chatTrayState: ChatTrayState ->
                activeRewardState.get() to chatTrayState
            }
        ).directSubscribe {
            val (nullableRewardState: ActiveRewardState?, chatTrayState: ChatTrayState) = it
            // The banner flags are set before the tray request is pushed, so the banner's
            // force-hide state is always updated first for a given emission.
            chatRestrictionsBannerPresenter.setForceHideBanner(shouldHideChatRestrictionsBanner(nullableRewardState, chatTrayState), canBypassChatMessageRestrictions(nullableRewardState))
            // This runs on every combined emission, including tray-only changes, so an unchanged
            // reward state can push the same tray request again.
            onActiveRewardChanged(nullableRewardState)
        }
    }

    /**
     * True only while redeeming a reward of type SINGLE_MESSAGE_BYPASS_SUB_MODE. A null state,
     * another state or another reward type all give false.
     */
    private fun canBypassChatMessageRestrictions(rewardState: ActiveRewardState?) =
            rewardState is ActiveRewardState.RedeemingReward && rewardState.reward.type == CommunityPointsRewardType.SINGLE_MESSAGE_BYPASS_SUB_MODE

    /**
     * Each listed custom redeem status maps to its own message. Any other status falls back to the
     * generic unknown redemption error.
     */
    private fun errorMessageForCustomRedeemError(customRewardError: CommunityPointsCustomRedeemStatus): StringResource = when (customRewardError) {
        CommunityPointsCustomRedeemStatus.FORBIDDEN -> {
            StringResource.fromStringId(R.string.copo_custom_redemption_error_forbidden)
        }
        CommunityPointsCustomRedeemStatus.NOT_ENOUGH_POINTS -> {
            StringResource.fromStringId(R.string.copo_custom_redemption_error_notenoughpoints)
        }
        CommunityPointsCustomRedeemStatus.PROPERTIES_MISMATCH -> {
            StringResource.fromStringId(R.string.copo_custom_redemption_error_propertiesmismatch)
        }
        CommunityPointsCustomRedeemStatus.DUPLICATE_TRANSACTION -> {
            StringResource.fromStringId(R.string.copo_custom_redemption_error_duplicatetransaction)
        }
        CommunityPointsCustomRedeemStatus.TRANSACTION_IN_PROGRESS -> {
            StringResource.fromStringId(R.string.copo_custom_redemption_error_transactioninprogress)
        }
        CommunityPointsCustomRedeemStatus.DISABLED -> {
            StringResource.fromStringId(R.string.copo_custom_redemption_error_disabled)
        }
        CommunityPointsCustomRedeemStatus.STREAM_NOT_LIVE -> {
            StringResource.fromStringId(R.string.copo_custom_redemption_error_streamnotlive)
        }
        CommunityPointsCustomRedeemStatus.MAX_PER_STREAM -> {
            StringResource.fromStringId(R.string.copo_custom_redemption_error_maxperstream)
        }
        CommunityPointsCustomRedeemStatus.USER_BANNED -> {
            StringResource.fromStringId(R.string.copo_custom_redemption_error_userbanned)
        }
        CommunityPointsCustomRedeemStatus.CHANNEL_SETTINGS -> {
            StringResource.fromStringId(R.string.copo_custom_redemption_error_channelsettings)
        }
        else -> {
            StringResource.fromStringId(R.string.copo_redemption_error_unknown)
        }
    }

    /**
     * Each listed send status maps to its own message. Statuses not listed here, such as
     * AUTOMOD_HELD, fall back to the generic send error description.
     */
    private fun errorMessageForSendMessageError(sendMessageError: CommunityPointsSendMessageStatus): StringResource = when (sendMessageError) {
        CommunityPointsSendMessageStatus.INSUFFICIENT_POINTS -> {
            StringResource.fromStringId(R.string.copo_automatic_redemption_error_insufficient_points)
        }
        CommunityPointsSendMessageStatus.TRANSACTION_ALREADY_COMMITTED -> {
            StringResource.fromStringId(R.string.copo_automatic_redemption_error_transaction_already_committed)
        }
        CommunityPointsSendMessageStatus.REWARD_COST_MISMATCH -> {
            StringResource.fromStringId(R.string.copo_automatic_redemption_error_reward_cost_mismatch)
        }
        CommunityPointsSendMessageStatus.SERVER_ERROR -> {
            StringResource.fromStringId(R.string.copo_automatic_redemption_error_server_error)
        }
        CommunityPointsSendMessageStatus.MSG_DUPLICATE -> {
            StringResource.fromStringId(R.string.copo_automatic_redemption_error_msg_duplicate)
        }
        CommunityPointsSendMessageStatus.USER_SUSPENDED -> {
            StringResource.fromStringId(R.string.copo_automatic_redemption_error_user_suspended)
        }
        CommunityPointsSendMessageStatus.USER_BANNED -> {
            StringResource.fromStringId(R.string.copo_automatic_redemption_error_user_banned)
        }
        CommunityPointsSendMessageStatus.USER_TIMED_OUT -> {
            StringResource.fromStringId(R.string.copo_automatic_redemption_error_user_timed_out)
        }
        CommunityPointsSendMessageStatus.EMOTE_ONLY -> {
            StringResource.fromStringId(R.string.copo_automatic_redemption_error_emote_only)
        }
        CommunityPointsSendMessageStatus.SLOW_MODE -> {
            StringResource.fromStringId(R.string.copo_automatic_redemption_error_slow_mode)
        }
        CommunityPointsSendMessageStatus.FOLLOWERS_ONLY -> {
            StringResource.fromStringId(R.string.copo_automatic_redemption_error_followers_only)
        }
        CommunityPointsSendMessageStatus.FOLLOWERS_ONLY_ZERO -> {
            StringResource.fromStringId(R.string.copo_automatic_redemption_error_followers_only_zero)
        }
        CommunityPointsSendMessageStatus.SUBS_ONLY -> {
            StringResource.fromStringId(R.string.copo_automatic_redemption_error_subs_only)
        }
        CommunityPointsSendMessageStatus.R9K_MODE -> {
            StringResource.fromStringId(R.string.copo_automatic_redemption_error_r9_k_mode)
        }
        CommunityPointsSendMessageStatus.VERIFIED_ACCOUNT -> {
            StringResource.fromStringId(R.string.copo_automatic_redemption_error_verified_account)
        }
        CommunityPointsSendMessageStatus.CHANNEL_SETTINGS -> {
            StringResource.fromStringId(R.string.copo_automatic_redemption_error_channel_settings)
        }
        else -> {
            StringResource.fromStringId(R.string.generic_send_copo_message_error_description)
        }
    }

    /**
     * Only three state kinds push a tray request: send errors, custom-with-input errors and
     * RedeemingReward. The listed states and null push nothing and leave the tray as it is.
     */
    private fun onActiveRewardChanged(activeRewardState: ActiveRewardState?) {
        when (activeRewardState) {
            ActiveRewardState.ShowEmotePicker,
            is ActiveRewardState.ShowSubEmotesGrid,
            is ActiveRewardState.RewardRedeemed,
            is ActiveRewardState.CustomRewardNoInputRedemptionError,
            is ActiveRewardState.PredictionEventView.PredictionDetails,
            is ActiveRewardState.PredictionEventView.PredictionMultiOptionOutcomeDetails,
            is ActiveRewardState.PredictionEventView.PredictionCelebration,
            is ActiveRewardState.RewardUnlockEmoteError,
            is ActiveRewardState.RewardSelectionError,
            is ActiveRewardState.RewardsDisabledError,
            is ActiveRewardState.RewardSelectionInterstitial,
            is ActiveRewardState.GoalView.GoalDetails,
            is ActiveRewardState.GoalView.GoalEnded,
            is ActiveRewardState.GoalView.GoalContributionSuccess,
            ActiveRewardState.RewardDismissed,
            is ActiveRewardState.RewardCancelled,
            null -> {
                // Nothing to show in the chat tray for these states
            }
            is ActiveRewardState.RewardSendMessageRedemptionError -> {
                val errorMessage = activeRewardState.error
                // An AUTOMOD_HELD result is not shown as an error; the reward state is set to
                // RewardRedeemed through the observer instead.
                if (errorMessage != CommunityPointsSendMessageStatus.AUTOMOD_HELD) {
                    chatTrayRequestUpdater.pushUpdate(ChatTrayRequest.ShowChatTray(
                        ChatTrayConfiguration.RewardsChatTrayWithIcon(
                            StringResource.fromStringId(R.string.generic_send_copo_message_error_title),
                            errorMessageForSendMessageError(errorMessage),
                            Icon.LocalIcon(tv.twitch.android.core.ui.kit.resources.R.drawable.warning_filled)
                        )))
                } else {
                    activeRewardStateObserver.pushState(ActiveRewardState.RewardRedeemed)
                }
                // The log line is written for every send error, AUTOMOD_HELD included.
                Logger.e("Error occurred when attempting to redeem reward: $errorMessage")
            }
            is ActiveRewardState.CustomRewardWithInputRedemptionError -> {
                // The title is the same generic send-error title; only the description comes from
                // the custom redeem status.
                chatTrayRequestUpdater.pushUpdate(ChatTrayRequest.ShowChatTray(
                    ChatTrayConfiguration.RewardsChatTrayWithIcon(
                        StringResource.fromStringId(R.string.generic_send_copo_message_error_title),
                        errorMessageForCustomRedeemError(activeRewardState.error),
                        Icon.LocalIcon(tv.twitch.android.core.ui.kit.resources.R.drawable.warning_filled)
                    )))
            }
            is ActiveRewardState.RedeemingReward -> {
                // The tray shows the reward's title, description, image and background colour, its
                // cost as a localized abbreviation, and the community points icon carried by the
                // state.
                chatTrayRequestUpdater.pushUpdate(ChatTrayRequest.ShowChatTray(ChatTrayConfiguration.RewardsChatTrayWithIconAndAuxiliaryInfo(
                    activeRewardState.reward.getRewardTrayTitle(),
                    activeRewardState.reward.getRewardTrayDescription(),
                    Icon.UserGeneratedIcon(activeRewardState.reward.imageUrl),
                    activeRewardState.reward.backgroundColor,
                    NumberFormatUtil.api24PlusLocalizedAbbreviation(activeRewardState.reward.cost),
                    activeRewardState.communityPointsIcon
                )))
            }
        }
    }

    /**
     * Hidden when a bypass is possible, when the tray is showing, or when the reward is non-null
     * and unequal to both RewardRedeemed and RewardCancelled. Example: a null reward with the tray
     * not showing gives false, so the banner stays. RewardDismissed with the tray hidden gives
     * true, because it is non-null and neither excluded value.
     */
    private fun shouldHideChatRestrictionsBanner(rewardState: ActiveRewardState?, chatTrayState: ChatTrayState) =
            canBypassChatMessageRestrictions(rewardState) || chatTrayState is ChatTrayState.Showing || (rewardState != null && ActiveRewardState.RewardRedeemed != rewardState && ActiveRewardState.RewardCancelled != rewardState)

    /**
     * This presenter has no view of its own; the container goes straight to the banner presenter.
     */
    fun attachViewDelegates(
        restrictionsBannerContainer: ViewDelegateContainer
    ) {
        chatRestrictionsBannerPresenter.setViewDelegateContainer(restrictionsBannerContainer)
    }

    /**
     * The answer comes entirely from the banner presenter.
     */
    fun canSendMessage() = chatRestrictionsBannerPresenter.canSendMessage()

    /**
     * Asks the banner presenter for its LOGIN variant of the restriction action sheet.
     */
    fun showLoginRequiredActionSheet() {
        chatRestrictionsBannerPresenter.showActionSheet(ChatRestrictionsDisplayType.LOGIN)
    }
}
