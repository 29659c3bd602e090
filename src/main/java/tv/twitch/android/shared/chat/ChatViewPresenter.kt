/*
 * Runs the chat panel: it joins the chat for the current channel, forwards the chat list's clicks
 * and long-presses to dialogs, the moderation menu or the clipboard, and screens outgoing text for
 * commands before it is sent. The init block builds the dialog and input listeners and subscribes
 * to streams that need no view. attachViewDelegate must come before the view-bound work, because
 * it hands containers to the sub-presenters and then subscribes with VIEW_DETACHED disposal.
 * setChannel then binds the channel and ties connecting and disconnecting to the presenter's
 * active state. Shared mutable state (channel, localUserInfo, isBanned, modStrikeStatus) is
 * written by these streams and read by the click handlers, so what a click does depends on the
 * last values received.
 */
package tv.twitch.android.shared.chat

import android.annotation.SuppressLint
import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.google.android.material.snackbar.Snackbar
import dagger.Lazy
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import javax.inject.Named
import javax.inject.Provider
import tv.twitch.android.app.core.CopyToClipboardHelper
import tv.twitch.android.app.core.setMaxLines
import tv.twitch.android.app.core.setupDefaultColors
import tv.twitch.android.core.activities.ActivityResultEvent
import tv.twitch.android.core.activities.ActivityResultEventDispatcher
import tv.twitch.android.core.activities.ExtraViewContainer
import tv.twitch.android.core.buildconfig.BuildConfigUtil
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.core.mvp.presenter.StateObserver
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateContainer
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.models.Chat
import tv.twitch.android.models.channel.ChannelInfo
import tv.twitch.android.models.chat.ChannelState
import tv.twitch.android.models.commerce.SubscriptionScreen
import tv.twitch.android.models.streams.StreamType
import tv.twitch.android.models.subscriptions.SubscribeButtonTrackingMetadata
import tv.twitch.android.provider.experiments.Experiment
import tv.twitch.android.provider.experiments.ExperimentHelper
import tv.twitch.android.provider.experiments.helpers.MeowSubsExperiment
import tv.twitch.android.provider.social.IWhispersTracker
import tv.twitch.android.provider.social.WhisperRouter
import tv.twitch.android.routing.routers.EmailRouter
import tv.twitch.android.routing.routers.IFragmentRouter
import tv.twitch.android.routing.routers.ModStrikeDialogRouter
import tv.twitch.android.routing.routers.ProfileRouter
import tv.twitch.android.routing.routers.SubscriptionRouter
import tv.twitch.android.shared.callouts.PrivateCalloutIconUiModel
import tv.twitch.android.shared.callouts.PrivateCalloutsMessageUpdateEvent
import tv.twitch.android.shared.callouts.PrivateCalloutsType
import tv.twitch.android.shared.callouts.PrivateCalloutsUiContext
import tv.twitch.android.shared.callouts.model.PrivateCalloutsChatActionsRequest
import tv.twitch.android.shared.callouts.model.PrivateCalloutsCommonModel
import tv.twitch.android.shared.chat.banned.BannedChatPresenter
import tv.twitch.android.shared.chat.chatheader.ChatHeaderPresenter
import tv.twitch.android.shared.chat.chatrules.ChatRulesPresenter
import tv.twitch.android.shared.chat.chatuserdialog.ChatUserDialogFragment
import tv.twitch.android.shared.chat.chatuserdialog.OptionsToShow
import tv.twitch.android.shared.chat.command.ChatCommandAction
import tv.twitch.android.shared.chat.command.ChatCommandInterceptorCoordinator
import tv.twitch.android.shared.chat.debug.ChatDebugViewPresenter
import tv.twitch.android.shared.chat.debug.usernotice.UserNoticeDebugPresenter
import tv.twitch.android.shared.chat.emotecard.EmoteCardDialogFragment
import tv.twitch.android.shared.chat.emotecard.EmoteCardSource
import tv.twitch.android.shared.chat.events.ChatRequest
import tv.twitch.android.shared.chat.events.ChatRoomNotificationEvent
import tv.twitch.android.shared.chat.messages.ChatMessageUser
import tv.twitch.android.shared.chat.messages.ChatMessagesPresenter
import tv.twitch.android.shared.chat.model.CalloutMessageUiModel
import tv.twitch.android.shared.chat.model.LandscapeCtaButtonConfig
import tv.twitch.android.shared.chat.moderation.ModerationActionEvent
import tv.twitch.android.shared.chat.moderation.ModerationActionPresenter
import tv.twitch.android.shared.chat.observables.ChatConnectionController
import tv.twitch.android.shared.chat.observables.ChatPropertiesProvider
import tv.twitch.android.shared.chat.observables.ChatUserDialog
import tv.twitch.android.shared.chat.paidpinnedchat.PaidPinnedChatIsExpandedDataProvider
import tv.twitch.android.shared.chat.paidpinnedchat.PaidPinnedChatPresenter
import tv.twitch.android.shared.chat.pub.ChatDialogRouter
import tv.twitch.android.shared.chat.pub.ChatViewConfiguration
import tv.twitch.android.shared.chat.pub.events.ChatChannelUpdateEvents
import tv.twitch.android.shared.chat.pub.events.ChatConnectionEvents
import tv.twitch.android.shared.chat.pub.events.ChatHeaderEvent
import tv.twitch.android.shared.chat.pub.model.ChatUserUtils
import tv.twitch.android.shared.chat.pub.rules.ChatRulesEvent
import tv.twitch.android.shared.chat.settings.preferences.ChatSettingsPreferencesFile
import tv.twitch.android.shared.chat.settings.tracking.ChatFiltersTracker
import tv.twitch.android.shared.chat.tracking.ChatTracker
import tv.twitch.android.shared.chat.tracking.ModerationActionSource
import tv.twitch.android.shared.chat.util.ChatItemClickEvent
import tv.twitch.android.shared.cheering.experiments.PogcheerExperiment
import tv.twitch.android.shared.community.highlights.CommunityHighlightPresenter
import tv.twitch.android.shared.community.highlights.CommunityHighlightsProvider
import tv.twitch.android.shared.creator.goals.debug.CreatorGoalsDebugPresenter
import tv.twitch.android.shared.creator.goals.details.SubGoalDetailDialogPresenter
import tv.twitch.android.shared.emotes.emotepicker.EmoteFetcher
import tv.twitch.android.shared.extensions.ExtensionsPagerPresenter
import tv.twitch.android.shared.follow.button.FollowLocation
import tv.twitch.android.shared.follow.button.FollowProperties
import tv.twitch.android.shared.follow.button.FollowsManager
import tv.twitch.android.shared.leaderboards.LeaderboardsExperimentPresenter
import tv.twitch.android.shared.leaderboards.model.LeaderboardHeaderState
import tv.twitch.android.shared.messageinput.impl.ChatMessageInputViewPresenter
import tv.twitch.android.shared.messageinput.pub.ChatDrawerRequest
import tv.twitch.android.shared.messageinput.pub.ChatMessageInputRequest
import tv.twitch.android.shared.messageinput.pub.ChatSendAction
import tv.twitch.android.shared.messageinput.pub.IMessageInputListener
import tv.twitch.android.shared.moderation.strikestatus.ModStrikeManager
import tv.twitch.android.shared.moderation.strikestatus.models.ModStrikeStatusParams
import tv.twitch.android.shared.one.chat.pub.ChatModeMetadata
import tv.twitch.android.shared.one.chat.pub.ChatModeMetadataProvider
import tv.twitch.android.shared.polls.PollStateObserver
import tv.twitch.android.shared.polls.pub.PollsUIState
import tv.twitch.android.shared.preferences.chatfilters.ChatFiltersPreferenceFile
import tv.twitch.android.shared.report.pub.ReportContentType
import tv.twitch.android.shared.report.pub.ReportDialogRouter
import tv.twitch.android.shared.report.pub.UserReportExtras
import tv.twitch.android.shared.report.pub.UserReportModel
import tv.twitch.android.shared.resub.highlight.ResubNotificationPinnedMessageListener
import tv.twitch.android.shared.resub.highlight.ResubNotificationPinnedMessagePresenter
import tv.twitch.android.shared.subscriptions.debug.TheatreOverlaySubscribeButtonDebugPresenter
import tv.twitch.android.shared.subscriptions.pub.models.SubscriptionButtonClickEvent
import tv.twitch.android.shared.ui.elements.bottomsheet.BottomSheetBehaviorViewDelegate
import tv.twitch.android.shared.ui.elements.snackbar.DefaultSnackBarUtil
import tv.twitch.android.shared.watchstreaks.pub.WatchStreakMilestoneState
import tv.twitch.android.shared.watchstreaks.pub.WatchStreaksTracker
import tv.twitch.android.util.Optional
import tv.twitch.android.util.StringUtils
import tv.twitch.android.util.ToastUtil
import tv.twitch.android.util.async
import tv.twitch.android.util.safeSubscribe
import tv.twitch.chat.library.model.ChatChannelInfo
import tv.twitch.chat.library.model.ChatUserInfo
import tv.twitch.chat.library.model.ErrorCode
import tv.twitch.android.core.resources.R as ResourcesR
import tv.twitch.android.core.strings.R as StringsR
import tv.twitch.android.core.ui.kit.resources.R as UiKitR
import tv.twitch.android.shared.callouts.R as CalloutsR

/**
 * Created through the assisted Factory below: useComposeBar comes from the caller and only reaches
 * the input presenter factory. Every other argument is injected. Those marked private val are
 * stored directly, and the rest are copied into fields in the init block.
 */
class ChatViewPresenter @AssistedInject constructor(@Assisted useComposeBar: Boolean, chatMessageInputViewPresenterFactory: ChatMessageInputViewPresenter.Factory, activity: FragmentActivity, toastUtil: ToastUtil, chatUserUtil: ChatUserUtils, chatTracker: ChatTracker, whispersTracker: IWhispersTracker, accountManager: TwitchAccountManager, fragmentRouter: IFragmentRouter, whisperRouter: WhisperRouter, resubNotificationPinnedMessagePresenter: ResubNotificationPinnedMessagePresenter, chatHeaderPresenter: ChatHeaderPresenter, chatDialogRouter: ChatDialogRouter, modStrikeDialogRouter: ModStrikeDialogRouter, modStrikeManager: ModStrikeManager, extensionsPagerPresenterOptional: Optional<ExtensionsPagerPresenter>, chatRulesPresenter: ChatRulesPresenter, chatRulesEventDataProvider: DataProvider<ChatRulesEvent>, chatConnectionController: ChatConnectionController, chatFiltersTracker: ChatFiltersTracker, chatFilterPreferences: ChatFiltersPreferenceFile, chatSettingsPreferencesFile: ChatSettingsPreferencesFile, subscriptionRouter: SubscriptionRouter, profileRouter: ProfileRouter, chatViewConfiguration: ChatViewConfiguration, buildConfigUtil: BuildConfigUtil, emailRouter: EmailRouter, paidPinnedChatPresenterProvider: Provider<PaidPinnedChatPresenter>, pollsStateObserver: PollStateObserver, moderationActionPresenter: ModerationActionPresenter, bannedChatPresenter: BannedChatPresenter, communityHighlightPresenter: CommunityHighlightPresenter, copyToClipboardHelper: CopyToClipboardHelper, emoteFetcher: EmoteFetcher, chatCommandInterceptorCoordinator: ChatCommandInterceptorCoordinator, chatPropertiesProvider: ChatPropertiesProvider, chatUserDialog: ChatUserDialog, debugViewPresenter: ChatDebugViewPresenter, @Named("ChatViewScreenName") private val screenName: String, activityResultEventDispatcher: ActivityResultEventDispatcher, defaultSnackBarUtil: DefaultSnackBarUtil, leaderboardsPresenter: LeaderboardsExperimentPresenter, private val bottomSheetViewDelegate: BottomSheetBehaviorViewDelegate, private val extraViewContainer: ExtraViewContainer?, private val reportDialogRouter: ReportDialogRouter, private val chatActionsRequestDataUpdater: DataUpdater<PrivateCalloutsChatActionsRequest>, private val leaderboardHeaderStateProvider: DataProvider<LeaderboardHeaderState>, private val chatHeaderEventsProvider: DataProvider<ChatHeaderEvent>, private val creatorGoalsDebugPresenterProvider: Provider<CreatorGoalsDebugPresenter>, private val subGoalDetailDialogPresenter: SubGoalDetailDialogPresenter, private val theatreOverlaySubscribeButtonDebugPresenterProvider: Provider<TheatreOverlaySubscribeButtonDebugPresenter>, private val experimentHelper: ExperimentHelper, private val userNoticeDebugPresenterProvider: Provider<UserNoticeDebugPresenter>, private val followsManager: FollowsManager, private val chatMessageInputRequestUpdater: DataUpdater<ChatMessageInputRequest>, private val chatDrawerRequestUpdater: DataUpdater<ChatDrawerRequest>, private val pogcheerExperiment: PogcheerExperiment, private val communityHighlightsProvider: CommunityHighlightsProvider, private val profileCardLocation: ProfileCardLocation, private val chatMessagesPresenter: ChatMessagesPresenter, private val chatRequestsProvider: DataProvider<ChatRequest>, private val paidPinnedChatIsExpandedDataProvider: PaidPinnedChatIsExpandedDataProvider, private val chatModeMetadataProvider: ChatModeMetadataProvider, private val privateCalloutsMessageUpdateEventProvider: DataProvider<PrivateCalloutsMessageUpdateEvent>, private val watchStreaksDataProvider: Lazy<DataProvider<WatchStreakMilestoneState>>, private val watchStreaksTracker: Lazy<WatchStreaksTracker>, private val meowSubsExperiment: MeowSubsExperiment) : BasePresenter() {
    // Host activity for every dialog, router, profile and subscription screen opened from here.
    private val activity: FragmentActivity
    // Null until setBroadcastId is called. It is sent with chat-message-sent tracking and is also
    // pushed to the command coordinator.
    private var broadcastId: Long? = null
    // Assigned only in attachViewDelegate. Before that, every use goes through ?. and does
    // nothing, for example the whisper-verification snackbar and the phone-verified snackbar.
    var chatViewDelegate: ChatViewDelegate? = null
        private set
    // Refreshed from the account manager on every connect and on reconnect after unban.
    private var chatUserId = 0 // current user id

    // Set by the theatre on each player-mode change: false while the player is mini or
    // picture-in-picture.
    var isPlayerModeNormalOrTheatre: Boolean = true

    // Mirrors the latest value from chatPropertiesProvider.chatBannedStatus(). The unban timer
    // reads it when it fires to decide whether to reconnect.
    private var isBanned = false

    // Filled from ViewerInfoUpdatedEvent. Until the first one arrives it is null, so mod and
    // broadcaster checks and the tracked user-mode flags all work from null.
    private var localUserInfo: ChatUserInfo? = null
    // Starts false in init. Set to true when a disconnect carries an error code other than
    // success, and back to false on connect. attachViewDelegate forwards only changed values to
    // the view.
    private val chatConnectionFailedStateObserver: StateObserver<Boolean>
    // Written only when setChannel actually switches channels. It is passed to the connection
    // controller, and tracking counts a message as live whenever it is non-null.
    private var streamType: StreamType? = null
    // Updated on every setChannel call, even when the channel itself is left unchanged.
    private var playbackSessionID: String? = null
    // Built in init from the factory with useComposeBar. It is registered as an internal lifecycle
    // object and gets the view pieces in attachViewDelegate.
    private val chatMessageInputViewPresenter: ChatMessageInputViewPresenter
    private val toastUtil: ToastUtil
    private val chatUserUtil: ChatUserUtils
    private val chatTracker: ChatTracker
    private val whispersTracker: IWhispersTracker
    private val accountManager: TwitchAccountManager
    private val fragmentRouter: IFragmentRouter
    private val whisperRouter: WhisperRouter
    private val resubNotificationPinnedMessagePresenter: ResubNotificationPinnedMessagePresenter
    private val chatHeaderPresenter: ChatHeaderPresenter
    private val chatDialogRouter: ChatDialogRouter
    private val modStrikeDialogRouter: ModStrikeDialogRouter
    private val modStrikeManager: ModStrikeManager
    // Taken from the injected Optional in init. Every use goes through ?., so extension features
    // stay inert when it is null.
    val extensionsPagerPresenter: ExtensionsPagerPresenter?
    private val chatRulesPresenter: ChatRulesPresenter
    private val chatRulesEventDataProvider: DataProvider<ChatRulesEvent>
    private val chatConnectionController: ChatConnectionController
    private val chatFiltersTracker: ChatFiltersTracker
    private val chatFilterPreferences: ChatFiltersPreferenceFile
    private val chatSettingsPreferencesFile: ChatSettingsPreferencesFile
    private val subscriptionRouter: SubscriptionRouter
    private val profileRouter: ProfileRouter
    private val chatViewConfiguration: ChatViewConfiguration
    private val buildConfigUtil: BuildConfigUtil
    private val emailRouter: EmailRouter
    private val paidPinnedChatPresenterProvider: Provider<PaidPinnedChatPresenter>
    private val pollsStateObserver: PollStateObserver
    // Last strike state from ModStrikeManager. It stays null unless the CHAT_WARNINGS_ROLLOUT
    // experiment is on, and onChatInputClicked reads it to decide whether a strike dialog blocks
    // typing.
    private var modStrikeStatus: ModStrikeManager.State? = null
    private val moderationActionPresenter: ModerationActionPresenter
    private val bannedChatPresenter: BannedChatPresenter
    private val communityHighlightPresenter: CommunityHighlightPresenter
    private val copyToClipboardHelper: CopyToClipboardHelper
    private val emoteFetcher: EmoteFetcher
    private val chatCommandInterceptorCoordinator: ChatCommandInterceptorCoordinator
    private val chatPropertiesProvider: ChatPropertiesProvider
    // Listener added to every chat user dialog this presenter opens. It turns dialog choices into
    // follows, gifts, mentions, moderation commands, reports, profiles and whispers.
    private val userListener: ChatUserDialogFragment.Listener
    private val debugViewPresenter: ChatDebugViewPresenter
    private val defaultSnackBarUtil: DefaultSnackBarUtil
    private val leaderboardsPresenter: LeaderboardsExperimentPresenter
    // Created on first access and registered for lifecycle events at that moment. Both accesses
    // sit behind isDebugConfigEnabled, so other builds never create it.
    private val creatorGoalsDebugPresenter: CreatorGoalsDebugPresenter by lazy {
        creatorGoalsDebugPresenterProvider.get().also {
            registerSubPresenterForLifecycleEvents(it)
        }
    }
    // Lazy and registered on first use, like the goals debug presenter. It is only touched from
    // the debug block in attachViewDelegate.
    private val theatreOverlaySubscribeButtonDebugPresenter: TheatreOverlaySubscribeButtonDebugPresenter by lazy {
        theatreOverlaySubscribeButtonDebugPresenterProvider.get().also {
            registerSubPresenterForLifecycleEvents(it)
        }
    }
    // Lazy and registered on first use. It is reached only from the debug blocks of
    // attachViewDelegate and setChannel.
    private val userNoticeDebugPresenter: UserNoticeDebugPresenter by lazy {
        userNoticeDebugPresenterProvider.get().also {
            registerSubPresenterForLifecycleEvents(it)
        }
    }
    // Lazy and registered on first use. It is only touched when one of the Pogcheer experiment
    // flags is on, so with both flags off it is never built.
    private val paidPinnedChatPresenter: PaidPinnedChatPresenter by lazy {
        paidPinnedChatPresenterProvider.get().also {
            registerSubPresenterForLifecycleEvents(it)
        }
    }
    // Built in init and handed to the input presenter in attachViewDelegate. It decides what
    // happens on send and on a tap on the input box.
    private val messageInputListener: IMessageInputListener
    // The channel chat is bound to. setChannel sets it once, and replaces it later only when the
    // view configuration allows channel updates.
    private var channel: ChannelInfo? = null
    // Latest broadcaster info from the channel update stream. The same value is also passed to the
    // tracker.
    private var channelInfo: ChatChannelInfo? = null
    // The active-state subscription made by the latest channel switch. It is disposed before a new
    // one is made, so only one subscription drives connect and disconnect.
    private var chatConnectDisposable: Disposable? = null
    // Emits the callout actions the panel cannot handle itself, such as opening animated emote
    // settings or a guest star callout click. Outside code listens through
    // chatCalloutActionEventsObserver.
    private val chatCalloutActionEventsDispatcher: EventDispatcher<ChatCalloutActionEvent>
    val chatCalloutActionEventsObserver: Flowable<ChatCalloutActionEvent>
    // Re-exposes the sub goal detail dialog's subscribe-click events so the owner can open the
    // matching subscription screen.
    val creatorGoalEventObserver: Flowable<Pair<SubscriptionButtonClickEvent, SubscriptionScreen.SUB_GOAL_DETAIL>> = subGoalDetailDialogPresenter.eventObserver
    // Read-only view of channel for outside callers. It is also used as the channel in callout
    // share requests.
    val activeChannel: ChannelInfo?
        get() = channel

    /**
     * Adds a seen chat user to the autocomplete entries, unless it is the logged-in user.
     */
    private fun addUserToAutocomplete(user: ChatMessageUser) {
        // All three identity fields must be non-null. Otherwise the user is skipped without
        // notice, as is the logged-in account.
        if (user.userId != null && user.username != null && user.displayName != null && !accountManager.isLoggedInUserId(user.userId)) {
            chatMessageInputViewPresenter.addSeenUserToAutoComplete(user.username, user.displayName)
        }
    }

    // Only autocomplete is cleared. It runs on a channel switch so names seen in the previous
    // channel are not suggested in the new one.
    private fun clearHistory() {
        chatMessageInputViewPresenter.clearAutocomplete()
    }

    // Does nothing without a channel. It only sets the active channel; connecting is left to the
    // controller, unlike connectAfterUnban, which asks it to connect as well.
    private fun connect() {
        channel?.let {
            chatUserId = accountManager.userId
            chatConnectionController.setActiveChannel(it, streamType)
        }
    }

    // Same as connect but uses setActiveChannelAndConnect. The unban timer in
    // subscribeToChatEvents calls it to rejoin at once.
    internal fun connectAfterUnban() {
        channel?.let {
            chatUserId = accountManager.userId
            chatConnectionController.setActiveChannelAndConnect(it, streamType)
        }
    }

    // Routes every chat item event type. metadata is the chat mode snapshot taken when the event
    // arrived and is passed on to the dialogs opened here.
    private fun handleChatItemClickEvent(event: ChatItemClickEvent, metadata: ChatModeMetadata?) {
        when (event) {
            is ChatItemClickEvent.UsernameClickedEvent -> {
                // A username tap goes through showUserActions, which opens the moderation menu for
                // moderators and the channel owner, and the user card for everyone else.
                showUserActions(
                    event.user.userId,
                    event.user.username,
                    metadata = metadata,
                    messageId = event.messageId,
                    messageString = event.rawMessageString
                )
            }
            is ChatItemClickEvent.EmoteClickEvent -> {
                // The result callback reacts only to SubscribeClicked and then opens the
                // subscription dialog. That dialog reads fresh chat mode metadata from the
                // provider, not the snapshot passed in.
                chatDialogRouter.showEmoteCardDialog(activity, event.emoteId, channel?.id, channel?.name, event.messageId, event.userId, EmoteCardSource.Chat.sourceString, screenName, metadata) { fragmentResult ->
                    if (fragmentResult is EmoteCardDialogFragment.FragmentResult.SubscribeClicked) {
                        subscriptionRouter.showSubscriptionDialog(activity, fragmentResult.channelModel, SubscriptionScreen.EMOTE_CARD, fragmentResult.isSubscribed, fragmentResult.subscribeButtonTrackingMetadata, chatModeMetadataProvider.chatModeMetadata)
                    }
                }
            }
            is ChatItemClickEvent.MessageLongPressEvent -> {
                // A long press gives the moderation menu to those allowed to moderate this sender.
                // Anyone else gets the raw message copied instead.
                if (shouldShowModerationMenu(event.messageSenderId)) {
                    showModerationMenu(
                        userId = event.messageSenderId,
                        userName = null,
                        messageId = event.messageId,
                        messageString = event.rawMessageString,
                        isDeleted = event.isDeleted,
                        isAnimatedMessageType = false
                    )
                } else {
                    // Deleted messages are never copied, so a long press on one by a non-moderator
                    // does nothing.
                    if (!event.isDeleted) {
                        copyToClipboardHelper.copyTextToClipboard(event.rawMessageString)
                        toastUtil.showToast(StringsR.string.message_copied)
                    }
                }
            }
            is ChatItemClickEvent.PrivateCalloutShareEvent -> {
                // An animated emotes callout only asks the owner to open settings. For any other
                // type, tryShowChatRules returns true when the rules sheet was shown, and the
                // share flow is then skipped entirely.
                if (event.model.calloutModel.type == PrivateCalloutsType.ANIMATED_EMOTES_AVAILABLE) {
                    chatCalloutActionEventsDispatcher.pushEvent(ChatCalloutActionEvent.AnimatedEmotesSettingsSelected)
                } else if (!tryShowChatRules()) {
                    // The share request carries a reset-input action for when sharing finishes.
                    // Its icon is a flame for a reached watch streak and the subscribe icon for
                    // every other type.
                    chatActionsRequestDataUpdater.pushUpdate(
                        PrivateCalloutsChatActionsRequest.SetPrivateCalloutsShareState(
                            model = event.model.calloutModel,
                            action = {
                                chatMessageInputRequestUpdater.pushUpdate(ChatMessageInputRequest.ResetMessageInputView(true))
                            },
                            uiContext = PrivateCalloutsUiContext.PrivateCalloutChat,
                            channelInfo = activeChannel,
                            iconResId = when (event.model.calloutModel.type) {
                                PrivateCalloutsType.WATCH_STREAK_REACHED -> UiKitR.drawable.flame
                                else -> UiKitR.drawable.subscribe
                            }
                        )
                    )
                    // The keyboard opens only after the share state is pushed, so the input
                    // already shows the share context. The interaction is then logged, for watch
                    // streaks only.
                    chatMessageInputRequestUpdater.pushUpdate(ChatMessageInputRequest.OpenKeyboardAndFocus())
                    tryLogWatchStreakCalloutInteraction(event.model.calloutModel)
                }
            }
            is ChatItemClickEvent.SubGoalNoticeClickEvent -> {
                // Without a bound channel, a sub goal notice click is ignored.
                channel?.let {
                    subGoalDetailDialogPresenter.show(event.creatorGoalNoticeModel, it.id)
                }
            }
            // An object case, so it is matched by equality rather than by type.
            ChatItemClickEvent.JoinGuestStarClickEvent -> {
                chatCalloutActionEventsDispatcher.pushEvent(ChatCalloutActionEvent.GuestStarExpiredCalloutClicked)
            }
            is ChatItemClickEvent.ShowExtensionDetailsRequested -> {
                // Extension details open only when an extensions pager presenter exists.
                extensionsPagerPresenter?.showExtensionDetailBottomSheetFromChat(event.model)
            }
            is ChatItemClickEvent.CopyMessageEvent -> {
                // Unlike the long-press path, this copies whatever the sender's moderation status;
                // deleted messages are still skipped.
                if (!event.isDeleted) {
                    copyToClipboardHelper.copyTextToClipboard(event.rawMessageString)
                    toastUtil.showToast(StringsR.string.message_copied)
                }
            }
            is ChatItemClickEvent.ShowModerationMenuEvent -> {
                // Even an explicit request is gated again: if the viewer may not moderate this
                // sender, nothing is shown.
                if (shouldShowModerationMenu(event.messageSenderId)) {
                    showModerationMenu(
                        userId = event.messageSenderId,
                        userName = null,
                        messageId = event.messageId,
                        messageString = event.rawMessageString,
                        isDeleted = event.isDeleted,
                        isAnimatedMessageType = event.isAnimatedMessageType
                    )
                }
            }
            is ChatItemClickEvent.UpdateMessageEffectsAnimationSettingEvent -> {
                // The new setting is written straight to the preferences file, and whoever reads
                // the file picks it up.
                chatSettingsPreferencesFile.isMessageEffectsAnimationsEnabled =
                    event.isMessageEffectsAnimationEnabled
            }
        }
    }

    // True when the user is not in the on group of IMPROVED_SUB_ANNIVERSARY. Both the lifecycle
    // registration in init and the view attach use this check, so the resub pinned presenter is
    // either fully wired or not at all.
    private fun isImprovedSubAnniversaryDisabled(): Boolean {
        return !experimentHelper.isInOnGroupForBinaryExperiment(Experiment.IMPROVED_SUB_ANNIVERSARY)
    }

    // Always returns true. Commands the coordinator handles itself end here without being sent;
    // only NoOp and NonCommand fall through to the emote fetcher and the send.
    private fun maybeSubmitMessage(message: String, action: ChatSendAction): Boolean {
        // intercept chat command first
        val result = chatCommandInterceptorCoordinator.processChatCommand(message)
        when (result) {
            is ChatCommandAction.WhisperUnverified -> {
                // With no view attached there is nowhere to anchor the snackbar, so the message is
                // dropped without tracking.
                val contentView = chatViewDelegate?.contentView ?: return true
                whispersTracker.unverifiedWhispererFromChat()
                // A long snackbar capped at three lines. Its action opens email verification and
                // returns the user to the chat input afterwards.
                Snackbar.make(contentView, StringsR.string.whisper_settings_user_not_verified, Snackbar.LENGTH_LONG).also {
                    it.setupDefaultColors()
                    setMaxLines(it, 3)
                }.setAction(StringsR.string.whisper_verify_string) {
                    emailRouter.showVerifyEmailDialog(activity, EmailRouter.PostVerifyAccountDestination.ChatInputBox)
                }.show()
                return true
            }
            is ChatCommandAction.BlockUser, is ChatCommandAction.UnblockUser, is ChatCommandAction.Vote, is ChatCommandAction.Raid, is ChatCommandAction.Unraid, is ChatCommandAction.ListMods, is ChatCommandAction.Marker, is ChatCommandAction.Shoutout, is ChatCommandAction.Help -> return true
            is ChatCommandAction.NoOp, is ChatCommandAction.NonCommand -> {
            }
        }
        // The emote fetcher sees the text before it is sent.
        emoteFetcher.messageSubmitted(message)
        // The send goes through the messages presenter; the chat action chosen in the input is
        // passed along.
        chatMessagesPresenter.sendMessage(message, action)
        return true
    }

    // Turns connection lifecycle events into the error flag, bits setup and one-time filter
    // tracking. Connecting, disconnecting and auth-refresh disconnect events are ignored.
    private fun onChannelStateChanged(event: ChatConnectionEvents) {
        when (event) {
            is ChatConnectionEvents.ChatAlreadyConnectedEvent,
            is ChatConnectionEvents.ChatConnectedEvent -> {
                // A successful or existing connection clears any earlier error shown on the view.
                chatConnectionFailedStateObserver.pushState(false)
                // Bits setup runs again on every connect, so it uses the channel bound at that
                // time.
                setupBitsPresenter()
                // One-time tracking: the first connect while default filters are on reports the
                // current filter settings with source "other" and then sets the persisted flag, so
                // later connects skip it.
                if (!chatFilterPreferences.hasTrackedChatFiltersAutoEnrolled && chatFilterPreferences.defaultChatFiltersToEnabled) {
                    chatFiltersTracker.chatFiltersChanged(chatFilterPreferences.getChatFiltersSettings(), "other")
                    chatFilterPreferences.hasTrackedChatFiltersAutoEnrolled = true
                }
            }
            is ChatConnectionEvents.ChatDisconnectingEvent -> { // Noop
            }
            is ChatConnectionEvents.ChatDisconnectedEvent -> {
                // Only a real error code raises the error state. A null code or TTV_EC_SUCCESS
                // leaves it unchanged, so an ordinary disconnect does not show an error.
                if (event.ec != null && event.ec != ErrorCode.TTV_EC_SUCCESS) {
                    chatConnectionFailedStateObserver.pushState(true)
                }
            }
            is ChatConnectionEvents.ChatConnectingEvent -> { // No op
            }
            is ChatConnectionEvents.ChatDisconnectedAfterAuthRefreshEvent -> { // No op
            }
        }
    }

    // While the rules sheet is shown, input and send are disabled. Any other rules event enables
    // them again.
    private fun onChatRulesEventReceived(event: ChatRulesEvent) {
        val enabled = event !is ChatRulesEvent.ChatRulesShown
        chatMessageInputRequestUpdater.pushUpdate(ChatMessageInputRequest.SetMessageInputAndSendEnabled(enabled))
    }

    // Handles events from the moderation action picker: ShowUser opens the user card, and every
    // other action is only tracked here.
    private fun onModerationActionRequested(action: ModerationActionEvent, metadata: ChatModeMetadata?) {
        when (action) {
            is ModerationActionEvent.ShowUser -> {
                showChatUserDialog(
                    userName = action.username,
                    metadata = metadata,
                    messageId = action.messageId,
                    messageString = action.messageString
                )
            }
            is ModerationActionEvent.Timeout -> {
                // Only a timeout sends a duration to tracking.
                trackModerationEvent(action, action.duration, action.username)
            }
            is ModerationActionEvent.Ban -> {
                // Bans, like the other user-targeted actions below, pass the target username to
                // tracking.
                trackModerationEvent(action, userName = action.username)
            }
            is ModerationActionEvent.Unban -> {
                trackModerationEvent(action, userName = action.username)
            }
            is ModerationActionEvent.Untimeout -> {
                trackModerationEvent(action, userName = action.username)
            }
            is ModerationActionEvent.Mod -> {
                trackModerationEvent(action, userName = action.username)
            }
            is ModerationActionEvent.Unmod -> {
                trackModerationEvent(action, userName = action.username)
            }
            is ModerationActionEvent.CopyMessage, is ModerationActionEvent.DeleteMessage -> {
                // Message-level actions have no target user, so only the action and its message id
                // are tracked.
                trackModerationEvent(action)
            }
        }
    }

    // Caches the status for later input taps and tries to show the matching dialog right away.
    private fun onStrikeStatusUpdated(modStrikeStatus: ModStrikeManager.State) {
        this.modStrikeStatus = modStrikeStatus
        tryShowModStrike(modStrikeStatus)
    }

    // Keeps the ban flag, the overlay and the banned presenter in step with the latest ban status.
    private fun onUserBanStateUpdated(isBannedState: Boolean) {
        isBanned = isBannedState
        // Before a view is attached the overlay cannot change. The next emission after attach
        // brings it up to date.
        chatViewDelegate?.setBannedOverlayVisible(isBannedState)
        if (isBannedState) {
            // Ban details are refreshed before the banned panel is shown, so it opens with current
            // data.
            bannedChatPresenter.updateBanState()
            bannedChatPresenter.show()
        } else {
            bannedChatPresenter.hide()
        }
    }

    // Logged-out users get no bits setup. The view delegate factory is null until
    // attachViewDelegate has run.
    private fun setupBitsPresenter() {
        if (accountManager.isLoggedIn) {
            chatMessageInputViewPresenter.setupBitsPresenter(channel, chatViewDelegate?.bitsViewDelegateFactory)
        }
    }

    // True only for a non-null sender who is not the viewer, when the viewer is a mod or owns the
    // channel. Example: a mod with local id 5 and sender 7 gives true, and sender 5 gives false.
    // Without a bound channel, ownership counts as false.
    private fun shouldShowModerationMenu(userId: Int?): Boolean {
        val isCurrentUserChannel = channel?.let { accountManager.isCurrentLoginUser(it.id.toString()) } ?: false
        return userId != null && userId != localUserInfo?.userId && (chatUserUtil.isMod(localUserInfo) || isCurrentUserChannel)
    }

    /**
     * @param userName Username (login name) of the user whose popup box we want to show
     * @param listener Additional listener in addition to the default provided in the presenter
     */
    fun showChatUserDialog(
        userName: String?,
        userId: Int? = null,
        metadata: ChatModeMetadata? = null,
        messageId: String? = null,
        messageString: String? = null,
        show: OptionsToShow? = null,
        listener: ChatUserDialogFragment.Listener? = null,
        reportContentExtras: UserReportExtras? = null,
        reportContentType: ReportContentType? = null,
        profileCardLocationOverride: ProfileCardLocation = profileCardLocation
    ) {
        // The dialog opens only for another user with a non-empty name while logged in. Otherwise
        // nothing happens, and no tracking is sent either.
        if (accountManager.username != userName && !StringUtils.isEmpty(userName) && accountManager.isLoggedIn) {
            // The presenter's own listener is always included. A caller's listener is added beside
            // it, and the set keeps a single copy if both are the same instance.
            val listeners = mutableSetOf<ChatUserDialogFragment.Listener>(userListener)
            listener?.let {
                listeners += it
            }
            // The open is tracked before the dialog is shown, with the target id left null because
            // only the name is known here.
            chatTracker.trackChatUserDialogOpen(
                channelId = channel?.id?.toString(),
                channelName = channel?.name,
                targetUserName = userName,
                targetUserId = null,
                isChatOwner = channel?.let { accountManager.isCurrentLoginUser(it.id.toString()) } ?: false,
                isMod = chatUserUtil.isMod(localUserInfo),
                profileCardLocation = profileCardLocationOverride
            )
            // Channel id falls back to 0 when no channel is bound.
            ChatUserDialogFragment.showChatUserDialog(
                fragmentRouter = fragmentRouter,
                activity = activity,
                channelId = channel?.id ?: 0,
                userId = userId,
                userName = userName,
                currentUserIsMod = chatUserUtil.isMod(localUserInfo),
                currentUserIsBroadcaster = chatUserUtil.isBroadcaster(localUserInfo),
                listeners = listeners,
                messageId = messageId,
                rawMessageBody = messageString,
                optionsToShow = show,
                reportExtras = reportContentExtras,
                reportContentType = reportContentType,
                chatModeMetadata = metadata
            )
        }
    }

    // The open is tracked first, and the permission check comes after it. A caller that skips the
    // check still records an open even when no menu appears.
    private fun showModerationMenu(userId: Int?, userName: String? = null, messageId: String?, messageString: String?, isDeleted: Boolean, isAnimatedMessageType: Boolean = false) {
        chatTracker.trackChatUserDialogOpen(
            channelId = channel?.id?.toString(),
            channelName = channel?.name,
            targetUserName = userName,
            targetUserId = userId?.toString(),
            isChatOwner = channel?.let { accountManager.isCurrentLoginUser(it.id.toString()) } ?: false,
            isMod = chatUserUtil.isMod(localUserInfo),
            profileCardLocation = profileCardLocation
        )
        if (shouldShowModerationMenu(userId)) {
            // Always marked as coming from the in-chat moderation menu. Broadcaster status comes
            // from the latest viewer info.
            moderationActionPresenter.showActionPicker(
                userId = userId,
                channelId = channel?.id ?: 0,
                messageId = messageId,
                messageString = messageString,
                isDeleted = isDeleted,
                isBroadcaster = chatUserUtil.isBroadcaster(localUserInfo),
                sourceIsEzMod = true,
                isAnimatedMessageType = isAnimatedMessageType
            )
        }
    }

    // Decides between the moderation menu and the user card. Messages reached this way are never
    // treated as deleted.
    private fun showUserActions(userId: Int?, userName: String?, metadata: ChatModeMetadata?, messageId: String?, messageString: String?) {
        if (shouldShowModerationMenu(userId)) {
            showModerationMenu(userId, userName, messageId, messageString, false)
        } else {
            showChatUserDialog(userName, metadata = metadata, messageId = messageId, messageString = messageString)
        }
    }

    // Called at the end of attachViewDelegate. Most of these subscriptions are disposed when the
    // view detaches, so each attach sets them up again.
    private fun subscribeToChatEvents() {
        // Chat mode metadata is read once per event, and that snapshot is passed to whatever
        // handles it.
        directSubscribe(chatMessagesPresenter.eventObserver, DisposeOn.VIEW_DETACHED) { event ->
            val metadata = chatModeMetadataProvider.chatModeMetadata
            when (event) {
                is ChatMessagesPresenter.Event.ChatMessageUsersSeen -> {
                    // Every user in the batch goes through the autocomplete filter.
                    for (user in event.users) {
                        addUserToAutocomplete(user)
                    }
                }
                is ChatMessagesPresenter.Event.ChatMessageClickEventReceived -> {
                    handleChatItemClickEvent(event.event, metadata)
                }
                is ChatMessagesPresenter.Event.ChatMessageUserNameClicked -> {
                    showUserActions(
                        event.user.userId, event.user.username,
                        metadata, event.messageId, event.rawMessageString
                    )
                }
                is ChatMessagesPresenter.Event.ChatMessageSent -> {
                    // Each sent message is tracked as not a gift and not a VOD, and as live
                    // whenever a stream type was set at the last channel switch.
                    chatTracker.chatMessageSent(
                        channel = channel,
                        broadcastId = broadcastId,
                        isGiftedSub = false,
                        playbackSessionId = playbackSessionID,
                        isLiveStream = streamType != null,
                        isVod = false,
                        chatModeMetadata = metadata
                    )
                }
                else -> {
                }
            }
        }
        // Connection events are observed asynchronously and handled by onChannelStateChanged.
        asyncSubscribe(chatConnectionController.observeChatConnectionEvents(), DisposeOn.VIEW_DETACHED, ::onChannelStateChanged)
        asyncSubscribe(chatConnectionController.observeChannelUpdates(), DisposeOn.VIEW_DETACHED) {
            when (it) {
                is ChatChannelUpdateEvents.BroadcasterInfoUpdatedEvent -> {
                    // Broadcaster info is kept and also given to the tracker for later events.
                    channelInfo = it.channelInfo
                    chatTracker.setChatChannelInfo(it.channelInfo)
                }
                is ChatChannelUpdateEvents.ViewerInfoUpdatedEvent -> {
                    // Viewer info drives every mod and broadcaster check in this presenter.
                    localUserInfo = it.userInfo
                }
                is ChatChannelUpdateEvents.MessageClearedEvent -> {
                }
                is ChatChannelUpdateEvents.MessagesClearedEvent -> {
                }
                is ChatChannelUpdateEvents.UserMessagesClearedEvent -> {
                }
            }
        }
        // The filter reads the current channel at emission time, so notifications for any other
        // channel id are dropped, even after a channel switch.
        directSubscribe(
            chatConnectionController.observeChatRoomNotifications()
                .filter { channel?.id == it.channelId }
        ) { event ->
            when (event) {
                is ChatRoomNotificationEvent.UserBannedEvent -> {
                    // A ban in the current channel disconnects at once, but only if the channel is
                    // in the Connected state.
                    val state = chatConnectionController.getChannelState(event.channelId)
                    if (state == ChannelState.Connected) {
                        chatConnectionController.disconnectWithTiming(event.channelId, ChatDisconnectTiming.IMMEDIATE)
                    }
                }
                is ChatRoomNotificationEvent.UserUnbannedEvent -> {
                    // Reconnect after a short delay once the user is unbanned
                    asyncSubscribe(Single.timer(1500, TimeUnit.MILLISECONDS)) {
                        // The flag is read when the timer fires, and the reconnect happens only if
                        // isBanned is still true at that moment.
                        if (isBanned) {
                            connectAfterUnban()
                        }
                    }
                }
            }
        }
        // Chat property updates start before the ban status stream is subscribed.
        chatPropertiesProvider.subscribeToChatUpdates()
        // Every ban status value updates the overlay and the banned panel.
        directSubscribe(chatPropertiesProvider.chatBannedStatus()) {
            onUserBanStateUpdated(it)
        }
    }

    // Whenever the polls state becomes ShowVoting, the chat drawers are asked to hide so the vote
    // can be seen.
    private fun subscribeToCloseChatTrayEvents() {
        asyncSubscribe(pollsStateObserver.stateObserver().ofType(PollsUIState.ShowVoting::class.java), DisposeOn.VIEW_DETACHED) {
            chatDrawerRequestUpdater.pushUpdate(ChatDrawerRequest.HideChatDrawers)
        }
    }

    // The action name is the event's class name in lower case, for example Timeout becomes
    // "timeout" and DeleteMessage becomes "deletemessage". View mode is always "ezmod" here.
    private fun trackModerationEvent(action: ModerationActionEvent, duration: String? = null, userName: String? = null) {
        return chatTracker.trackModerationEvent(channel = channel,
            isBroadcaster = localUserInfo?.userMode?.broadcaster,
            isStaff = localUserInfo?.userMode?.staff,
            isAdmin = localUserInfo?.userMode?.administrator,
            isMod = localUserInfo?.userMode?.moderator,
            action = action::class.java.simpleName.lowercase(),
            viewMode = "ezmod",
            source = ModerationActionSource.ModerationCard,
            duration = duration,
            targetUserName = userName,
            messageId = action.messageId)
    }

    // Only watch streak callouts log an impression. The milestone is passed as is, even when null.
    private fun tryLogWatchStreakCalloutImpression(model: PrivateCalloutsCommonModel) {
        if (model.type != PrivateCalloutsType.WATCH_STREAK_REACHED) {
            return
        }
        // firstElement makes this a one-shot read of the current streak state. A state that is not
        // Enabled logs nothing.
        directSubscribe(watchStreaksDataProvider.get().dataObserver().firstElement()) { state ->
            val enabledData = state as? WatchStreakMilestoneState.Enabled ?: return@directSubscribe
            watchStreaksTracker.get().trackImpression(
                channelId = enabledData.channelId,
                milestone = enabledData.milestone,
                element = WatchStreaksTracker.Element.CALLOUT_FADED
            )
        }
    }

    // The interaction log adds a rule the impression log lacks: the milestone must be non-null.
    private fun tryLogWatchStreakCalloutInteraction(model: PrivateCalloutsCommonModel) {
        if (model.type != PrivateCalloutsType.WATCH_STREAK_REACHED) {
            return
        }
        directSubscribe(watchStreaksDataProvider.get().dataObserver().firstElement()) { state ->
            val enabledData = state as? WatchStreakMilestoneState.Enabled ?: return@directSubscribe
            // Without a milestone the share click goes unlogged.
            enabledData.milestone?.let { nonNullMilestone ->
                watchStreaksTracker.get().trackInteraction(
                    channelId = enabledData.channelId,
                    milestone = nonNullMilestone,
                    element = WatchStreaksTracker.Element.CALLOUT_FADED,
                    ctaAction = WatchStreaksTracker.CtaAction.CLICK_SHARE
                )
            }
        }
    }

    // Binds the view to every sub-presenter and starts the subscriptions that are disposed on
    // detach. It must run before any view-dependent feature works.
    fun attachViewDelegate(chatViewDelegate: ChatViewDelegate) {
        // The leaderboard extension entry point is set up before the delegate is stored. The check
        // on leaderboardsExtensionEntryPointView below depends on it.
        chatViewDelegate.setLeaderboardExtensionEntryPointViewDelegate()
        // Stored early so callbacks installed below, such as the extensions open and close
        // listeners, can find it.
        this.chatViewDelegate = chatViewDelegate
        // Must match the check in init: the resub pinned presenter is only attached when it was
        // also registered for lifecycle events.
        if (isImprovedSubAnniversaryDisabled()) {
            with(resubNotificationPinnedMessagePresenter) {
                attachViewDelegate(
                    viewDelegate = chatViewDelegate.createPinnedChatMessageViewDelegate(),
                    shouldShowComposeBar = chatMessageInputViewPresenter.shouldShowComposeBar,
                    transitionView = chatViewDelegate.contentView
                )
            }
        }

        // The extensions pager gets a container only when the entry point view exists.
        if (chatViewDelegate.leaderboardsExtensionEntryPointView != null) {
            extensionsPagerPresenter?.setViewDelegateContainer(ViewDelegateContainer(chatViewDelegate.extensionsContainer))
        }
        // These listeners read the stored delegate when they run, not the one passed in here.
        extensionsPagerPresenter?.openListener = { this.chatViewDelegate?.showExtensions() }
        extensionsPagerPresenter?.setCloseListener { this.chatViewDelegate?.hideExtensions() }
        // The rules presenter shows its sheet in the view's shared bottom sheet.
        chatRulesPresenter.registerBottomSheet(chatViewDelegate.bottomSheet)

        chatHeaderPresenter.setViewDelegateContainer(chatViewDelegate.chatHeaderContainer)
        bannedChatPresenter.setViewDelegateContainer(chatViewDelegate.chatBannedContainer)
        // Input views are attached before the listener is set, so the listener acts on attached
        // views.
        chatMessageInputViewPresenter.attachViewDelegates(chatViewDelegate.messageInputViewDelegate, chatViewDelegate.bottomSheet)
        chatMessageInputViewPresenter.setListener(messageInputListener)
        // The messages list view is attached last among the core pieces.
        chatMessagesPresenter.attach(chatViewDelegate.getChatMessagesViewDelegate())
        // Rules events toggle whether input and send are enabled.
        directSubscribe(chatRulesEventDataProvider.dataObserver()) {
            onChatRulesEventReceived(it)
        }
        // Moderation picker results are handled with the chat mode metadata current at that
        // moment.
        directSubscribe(moderationActionPresenter.eventObserver(), DisposeOn.VIEW_DETACHED) {
            onModerationActionRequested(it, chatModeMetadataProvider.chatModeMetadata)
        }
        // The debug overlay is attached only in builds with debug config enabled.
        if (buildConfigUtil.isDebugConfigEnabled) {
            debugViewPresenter.setViewDelegateContainer(chatViewDelegate.debugViewContainer)
        }
        communityHighlightPresenter.setViewDelegateContainer(chatViewDelegate.communityHighlightContainer)

        // Paid pinned chat is attached when either the viewer or the pinned cheers flag is on. The
        // first access here creates the lazy presenter.
        if (pogcheerExperiment.enableViewer() || pogcheerExperiment.enablePinnedCheers()) {
            paidPinnedChatPresenter.setViewDelegateContainer(chatViewDelegate.paidPinnedChatContainer)
            // The view follows the pinned message's expanded state.
            directSubscribe(paidPinnedChatIsExpandedDataProvider.dataObserver()) { isExpanded ->
                chatViewDelegate.setExpandedPaidPinnedMessage(isExpanded)
            }
        }

        // Reading these lazy properties creates and registers the debug presenters, so this only
        // happens in debug builds.
        if (buildConfigUtil.isDebugConfigEnabled) {
            creatorGoalsDebugPresenter.maybeAddDebugMenu()
            theatreOverlaySubscribeButtonDebugPresenter.maybeAddDebugMenu()
            userNoticeDebugPresenter.maybeAddDebugMenu()
        }

        leaderboardsPresenter.attachLeaderboardsHeaderContainer(chatViewDelegate.leaderboardContainers)
        // Only changes in leaderboard header visibility reach the view; repeated values are
        // dropped.
        directSubscribe(
            leaderboardHeaderStateProvider.dataObserver()
                .map { state -> state.isVisible }
                .distinctUntilChanged(),
            DisposeOn.VIEW_DETACHED
        ) { isVisible ->
            chatViewDelegate.updateLeaderboardHeader(isVisible)
        }
        // Only header visibility events are taken, and repeated values are dropped before the view
        // is updated.
        directSubscribe(
            chatHeaderEventsProvider.dataObserver()
                .ofType(ChatHeaderEvent.ChatHeaderVisibilityUpdated::class.java)
                .map { it.isVisible }
                .distinctUntilChanged(),
            DisposeOn.VIEW_DETACHED
        ) { isVisible ->
            chatViewDelegate.updateChatHeaderVisibility(isVisible)
        }
        // The view gets each change of the connection error flag once.
        directSubscribe(
            chatConnectionFailedStateObserver.stateObserver()
                .distinctUntilChanged(),
            DisposeOn.VIEW_DETACHED
        ) { isError ->
            chatViewDelegate.setChatAsError(isError)
        }
        // Subscriptions that talk to the view start only after every container above is attached.
        subscribeToCloseChatTrayEvents()
        subscribeToChatEvents()
    }

    // Hands the channel to the community highlights provider; the presenter's own channel state is
    // not touched.
    fun bindCommunityHighlights(channel: ChannelInfo) {
        communityHighlightsProvider.bindChannel(channel)
    }

    // region Lifecycle Events
    override fun onActive() {
        // The tracker is registered only while the presenter is active.
        super.onActive()
        chatTracker.register()
    }

    // Passes configuration changes on to the view when one is attached.
    override fun onConfigurationChanged() {
        super.onConfigurationChanged()
        chatViewDelegate?.onConfigurationChanged()
    }

    // Teardown disconnects every channel at once, rather than the delayed disconnect used when the
    // presenter goes inactive.
    override fun onDestroy() {
        super.onDestroy()
        chatConnectionController.disconnectAllWithTiming(ChatDisconnectTiming.IMMEDIATE)
        chatCommandInterceptorCoordinator.onDestroy()
        communityHighlightsProvider.destroy()
    }

    override fun onInactive() {
        // The tracker is deregistered while the presenter is inactive, matching onActive.
        super.onInactive()
        chatTracker.deregister()
    }
    // endregion

    fun setBroadcastId(broadcastId: Long) {
        // Stored for message-sent tracking and shared with the command coordinator.
        this.broadcastId = broadcastId
        chatCommandInterceptorCoordinator.broadcastId = broadcastId
    }

    // Binds a channel. Example: the first call with channel A switches and connects; a repeat call
    // with A only updates the playback id; a call with B switches only when
    // shouldUpdateChatChannel is true. Debug binding and strike status run on every call.
    @SuppressLint("CheckResult")
    fun setChannel(channel: ChannelInfo, playbackSessionId: String, streamType: StreamType?) {
        playbackSessionID = playbackSessionId
        // The channel switches only when none is bound yet or updates are allowed, and only if the
        // new channel differs from the current one.
        if ((this.channel == null || chatViewConfiguration.shouldUpdateChatChannel) && channel != this.channel) {
            // Autocomplete is cleared before the new channel is stored.
            clearHistory()
            this.channel = channel

            chatMessagesPresenter.setChannel(channel)
            chatHeaderPresenter.setChatHeaderChannel(channel)
            this.streamType = streamType
            // The previous channel's active-state subscription is disposed so it can no longer
            // connect or disconnect.
            chatConnectDisposable?.dispose()
            // startWith(true) connects at once, and distinctUntilChanged ignores repeats. Going
            // active cancels pending delayed disconnects before connecting; going inactive
            // schedules a delayed disconnect. addDisposable ties the subscription to the
            // presenter's teardown.
            chatConnectDisposable = onActiveObserver().startWith(true).distinctUntilChanged().async().safeSubscribe { active ->
                if (active) {
                    chatConnectionController.cancelAllDelayedDisconnects()
                    connect()
                } else {
                    chatConnectionController.disconnectAllWithTiming(ChatDisconnectTiming.DELAYED)
                }
            }.apply { addDisposable(this) }
        }
        // In debug builds the debug presenters are rebound on every call, even when the channel
        // did not change.
        if (buildConfigUtil.isDebugConfigEnabled) {
            userNoticeDebugPresenter.bind(channel)
            creatorGoalsDebugPresenter.bind(channel.id)
        }
        // Strike status is fetched only inside the experiment, keyed by the channel id and the
        // account user id as strings.
        if (experimentHelper.isInOnGroupForBinaryExperiment(Experiment.CHAT_WARNINGS_ROLLOUT)) {
            asyncSubscribe(modStrikeManager.modStrikeStatus(ModStrikeStatusParams(channel.id.toString(), accountManager.userId.toString()))) {
                onStrikeStatusUpdated(it)
            }
        }
    }

    // Passes the listener straight to the resub pinned presenter; null is allowed.
    fun setResubNotificationPinnedMessageListener(listener: ResubNotificationPinnedMessageListener?) {
        resubNotificationPinnedMessagePresenter.setListener(listener)
    }

    fun setShouldShowComposeBar(showComposeBar: Boolean) {
        // Changes the compose bar flag on the input presenter directly.
        chatMessageInputViewPresenter.shouldShowComposeBar = showComposeBar
    }

    fun setWidgetContainer(container: ViewDelegateContainer) {
        // The widget container goes to the input presenter.
        chatMessageInputViewPresenter.setWidgetContainer(container)
    }

    // Builds the callout's display model by type, adds it to the chat list and then logs a watch
    // streak impression if it applies.
    fun shareCalloutInChat(model: PrivateCalloutsCommonModel) {
        val uiModel = when (model.type) {
            // Watch streak: the callout body is the portrait title, the landscape title is a fixed
            // string, and the landscape CTA shows only an icon.
            PrivateCalloutsType.WATCH_STREAK_REACHED -> {
                CalloutMessageUiModel(
                    icon = PrivateCalloutIconUiModel.ResourceIconUiModel(
                        iconResourceId = UiKitR.drawable.flame,
                        iconPadding = ResourcesR.dimen.default_margin
                    ),
                    title = StringResource.fromString(model.body),
                    titleLandscape = StringResource.fromStringId(StringsR.string.watch_streaks_private_callout_title_landscape),
                    ctaButtonText = StringResource.fromStringId(StringsR.string.share),
                    calloutModel = model,
                    ctaButtonLandscapeIcon = ResourcesR.drawable.ic_edit,
                    landscapeCtaButtonType = LandscapeCtaButtonConfig.ICON,
                )
            }
            // Animated emotes: a GIF icon that plays three times without a background, the same
            // text in both orientations, and no landscape icon.
            PrivateCalloutsType.ANIMATED_EMOTES_AVAILABLE -> {
                CalloutMessageUiModel(
                    icon = PrivateCalloutIconUiModel.AnimatedGifIconUiModel(
                        iconResourceId = CalloutsR.drawable.pogopen,
                        repeatsCount = 3,
                        iconBackgroundVisible = false
                    ),
                    title = StringResource.fromStringId(StringsR.string.private_callout_animated_emotes_available_text),
                    titleLandscape = StringResource.fromStringId(StringsR.string.private_callout_animated_emotes_available_text),
                    ctaButtonText = StringResource.fromStringId(StringsR.string.private_callout_show_animated_emotes_settings),
                    calloutModel = model,
                    ctaButtonLandscapeIcon = null
                )
            }
            // Community moment: the title names the channel when its display name is known, and
            // the fallback string is used otherwise.
            PrivateCalloutsType.COMMUNITY_MOMENT -> {
                CalloutMessageUiModel(
                    icon = PrivateCalloutIconUiModel.UrlIconUiModel(model.thumbnail),
                    title = channel?.displayName?.let {
                        StringResource.fromStringId(StringsR.string.private_callout_community_moment_text, it)
                    } ?: StringResource.fromStringId(StringsR.string.private_callout_community_moment_text_fallback),
                    titleLandscape = channel?.displayName?.let {
                        StringResource.fromStringId(StringsR.string.private_callout_community_moment_text, it)
                    } ?: StringResource.fromStringId(StringsR.string.private_callout_community_moment_text_fallback),
                    ctaButtonText = StringResource.fromStringId(StringsR.string.private_callout_claim_community_moment),
                    calloutModel = model,
                    ctaButtonLandscapeIcon = ResourcesR.drawable.ic_edit,
                )
            }
            // Resub anniversary: the callout body is the portrait title, with a fixed landscape
            // title and a share CTA.
            PrivateCalloutsType.RESUB_ANNIVERSARY -> {
                CalloutMessageUiModel(
                    icon = PrivateCalloutIconUiModel.ResourceIconUiModel(
                        iconResourceId = ResourcesR.drawable.ic_subscribe,
                        iconBackgroundVisible = true
                    ),
                    title = StringResource.fromString(model.body),
                    titleLandscape = StringResource.fromStringId(StringsR.string.resub_notification_title),
                    ctaButtonText = StringResource.fromStringId(StringsR.string.share),
                    ctaButtonLandscapeIcon = ResourcesR.drawable.ic_edit,
                    calloutModel = model
                )
            }
            // Guest star invite: the microphone icon and a title with the channel name, falling
            // back to generic text when the name is unknown.
            PrivateCalloutsType.GUEST_STAR_INVITE -> {
                CalloutMessageUiModel(
                    icon = PrivateCalloutIconUiModel.ResourceIconUiModel(
                        iconResourceId = ResourcesR.drawable.ic_microphone_uv,
                        iconBackgroundVisible = true,
                        iconPadding = ResourcesR.dimen.default_margin
                    ),
                    title = channel?.displayName?.let {
                        StringResource.fromStringId(StringsR.string.private_callout_guest_star_invite_text, it)
                    } ?: StringResource.fromStringId(StringsR.string.private_callout_guest_star_invite_fallback),
                    titleLandscape = channel?.displayName?.let {
                        StringResource.fromStringId(StringsR.string.private_callout_guest_star_invite_text, it)
                    } ?: StringResource.fromStringId(StringsR.string.private_callout_guest_star_invite_fallback),
                    ctaButtonText = StringResource.fromStringId(StringsR.string.guest_star_join_cta),
                    ctaButtonLandscapeIcon = ResourcesR.drawable.ic_introduction,
                    calloutModel = model
                )
            }
            else -> {
                // Any other type: the thumbnail URL as icon and the body as title. The landscape
                // title comes from the actions body and is null when there are no actions.
                CalloutMessageUiModel(
                    icon = PrivateCalloutIconUiModel.UrlIconUiModel(model.thumbnail),
                    title = StringResource.fromString(model.body),
                    titleLandscape = model.actions?.body?.let { StringResource.fromString(it) },
                    ctaButtonText = StringResource.fromStringId(StringsR.string.share),
                    calloutModel = model,
                    ctaButtonLandscapeIcon = ResourcesR.drawable.ic_edit,
                )
            }
        }
        // The model is added to the chat list before the impression is logged.
        chatMessagesPresenter.shareCalloutInChat(uiModel)
        tryLogWatchStreakCalloutImpression(model)
    }

    /**
     * Shows the chat rules bottom sheet when a user tries to write a message
     * returns true if the rules have been shown.
     */
    fun tryShowChatRules(): Boolean {
        // The decision belongs to the rules presenter; this presenter only acts on its result.
        return chatRulesPresenter.onChatClicked()
    }

    // Returns true only when a dialog was shown. Example: a warned status while active and in the
    // experiment shows the warning dialog and returns true. No channel, inactive, out of the
    // experiment, banned, or neither warned nor timed out returns false. Banned is checked first,
    // so banned and warned together shows nothing.
    fun tryShowModStrike(status: ModStrikeManager.State): Boolean {
        val channelId = channel?.id?.toString() ?: return false
        val loggedInUserId = accountManager.userId.toString()
        val shouldShow = experimentHelper.isInOnGroupForBinaryExperiment(Experiment.CHAT_WARNINGS_ROLLOUT)
        if (isActive() && shouldShow) {
            when {
                status.isBanned -> { /* Intentionally Left Blank */
                }
                status.isWarned -> {
                    modStrikeDialogRouter.showWarningStatusDialog(activity, channelId, loggedInUserId)
                    return true
                }
                status.isTimedOut -> {
                    modStrikeDialogRouter.showTimeoutStatusDialog(activity, channelId, loggedInUserId)
                    return true
                }
            }
        }

        return false
    }

    // Callout actions for the owning screen, sent through chatCalloutActionEventsDispatcher.
    sealed class ChatCalloutActionEvent {
        object AnimatedEmotesSettingsSelected : ChatCalloutActionEvent()
        object GuestStarExpiredCalloutClicked : ChatCalloutActionEvent()
    }

    // The only way to create the presenter; callers that omit the flag get the compose bar.
    @AssistedFactory
    interface Factory {
        fun createChatViewPresenter(useComposeBar: Boolean = true): ChatViewPresenter
    }

    companion object {}

    // Copies constructor arguments into fields, builds the listeners and starts subscriptions that
    // do not need a view. The input presenter and the dispatcher are created before anything that
    // uses them.
    init {
        this.activity = activity
        this.toastUtil = toastUtil
        this.chatUserUtil = chatUserUtil
        this.chatTracker = chatTracker
        this.whispersTracker = whispersTracker
        this.accountManager = accountManager
        this.fragmentRouter = fragmentRouter
        this.whisperRouter = whisperRouter
        this.resubNotificationPinnedMessagePresenter = resubNotificationPinnedMessagePresenter
        this.chatHeaderPresenter = chatHeaderPresenter
        this.chatDialogRouter = chatDialogRouter
        this.modStrikeDialogRouter = modStrikeDialogRouter
        this.modStrikeManager = modStrikeManager
        this.chatRulesPresenter = chatRulesPresenter
        this.chatRulesEventDataProvider = chatRulesEventDataProvider
        this.chatConnectionController = chatConnectionController
        this.chatFiltersTracker = chatFiltersTracker
        this.chatFilterPreferences = chatFilterPreferences
        this.chatSettingsPreferencesFile = chatSettingsPreferencesFile
        this.subscriptionRouter = subscriptionRouter
        this.profileRouter = profileRouter
        this.chatViewConfiguration = chatViewConfiguration
        this.buildConfigUtil = buildConfigUtil
        this.emailRouter = emailRouter
        this.paidPinnedChatPresenterProvider = paidPinnedChatPresenterProvider
        this.pollsStateObserver = pollsStateObserver
        this.moderationActionPresenter = moderationActionPresenter
        this.bannedChatPresenter = bannedChatPresenter
        this.communityHighlightPresenter = communityHighlightPresenter
        this.copyToClipboardHelper = copyToClipboardHelper
        this.emoteFetcher = emoteFetcher
        this.chatCommandInterceptorCoordinator = chatCommandInterceptorCoordinator
        this.chatPropertiesProvider = chatPropertiesProvider
        this.debugViewPresenter = debugViewPresenter
        this.defaultSnackBarUtil = defaultSnackBarUtil
        this.leaderboardsPresenter = leaderboardsPresenter
        // The compose bar choice made at creation is fixed for this input presenter.
        this.chatMessageInputViewPresenter = chatMessageInputViewPresenterFactory.createChatMessageInputViewPresenter(useComposeBar)
        chatCalloutActionEventsDispatcher = EventDispatcher()
        // The observer is taken right after the dispatcher is created, so outside subscribers see
        // every pushed event.
        chatCalloutActionEventsObserver = chatCalloutActionEventsDispatcher.eventObserver()
        // Reads the injected Optional directly to fill the nullable field.
        this.extensionsPagerPresenter = extensionsPagerPresenterOptional.get()

        // The connection error state starts out as false.
        chatConnectionFailedStateObserver = StateObserver(false)
        // One listener object is shared by every chat user dialog this presenter opens.
        this.userListener = object : ChatUserDialogFragment.Listener {

            // Performs moderation by sending a slash command as chat text, for example BAN on
            // "someuser" sends "/ban someuser". The messages presenter is told to ignore the
            // viewer's next message, and the action is tracked with view mode "overlay".
            private fun performModerationAction(userName: String, action: String, reason: String?) {
                chatMessagesPresenter.setIgnoreNextSelfMessage(true)
                chatMessagesPresenter.sendMessage("/$action $userName")
                chatTracker.trackModerationEvent(
                    channel,
                    localUserInfo?.userMode?.broadcaster,
                    localUserInfo?.userMode?.staff,
                    localUserInfo?.userMode?.administrator,
                    localUserInfo?.userMode?.moderator,
                    action,
                    "overlay",
                    ModerationActionSource.ModerationCard,
                    targetUserName = userName,
                    messageId = reason
                )
            }

            // Follow and unfollow results are subscribed to but ignored here.
            override fun onFollowRequested(userName: String, userDisplayName: String, userId: Int, isUnfollow: Boolean) {
                val followProperties = FollowProperties(userName, userId, userDisplayName, screenName, FollowLocation.ChatUserDialog)
                if (isUnfollow) {
                    asyncSubscribe(followsManager.unfollowChannel(followProperties)) { }
                } else {
                    asyncSubscribe(followsManager.followChannelOrShowErrorToast(followProperties)) { }
                }
            }

            // The gift dialog is picked by the Meow standard gifting experiment. Both variants
            // read the chat mode metadata current at the time of the call.
            override fun onGiftSubRequested(userName: String, userDisplayName: String, userId: Int, channelId: Int, subscribeButtonTrackingMetadata: SubscribeButtonTrackingMetadata, metadata: ChatModeMetadata?) {
                if (meowSubsExperiment.meowStandardGiftingEnabled()) {
                    subscriptionRouter.showMeowStandardGiftingSubscriptionDialogFragment(
                        activity,
                        channelId,
                        userName, userDisplayName,
                        subscribeButtonTrackingMetadata,
                        chatModeMetadata = chatModeMetadataProvider.chatModeMetadata
                    )
                } else {
                    subscriptionRouter.showStandardGiftSubscriptionDialogFragment(
                        activity,
                        channelId,
                        userName, userDisplayName,
                        subscribeButtonTrackingMetadata,
                        chatModeMetadata = chatModeMetadataProvider.chatModeMetadata
                    )
                }
            }

            // The mention is appended to the message input.
            override fun onMentionRequested(userName: String) {
                chatMessageInputRequestUpdater.pushUpdate(ChatMessageInputRequest.AppendMentionedUserName(userName))
            }

            // Maps each dialog action to its command word, for example UNTIMEOUT to "untimeout".
            // The when must list every action because its value is used.
            override fun onModerationActionRequested(action: ChatUserDialogFragment.Action, userName: String, userId: Int, reason: String?) {
                val actionString = when (action) {
                    ChatUserDialogFragment.Action.TIMEOUT -> "timeout"
                    ChatUserDialogFragment.Action.BAN -> "ban"
                    ChatUserDialogFragment.Action.MOD -> "mod"
                    ChatUserDialogFragment.Action.UNTIMEOUT -> "untimeout"
                    ChatUserDialogFragment.Action.UNBAN -> "unban"
                    ChatUserDialogFragment.Action.UNMOD -> "unmod"
                    ChatUserDialogFragment.Action.UNIGNORE -> "unignore"
                }
                performModerationAction(userName, actionString, reason)
            }

            // Report type defaults to CHAT_REPORT when a message id exists and to USER_REPORT
            // otherwise; an explicit type wins. A missing message id becomes an empty string, and
            // the username fills both name slots.
            override fun onReportRequested(username: String, userId: Int, messageId: String?, extras: UserReportExtras?, type: ReportContentType?) {
                chatTracker.chatReport(userId)
                val model = UserReportModel(
                    type ?: if (messageId != null) ReportContentType.CHAT_REPORT else ReportContentType.USER_REPORT,
                    messageId ?: "",
                    userId.toString(),
                    username,
                    username,
                    screenName,
                    channel?.id,
                    extras
                )
                // The report dialog opens with the assembled model.
                reportDialogRouter.showReportFragment(activity, model)
            }

            override fun onViewInfoRequested(userName: String, userId: Int) {
                // Opens the user's profile with the chat view-user-info source.
                profileRouter.showProfile(activity, userId, userName, Chat.ViewUserInfo, true)
            }

            override fun onWhisperRequested(userName: String, userId: Int) {
                // Opens a pending whisper thread, tagged with the "name_click" source.
                whisperRouter.showPendingThread(activity, userName, "name_click", -1, null)
            }
        }
        // Sending goes through maybeSubmitMessage; taps on the input are screened for reasons to
        // block typing.
        messageInputListener = object : IMessageInputListener {
            override fun handleMessageSubmit(newText: String, action: ChatSendAction): Boolean {
                return maybeSubmitMessage(newText, action)
            }

            // Returns true when a tap was taken over, checked in order: logged out shows the login
            // sheet, then the rules sheet, then a strike dialog. False lets the input focus
            // normally.
            override fun onChatInputClicked(): Boolean {
                return when {
                    !accountManager.isLoggedIn -> {
                        chatMessageInputViewPresenter.showLoginRequiredActionSheet()
                        true
                    }
                    tryShowChatRules() -> true
                    // Without a cached strike status, the tap is not blocked.
                    modStrikeStatus?.let { tryShowModStrike(it) } ?: false -> true
                    else -> false
                }
            }
        }
        // These three objects get lifecycle events as internal objects; moderationActionPresenter
        // is also registered as a sub presenter below.
        registerInternalObjectForLifecycleEvents(chatMessageInputViewPresenter, chatMessagesPresenter, moderationActionPresenter)
        // The highlights provider contributes an array of presenters, spread into the same
        // registration.
        registerSubPresentersForLifecycleEvents(
            chatHeaderPresenter,
            chatRulesPresenter,
            moderationActionPresenter,
            bannedChatPresenter,
            communityHighlightPresenter,
            chatPropertiesProvider,
            leaderboardsPresenter,
            subGoalDetailDialogPresenter,
            *communityHighlightsProvider.get()
        )
        // The extensions pager follows the presenter's lifecycle and loads extensions each time
        // broadcaster info arrives.
        extensionsPagerPresenter?.let { presenter ->
            registerSubPresenterForLifecycleEvents(presenter)
            directSubscribe(chatConnectionController.observeBroadcasterInfo(), onNext = LoadExtensionsOnChannelSet(presenter))
        }
        // Registered only with the improved sub anniversary experience off, matching the attach
        // check.
        if (isImprovedSubAnniversaryDisabled()) {
            registerSubPresenterForLifecycleEvents(resubNotificationPinnedMessagePresenter)
        }
        // Outside requests to open a user card arrive as usernames and use the current chat mode
        // metadata.
        directSubscribe(chatUserDialog.observer()) { userName ->
            showChatUserDialog(userName, metadata = chatModeMetadataProvider.chatModeMetadata)
        }
        // External show-user-actions requests get the same moderation-menu-or-card choice as
        // username taps.
        directSubscribe(chatRequestsProvider.dataObserver()) { chatRequest ->
            when (chatRequest) {
                is ChatRequest.ShowUserActions -> {
                    showUserActions(
                        chatRequest.user.userId,
                        chatRequest.user.username,
                        metadata = chatModeMetadataProvider.chatModeMetadata,
                        messageId = chatRequest.messageId,
                        messageString = chatRequest.rawMessageString
                    )
                }
            }
        }
        // Callout updates replace the matching callout in the chat list.
        directSubscribe(privateCalloutsMessageUpdateEventProvider.dataObserver()) {
            chatMessagesPresenter.updateCalloutInChat(it)
        }
        // Only the phone verification complete result matters here.
        val activityResultController = activityResultEventDispatcher.observer().filter { it == ActivityResultEvent.PHONE_VERIFICATION_COMPLETE }
        directSubscribe(activityResultController) {
            with(defaultSnackBarUtil) {
                // The confirmation snackbar shows only when a view is attached.
                chatViewDelegate?.contentView?.let { view ->
                    showDefaultSnackBar(
                        parent = view,
                        title = StringResource.fromStringId(StringsR.string.phone_number_verified_snackbar_title),
                        body = StringResource.fromStringId(StringsR.string.phone_number_verified_snackbar_description)
                    )
                }
            }
        }
        // The bottom sheet view is added to the extra container while active and removed while
        // inactive; nothing happens when there is no container.
        directSubscribe(onActiveObserver()) {
            if (it) {
                extraViewContainer?.addExtraView(bottomSheetViewDelegate.contentView)
            } else {
                extraViewContainer?.removeExtraView(bottomSheetViewDelegate.contentView)
            }
        }
    }
}
