package tv.twitch.android.feature.social

import android.text.SpannableString
import android.text.SpannedString

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import io.reactivex.BackpressureStrategy
import io.reactivex.subjects.PublishSubject

import javax.inject.Inject

import tv.twitch.android.core.adapters.TwitchAdapter
import tv.twitch.android.core.fragments.TwitchFragment
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.strings.R
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.feature.social.settings.WhisperSettingsDialogFragment
import tv.twitch.android.feature.social.settings.WhisperSettingsDialogFragment.FragmentResult
import tv.twitch.android.feature.social.stranger.StrangerWhisperPresenter
import tv.twitch.android.models.Social
import tv.twitch.android.models.UserModel
import tv.twitch.android.models.webview.WebViewSource
import tv.twitch.android.provider.social.IWhispersApi
import tv.twitch.android.provider.social.IWhispersTracker
import tv.twitch.android.provider.social.model.SendWhisperError
import tv.twitch.android.provider.social.model.SendWhisperResponse
import tv.twitch.android.provider.social.model.WhisperMessageModel
import tv.twitch.android.provider.social.model.WhisperParticipantModel
import tv.twitch.android.provider.social.model.WhisperThreadModel
import tv.twitch.android.routing.routers.EmailRouter
import tv.twitch.android.routing.routers.IFragmentRouter
import tv.twitch.android.routing.routers.ProfileRouter
import tv.twitch.android.shared.blocking.BlockedUsersManager
import tv.twitch.android.shared.chat.adapter.item.MessageRecyclerItem
import tv.twitch.android.shared.chat.emotecard.EmoteCardSource
import tv.twitch.android.shared.chat.messagefactory.ChatMessageFactory
import tv.twitch.android.shared.chat.pub.ChatDialogRouter
import tv.twitch.android.shared.chat.settings.data.readablecolors.NameColorHelper
import tv.twitch.android.shared.chat.settings.preferences.ChatSettingsPreferencesFile
import tv.twitch.android.shared.chat.util.ChatItemClickEvent
import tv.twitch.android.shared.chat.util.ChatUtil
import tv.twitch.android.shared.emotes.emotepicker.EmoteFetcher
import tv.twitch.android.shared.messageinput.impl.MessageInputPresenter
import tv.twitch.android.shared.messageinput.impl.MessageInputViewDelegate
import tv.twitch.android.shared.messageinput.impl.core.MessageInputEvent
import tv.twitch.android.shared.messageinput.impl.drawers.MessageInputDrawerPresenter
import tv.twitch.android.shared.messageinput.pub.ChatSendAction
import tv.twitch.android.shared.messageinput.pub.IMessageInputListener
import tv.twitch.android.shared.player.visibility.PlayerVisibilitySubject
import tv.twitch.android.shared.ui.elements.span.TwitchUrlSpanClickListener
import tv.twitch.android.shared.user.pub.ICoreUserApi
import tv.twitch.android.util.Logger
import tv.twitch.android.util.NullableUtils.ifNotNull
import tv.twitch.android.util.RandomUtil
import tv.twitch.android.util.ToastUtil
import tv.twitch.android.util.UiTestUtil

/**
 * Has no view until attachViewDelegate runs; the adapter passed in is the single list that both
 * history pages and live messages are written into.
 */
class WhispersPresenter @Inject constructor(
    internal val activity: FragmentActivity,
    internal val strangerWhisperPresenter: StrangerWhisperPresenter,
    private val whispersApi: IWhispersApi,
    internal val chatThreadManager: ChatThreadManager,
    private val chatMessageFactory: ChatMessageFactory,
    private val whispersTracker: IWhispersTracker,
    private val twitchAccountManager: TwitchAccountManager,
    private val toastUtil: ToastUtil,
    private val profileRouter: ProfileRouter,
    private val adapter: TwitchAdapter,
    playerVisibilitySubject: PlayerVisibilitySubject,
    private val emailRouter: EmailRouter,
    private val chatDialogRouter: ChatDialogRouter,
    private val messageInputDrawerPresenter: MessageInputDrawerPresenter,
    internal val emoteFetcher: EmoteFetcher,
    private val chatUtil: ChatUtil,
    private val nameColorHelper: NameColorHelper,
    private val messageInputPresenter: MessageInputPresenter,
    private val blockedUsersManager: BlockedUsersManager,
    private val fragmentRouter: IFragmentRouter,
    private val coreUserApi: ICoreUserApi,
    private val chatSettingsPreferencesFile: ChatSettingsPreferencesFile,
) : BasePresenter() {

    /**
     * Carries WhisperState values to the view. A PublishSubject keeps nothing, and the subscriber
     * renders through viewDelegate?, so a state pushed while no view delegate is attached is
     * dropped, not replayed later.
     */
    private val stateSubject = PublishSubject.create<WhisperState>()

    /**
     * Passed to every message item built here, so taps inside whispers come back to the handler in
     * init.
     */
    private val chatItemClickEventDispatcher = EventDispatcher<ChatItemClickEvent>()

    init {
        // Gives the drawer presenter the same lifecycle callbacks as this presenter.
        registerSubPresentersForLifecycleEvents(messageInputDrawerPresenter)

        // Buffered, so a burst of states pushed from callbacks is queued in order rather than
        // dropped for backpressure.
        asyncSubscribe(
            stateSubject.toFlowable(BackpressureStrategy.BUFFER),
        ) { state: WhisperState -> viewDelegate?.render(state) }

        // Close the whisper if the player is opened.
        directSubscribe(playerVisibilitySubject.observePlayerVisibility()) {
            // Only the opening transition closes the whisper; other visibility transitions are
            // ignored.
            if (it == TwitchFragment.VisibilityTransition.PLAYER_OPENED) {
                listener?.onWhisperCloseRequested()
            }
        }

        // Only emote clicks act: they open the emote card with the other participant as the
        // channel, parsing that participant's string user id with Integer.parseInt. Every other
        // click kind is ignored on purpose.
        directSubscribe(chatItemClickEventDispatcher.eventObserver()) { event ->
            when (event) {
                is ChatItemClickEvent.UsernameClickedEvent -> { /* no-op */ }
                is ChatItemClickEvent.EmoteClickEvent ->
                    chatDialogRouter.showEmoteCardDialog(
                        activity = activity,
                        emoteId = event.emoteId,
                        channelId = otherUserInfo?.userId?.let(Integer::parseInt),
                        channelName = otherUserInfo?.username,
                        messageId = event.messageId,
                        userId = event.userId,
                        messageSource = EmoteCardSource.Whisper.sourceString,
                        screenName = "social"
                    )
                is ChatItemClickEvent.MessageLongPressEvent -> { /*no-op*/ }
                is ChatItemClickEvent.PrivateCalloutShareEvent -> { /* no-op */ }
                is ChatItemClickEvent.SubGoalNoticeClickEvent -> { /* no-op */ }
                is ChatItemClickEvent.JoinGuestStarClickEvent -> { /* no-op */ }
                is ChatItemClickEvent.ShowExtensionDetailsRequested -> { /* no-op */ }
                is ChatItemClickEvent.CopyMessageEvent -> { /* no-op */ }
                is ChatItemClickEvent.ShowModerationMenuEvent -> { /* no-op */ }
                is ChatItemClickEvent.UpdateMessageEffectsAnimationSettingEvent -> { /* no-op */ }
            }
        }
    }

    /**
     * Implemented by the host to dismiss the whisper UI. Called on close taps, player opening,
     * thread removal, failed lookups and after jumping to a profile.
     */
    interface Listener {
        fun onWhisperCloseRequested()
    }

    companion object {
        /**
         * Page size for history requests; a page or cache shorter than this marks the history as
         * fully loaded.
         */
        private const val MESSAGE_COUNT_LIMIT = 30
        /**
         * How near the top of the list, in rows, the first visible item may be before the next
         * older page is requested.
         */
        private const val LOAD_MORE_ITEM_COUNT_THRESHOLD = 10
    }

    var urlClickListener: TwitchUrlSpanClickListener? = null
    var viewDelegate: WhisperViewDelegate? = null
        private set
    var listener: Listener? = null

    /**
     * Assigned only when the account is unverified; stays null otherwise, so the get-started tap
     * does nothing.
     */
    private var startedClickedListener: (() -> Unit)? = null

    val getStartedClickedListener get() = startedClickedListener

    /**
     * The thread currently shown. It is null between a reset and the end of a thread lookup, which
     * turns most handlers below into no-ops.
     */
    internal var thread: WhisperThreadModel? = null
    /**
     * The participant whose username differs from the current account. It is the recipient for
     * sends and the subject of tracking, the info action and the settings action.
     */
    private var otherUserInfo: WhisperParticipantModel? = null
    /**
     * Guards against overlapping page requests. It is set before a request starts and cleared on
     * success or error, and also by resetAdapter.
     */
    internal var requestingMessages = false
    /**
     * Set once a page or cache comes back shorter than MESSAGE_COUNT_LIMIT, or for placeholder
     * threads. It stops further scroll-triggered loads until getOrFetchInitialPage clears it.
     */
    internal var allRequested = false
    /**
     * Unread count whose header addMessages has yet to insert; set back to zero once the header is
     * placed.
     */
    private var unreadMessageCount = 0
    private var isEmotesPickerVisible = false
    /**
     * Tells a resume after onInactive apart from the first activation, so onActive refreshes the
     * thread only on a resume.
     */
    private var hasPaused = false
    /**
     * Set for placeholder threads. The first thread update naming another participant then pushes
     * that display name to the view, once.
     */
    private var needsOtherDisplayName = false

    private val getStartedListener = object : WhisperViewDelegate.WhispersGetStartedListener {
        // Ignores taps while no view delegate is attached.
        override fun onGetStartedClicked() {
            if (viewDelegate != null) {
                getStartedClickedListener?.invoke()
            }
        }
    }

    private val threadListener: ChatThreadManager.ThreadListener =
        object : ChatThreadManager.ThreadListener {
            // Handles a message arriving on the open thread: it is marked read at once, tracked as
            // a focus read, then appended at the bottom. Nothing happens if either the thread or
            // the other participant is unset.
            override fun onThreadReceivedMessage(message: WhisperMessageModel) {
                ifNotNull(thread, otherUserInfo) { thread, otherUserInfo ->
                    chatThreadManager.markWhisperAsRead(message.id, thread.threadId)
                    whispersTracker.chatWhisperRead(
                        otherUserInfo.userId.toInt(),
                        otherUserInfo.username,
                        thread.threadId,
                        strangerWhisperPresenter.whitelistedUntilDate != null,
                        message.id,
                        "focus read",
                    )
                    appendMessage(message)
                }
            }

            // Unregisters before clearing the thread, because resetValuesForNewThread needs the
            // thread id to remove the listener.
            override fun onThreadRemoved() {
                resetValuesForNewThread()
                thread = null
                listener?.onWhisperCloseRequested()
            }

            // Null updates are ignored. Any other update replaces the current thread, but a
            // display name is pushed only while needsOtherDisplayName is set.
            override fun onThreadUpdated(newThreadModel: WhisperThreadModel?) {
                newThreadModel?.let { newThreadModel ->
                    thread = newThreadModel

                    if (!needsOtherDisplayName) return

                    val otherParticipant =
                        newThreadModel.participants.find { !it.username.equals(twitchAccountManager.username, ignoreCase = true) }
                    otherParticipant?.let {
                        // Cleared before pushing, so only the first matching update changes the
                        // shown name.
                        needsOtherDisplayName = false
                        pushState(
                            WhisperState.ThreadUpdate(
                                it.displayName
                            )
                        )
                    }

                }
            }
        }

    override fun onActive() {
        super.onActive()

        whispersTracker.trackPageView()
        // On the first activation hasPaused is false and nothing is refetched. After a pause the
        // thread is refetched, because no listener was registered while the presenter was
        // inactive.
        if (thread != null && hasPaused) {
            hasPaused = false
            // The fresh model replaces the stale one, the listener is registered again under its
            // id, and the list is rebuilt from cache or network.
            asyncSubscribe(whispersApi.getWhisperThread((thread!!.threadId))) {
                thread = it
                chatThreadManager.addThreadListener(
                    it.threadId,
                    threadListener
                )
                getOrFetchInitialPage()
            }
        }
    }

    override fun onInactive() {
        super.onInactive()

        // Live messages stop reaching this presenter until onActive registers the listener again.
        thread?.let { chatThreadManager.removeThreadListener(it.threadId, threadListener) }
        hasPaused = true
    }

    override fun onConfigurationChanged() {
        super.onConfigurationChanged()

        viewDelegate?.onConfigurationChanged()
    }

    fun attachViewDelegate(viewDelegate: WhisperViewDelegate) {
        // The subscriptions made during attach are disposed when the view detaches, so each new
        // attach sets them up again.
        asyncSubscribe(viewDelegate.whisperEventSubject, DisposeOn.VIEW_DETACHED) { delegateEvent(it) }
        strangerWhisperPresenter.attachViewDelegate(viewDelegate.strangerWhisperViewDelegate)

        viewDelegate.messageList.adapter = adapter
        val linearLayoutManager = LinearLayoutManager(activity)
        viewDelegate.messageList.layoutManager = linearLayoutManager
        viewDelegate.messageList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Drives paging. For example, with 30 items loaded, scrolling until row 10 or
                // above is the first visible one starts the next page request.
                val firstPosition = linearLayoutManager.findFirstVisibleItemPosition()

                // The flag is set here, before the call, so scroll events arriving during the
                // request do not start a second one. The item-count check leaves the first page to
                // getOrFetchInitialPage.
                if (!requestingMessages && !allRequested && thread != null && firstPosition <= LOAD_MORE_ITEM_COUNT_THRESHOLD && adapter.itemCount > 0) {
                    requestingMessages = true
                    fetchNextThreadPage()
                }
            }
        })

        viewDelegate.setListener(object : WhisperViewDelegate.Listener {
            override fun onMoreMessagesBelowClicked() {
                // Jumps to the newest message, which is always the last position because older
                // pages are inserted at the top.
                viewDelegate.scrollRecyclerViewToPosition(adapter.itemCount - 1)
            }
        })

        // The viewDelegate field is assigned last. Until then, the get-started listener and
        // handleMessageSubmit treat the view as absent.
        controlWhisperSending(viewDelegate)
        attachEmotePickerPresenter(viewDelegate)
        attachMessageInput(viewDelegate.messageInputViewDelegate)
        this.viewDelegate = viewDelegate
    }

    private fun attachMessageInput(viewDelegate: MessageInputViewDelegate) {
        messageInputPresenter.attachViewDelegate(viewDelegate)
        messageInputPresenter.setMessageInputHint(StringResource.fromStringId(R.string.whisper_hint))

        // Whispers offer the emote picker but no bits picker.
        messageInputPresenter.setBitsPickerButtonVisible(false)
        messageInputPresenter.setEmotePickerButtonVisible(true)

        // The send action is ignored; only the text goes to handleMessageSubmit, whose Boolean is
        // returned to the input.
        messageInputPresenter.setListener(object : IMessageInputListener {
            override fun handleMessageSubmit(
                enteredText: String,
                chatSendAction: ChatSendAction,
            ) = this@WhispersPresenter.handleMessageSubmit(
                enteredText,
            )
        })

        // Hide emote picker when showing keyboard
        directSubscribe(
            messageInputPresenter.messageInputStateObserver(),
            DisposeOn.VIEW_DETACHED,
        ) {
            // Keeps the keyboard and the emote picker apart: a visible keyboard closes the picker,
            // and opening the picker hides the keyboard in onEmoteVisibilityChanged.
            if (it.isKeyboardVisible) {
                onEmoteVisibilityChanged(false)
            }
        }

        directSubscribe(
            messageInputPresenter.eventObserver(),
            DisposeOn.VIEW_DETACHED,
        ) {
            when (it) {
                is MessageInputEvent.MessageInputClicked -> onEmoteVisibilityChanged(false)

                is MessageInputEvent.ToggleEmotePickerRequested -> {
                    // Toggles from this presenter's own flag, so that flag must only ever change
                    // through onEmoteVisibilityChanged.
                    onEmoteVisibilityChanged(!isEmotesPickerVisible)
                }

                is MessageInputEvent.SuggestionCompleted,
                is MessageInputEvent.ToggleBitsPickerRequested,
                -> {
                    // no-op
                }
            }
        }
    }

    private fun controlWhisperSending(viewDelegate: WhisperViewDelegate) {
        // A phone number counts as verified only when it is present and not blank.
        var phoneVerified = false
        twitchAccountManager.phoneNumber?.let {
            if (it.isNotBlank()) {
                phoneVerified = true
            }
        }

        // A verified email or phone is enough. Otherwise sending is blocked, a get-started prompt
        // is shown, and tapping it opens the email verification dialog, which returns to whispers
        // afterwards.
        if (twitchAccountManager.isEmailVerified || phoneVerified) {
            viewDelegate.allowWhisperSending()
        } else {
            whispersTracker.unverifiedWhispererFromWhispers()
            viewDelegate.blockWhisperSending()
            viewDelegate.setGetStartedListener(getStartedListener)

            startedClickedListener = {
                emailRouter.showVerifyEmailDialog(
                    activity,
                    EmailRouter.PostVerifyAccountDestination.Whisper
                )
            }
        }
    }

    private fun delegateEvent(event: WhisperEvent) {
        // Tapping the name and tapping settings both open the same settings dialog.
        when (event) {
            is WhisperEvent.CloseButtonClick -> onCloseButtonClicked()
            is WhisperEvent.InfoButtonClick -> onInfoButtonClicked()
            is WhisperEvent.NameClick -> showSettings()
            is WhisperEvent.SettingsClick -> showSettings()
        }
    }

    private fun attachEmotePickerPresenter(viewDelegate: WhisperViewDelegate) {
        // The drawers are bound and placed in the view's widget container before their events are
        // observed.
        messageInputDrawerPresenter.bindDrawers()
        messageInputDrawerPresenter.setWidgetContainer(
            viewDelegate.widgetContainer,
        )
        directSubscribe(
            messageInputDrawerPresenter.eventObserver,
            DisposeOn.VIEW_DETACHED,
        ) {
            // Forwards drawer actions to the text input: a backspace, inserting the selected
            // emote's code, closing the picker, or reopening the keyboard. Other events are
            // ignored.
            when (it) {
                MessageInputDrawerPresenter.PresenterEvent.DeleteTextRequested -> {
                    messageInputPresenter.pushDeleteKeyClick()
                }
                is MessageInputDrawerPresenter.PresenterEvent.EmoteSelected -> {
                    messageInputPresenter.insertStringIntoMessageInput(it.input.code)
                }
                MessageInputDrawerPresenter.PresenterEvent.HideEmotePickerWidgetRequested -> {
                    onEmoteVisibilityChanged(false)
                }
                MessageInputDrawerPresenter.PresenterEvent.OpenKeyboardAndFocus -> {
                    messageInputPresenter.showKeyboardAndFocus()
                }
                else -> {
                    // no-op
                }
            }
        }
    }

    /**
     * The one place that keeps the drawer, the local flag, the rendered state and the input's
     * picker button in agreement.
     */
    private fun onEmoteVisibilityChanged(isVisible: Boolean) {
        if (isVisible) {
            messageInputPresenter.hideKeyboard()
        }

        messageInputDrawerPresenter.setEmotesPickerVisibility(isVisible)
        isEmotesPickerVisible = isVisible

        pushState(WhisperState.SetEmotePickerVisibility(isVisible))

        messageInputPresenter.setEmotePickerSelected(isVisible)
    }

    fun hideKeyboard() {
        messageInputPresenter.hideKeyboard()
    }

    private fun onCloseButtonClicked() {
        // The keyboard is hidden first so it is not left open after the whisper closes.
        messageInputPresenter.hideKeyboard()
        listener?.onWhisperCloseRequested()
    }

    /**
     * Does nothing unless the other participant and their username are known; the whisper closes
     * only after the profile has been opened.
     */
    private fun onInfoButtonClicked() {
        otherUserInfo?.let { userInfo ->
            userInfo.username?.let {
                profileRouter.showProfile(
                    activity,
                    it,
                    otherUserInfo?.displayName,
                    Social.Whispers,
                )
                listener?.onWhisperCloseRequested()
            }
        }
    }

    /**
     * Used when the target user of a pending thread cannot be resolved.
     */
    private fun onInvalidUser() {
        toastUtil.showToast(R.string.user_search_fail)
        listener?.onWhisperCloseRequested()
    }

    /**
     * Returns true when the text was sent off and the input cleared. Returns false if the thread,
     * recipient, view or current username is missing, if the text is empty, or if the app runs in
     * a test lab.
     */
    private fun handleMessageSubmit(enteredText: String): Boolean {
        return ifNotNull(thread, otherUserInfo, viewDelegate, twitchAccountManager.username) { thread, userInfo, viewDelegate, username ->
            if (enteredText.isEmpty() || UiTestUtil.isRunningInTestLab(activity)) return@ifNotNull false

            // Random 32-character hex id that pairs the start and end timing events of this one
            // send.
            val whisperMessageId = RandomUtil.generateRandomHexadecimal32Characters()
            emoteFetcher.messageSubmitted(enteredText)
            whispersTracker.startWhisperMessageSent(whisperMessageId)
            // A response without an error code adds nothing here. With an error code, the matching
            // string is styled as a system message and appended at the bottom; codes not listed
            // fall back to the generic error.
            asyncSubscribe(whispersApi.sendWhisper(userInfo.userId, enteredText), onSuccess = { response: SendWhisperResponse ->
                whispersTracker.endWhisperMessageSent(whisperMessageId)
                response.errorCode?.let { errorCode ->
                    val errorStringId = when (errorCode) {
                        SendWhisperError.TARGET_BANNED -> R.string.whisper_banned_recipient
                        SendWhisperError.TARGET_RESTRICTED -> R.string.whisper_restricted
                        SendWhisperError.SENDER_NOT_VERIFIED -> R.string.whisper_settings_user_not_verified
                        SendWhisperError.NOT_DELIVERED -> R.string.whisper_settings_not_delivered
                        SendWhisperError.BODY_EMPTY -> R.string.whisper_settings_empty
                        else -> R.string.whisper_generic_error
                    }
                    val errorText = SpannableString(activity.getString(errorStringId))
                    chatUtil.markupSystemMessage(errorText)
                    val messageItem = MessageRecyclerItem.create(SpannedString(errorText))
                    adapter.addItem(messageItem)
                    viewDelegate.scrollRecyclerViewToPosition(adapter.itemCount - 1)
                }
            })
            // Tracking and clearing the input happen right after the request starts, without
            // waiting for the response.
            whispersTracker.whisper(userInfo.username, username, true, thread.threadId)
            messageInputPresenter.setMessageInputText("", true)
            true
        } ?: false
    }

    /**
     * Requests the thread's next page from ChatThreadManager and inserts its messages above the
     * loaded items. Both outcomes re-enable the message input and the send button.
     */
    internal fun fetchNextThreadPage() {
        ifNotNull(thread, otherUserInfo) { threadData, userInfo ->
            val latestPage = adapter.itemCount == 0
            asyncSubscribe(chatThreadManager.requestNextThreadMessagesPage(threadData.threadId, MESSAGE_COUNT_LIMIT), onSuccess = { response ->
                addMessages(response.messages, threadData.unreadMessages)
                whispersTracker.endWhisperHistoryLoad(threadData.threadId)
                if (latestPage && threadData.unreadMessages > 0) {
                    // The first message of the newest page serves as the read marker for the
                    // thread.
                    chatThreadManager.markWhisperAsRead(
                        response.messages.first().id,
                        threadData.threadId
                    )
                    whispersTracker.chatWhisperRead(
                        userInfo.userId.toInt(),
                        userInfo.username,
                        threadData.threadId,
                        strangerWhisperPresenter.whitelistedUntilDate != null,
                        response.messages.first().id,
                        "manual read",
                    )
                }
                messageInputPresenter.setMessageInputEnabled(true)
                messageInputPresenter.setSendButtonEnabled(true)
                pushState(
                    WhisperState.FetchNextThreadPage(
                        latestPage,
                        adapter.itemCount - 1,
                        response.messages.size,
                    )
                )
                requestingMessages = false
                if (response.messages.size != MESSAGE_COUNT_LIMIT) {
                    allRequested = true
                }
            }, onError = {
                requestingMessages = false
                messageInputPresenter.setMessageInputEnabled(true)
                messageInputPresenter.setSendButtonEnabled(true)
            })
        }
    }

    /**
     * Inserts each message at the top, so index 0 ends up lowest and later indices stack above it.
     * A positive unread count replaces the stored one; zero keeps any pending count.
     */
    private fun addMessages(messages: List<WhisperMessageModel>, unreadMessageCount: Int) {
        if (unreadMessageCount > 0) {
            this.unreadMessageCount = unreadMessageCount
        }

        messages.forEachIndexed { index: Int, whisperMessage ->
            val messageItem = chatMessageFactory.createChatMessageItem(
                chatMessageInfo = whisperMessage,
                hasClickableLinks = true,
                hasChatMentions = false,
                nameColorResolver = { getNameColor(whisperMessage) },
                channelId = -1,
                usernameClickListener = null,
                urlClickListener = urlClickListener,
                webViewSource = WebViewSource.Whisper,
                messageId = null,
                hasModAccess = false,
                chatItemClickEventDispatcher = chatItemClickEventDispatcher,
                followerEmotes = emptySet(),
                isHighlightedAd = false,
            ) as MessageRecyclerItem

            // Append the unread message header if
            // 1) this is the last unread message AND
            // 2) this is not first message from the API.
            // This would be signaled by the last message having unreadMessageCount items after it.
            if (adapter.itemCount == this.unreadMessageCount && index != 0) {
                this.unreadMessageCount = 0
                adapter.addItemToTop(WhispersItem())
            }

            adapter.addItemToTop(messageItem)
        }
    }

    internal fun appendMessage(message: WhisperMessageModel) {
        // Live messages go to the bottom of the list, and the list scrolls to them.
        val messageItem = chatMessageFactory.createChatMessageItem(
            chatMessageInfo = message,
            hasClickableLinks = true,
            hasChatMentions = false,
            nameColorResolver = { getNameColor(message) },
            channelId = -1,
            usernameClickListener = null,
            urlClickListener = urlClickListener,
            webViewSource = WebViewSource.Whisper,
            messageId = null,
            hasModAccess = false,
            chatItemClickEventDispatcher = chatItemClickEventDispatcher,
            followerEmotes = emptySet(),
            isHighlightedAd = false,
        ) as MessageRecyclerItem

        adapter.addItem(messageItem)
        viewDelegate?.scrollRecyclerViewToPosition(adapter.itemCount - 1)
    }

    // Looks up the sender's name color among the thread participants.
    private fun getNameColor(message: WhisperMessageModel): Int {
        // The participant is matched on the exact username; with no match a null color hex is
        // passed together with the username.
        return nameColorHelper.getAdjustedNameColorInt(
            thread?.participants?.find { it -> it.username == message.userName }?.nameColorHex,
            message.userName,
            twitchAccountManager.isReadableChatColorsEnabled)
    }

    // Get the initial history page for the thread
    private fun getOrFetchInitialPage() {
        // Does nothing unless both the thread and the other participant are set.
        ifNotNull(thread, otherUserInfo) { thread, otherUserInfo ->

            resetAdapter()
            // Paging is re-enabled for the new list, then disabled again below if the cache
            // already holds the whole history.
            allRequested = false
            val cachedMessages = chatThreadManager.getCachedMessages(
                threadId = thread.threadId,
            )

            // An empty cache is handled like no cache at all.
            val hasCachedMessages = cachedMessages != null && cachedMessages.isNotEmpty()

            // show the cached messages if there are any
            if (hasCachedMessages) {
                cachedMessages?.let { addMessages(it, thread.unreadMessages) }
                viewDelegate?.scrollRecyclerViewToPosition(adapter.itemCount - 1)
                // A cache shorter than one page is taken as the whole history: 8 cached messages
                // end paging, while 30 or more leave scroll loading on.
                if (cachedMessages == null || cachedMessages.size < MESSAGE_COUNT_LIMIT) {
                    allRequested = true
                }
                // mark messages as read if necessary
                val firstMessageId = cachedMessages?.firstOrNull()?.id
                // The newest cached message marks the thread read, and only when the thread
                // reports unread messages.
                if (thread.unreadMessages > 0 && firstMessageId != null) {
                    chatThreadManager.markWhisperAsRead(
                        firstMessageId,
                        thread.threadId
                    )
                    whispersTracker.chatWhisperRead(
                        otherUserInfo.userId.toInt(),
                        otherUserInfo.username,
                        thread.threadId,
                        strangerWhisperPresenter.whitelistedUntilDate != null,
                        firstMessageId,
                        "manual read",
                    )
                }
            } else {
                // otherwise fetch the first page of messages from the API
                requestingMessages = true
                // Caching for this thread begins before its first page is requested, and the
                // history-load timer starts here and ends in fetchNextThreadPage.
                chatThreadManager.startCachingThread(thread.threadId)
                whispersTracker.startWhisperHistoryLoad(thread.threadId)
                fetchNextThreadPage()
            }
            // With no cache, input stays in whatever state setThread left it until
            // fetchNextThreadPage finishes, on success or error, and enables it.
            if (hasCachedMessages) {
                messageInputPresenter.setMessageInputEnabled(true)
                messageInputPresenter.setSendButtonEnabled(true)
            }
            // Tells the view whether the list was filled from the cache.
            pushState(WhisperState.FetchInitialPage(hasCachedMessages))
        }
    }

    /**
     * Can be called before a view is attached; states pushed then are lost, as the subject does
     * not replay.
     */
    internal fun pushState(state: WhisperState) {
        stateSubject.onNext(state)
    }

    private fun resetAdapter() {
        // Clearing the list also releases the paging guard.
        adapter.clear()
        requestingMessages = false
    }

    private fun resetValuesForNewThread() {
        // Only unregisters the listener; the callers reset the thread and the other fields.
        thread?.let { chatThreadManager.removeThreadListener(it.threadId, threadListener) }
    }

    internal fun unblockUser(userId: String) {
        // The toast reports the unblock result; nothing else in this presenter changes.
        asyncSubscribe(blockedUsersManager.unblockUser(userId), onComplete = {
            toastUtil.showToast(R.string.unblock_success)
        }, onError = {
            toastUtil.showToast(R.string.unblock_error)
        })
    }

    private fun showSettings() {
        ifNotNull(thread, otherUserInfo) { thread, otherUserInfo ->
            if (otherUserInfo.userId.isEmpty()) return@ifNotNull
            val dialogFragment = WhisperSettingsDialogFragment.create(thread.threadId, thread.isMuted, otherUserInfo, strangerWhisperPresenter.whitelistedUntilDate)
            // Each dialog result runs the matching action below against whatever thread is current
            // at that time.
            dialogFragment.setOnFragmentResultListener { result: FragmentResult ->
                when (result) {
                    is FragmentResult.MuteClicked -> toggleMute()
                    is FragmentResult.UnblockUserClicked -> unblockUser(result.userId)
                    is FragmentResult.HideClicked -> archiveThread()
                    is FragmentResult.DisableAccessClicked -> disableWhisperAccess()
                }
            }
            fragmentRouter.showDialogFragmentIfEmpty(activity, dialogFragment, "WhisperSettingsDialogFragmentTag")
        }
    }

    internal fun disableWhisperAccess() {
        ifNotNull(thread) {
            // Success is silent, and a failure is only logged.
            asyncSubscribe(
                whispersApi.removeWhisperThreadWhitelist(it.threadId),
                onSuccess = { },
                onError = { Logger.e("Unable to remove whisper thread whitelist") },
            )
        }
    }

    internal fun archiveThread() {
        // The local copy is archived only after the server confirms the archive.
        ifNotNull(thread) {
            asyncSubscribe(
                whispersApi.archiveWhisperThread(it.threadId),
                onComplete = {
                    chatThreadManager.archiveThread(it.threadId)
                },
                onError =  {
                    toastUtil.showToast(R.string.hide_fail)
                }
            )
        }
    }

    /**
     * The toast reflects the state before the change: unmuting a muted thread shows the
     * enable-notifications message. The local flag is then flipped to match the server.
     */
    internal fun toggleMute() {
        ifNotNull(thread) {
            asyncSubscribe(
                whispersApi.setThreadMuted(it.threadId, !it.isMuted),
                onComplete = {
                    toastUtil.showToast(
                        when(it.isMuted) {
                            true -> R.string.enable_notifications_success
                            false -> R.string.disable_notifications_success
                        }
                    )

                    // Manually update the thread settings
                    it.isMuted = !it.isMuted
                },
                onError =  {
                    toastUtil.showToast(R.string.something_went_wrong)
                }
            )
        }
    }

    // The thread id puts the smaller of the two user ids first.
    private fun generateThread(otherParticipantId: Int): String = if (otherParticipantId > twitchAccountManager.userId) {
        "${twitchAccountManager.userId}_$otherParticipantId"
    } else {
        "${otherParticipantId}_${twitchAccountManager.userId}"
    }

    /**
     * Entry point for a known thread. Input is enabled at once only for placeholders; for real
     * threads getOrFetchInitialPage enables it once messages are shown or the first fetch ends.
     */
    fun setThread(thread: WhisperThreadModel, isPlaceHolder: Boolean) {
        resetValuesForNewThread()
        this@WhispersPresenter.thread = thread
        chatThreadManager.addThreadListener(thread.threadId, threadListener)
        // Each participant whose username differs exactly from the account's is assigned in turn,
        // so with several the last one wins.
        thread.participants.forEach { participant ->
            if (participant.username != twitchAccountManager.username) {
                otherUserInfo = participant
            }
        }

        // The stranger-whisper presenter checks whisper permission for this participant and may
        // show its dialog.
        otherUserInfo?.let { strangerWhisperPresenter.fetchPermissionAndMaybeShowDialog(it, thread.threadId) }

        messageInputPresenter.setMessageInputEnabled(isPlaceHolder)
        messageInputPresenter.setSendButtonEnabled(isPlaceHolder)
        pushState(WhisperState.SetThread(otherUserInfo?.displayName))

        // If this is a placeholder thread we don't need the
        // fetch initial page. Just set some values.
        if (isPlaceHolder) {
            // A placeholder has no server history, so the list is emptied, paging is disabled and
            // caching starts for its id.
            resetAdapter()
            allRequested = true
            needsOtherDisplayName = true
            chatThreadManager.startCachingThread(thread.threadId)
        } else {
            getOrFetchInitialPage()
        }
    }

    /**
     * Loads a thread by id. The list and the input stay cleared and disabled until the lookup
     * succeeds and setThread runs; a failed lookup closes the whisper.
     */
    fun setThreadId(threadId: String) {
        resetValuesForNewThread()
        thread = null
        resetAdapter()
        messageInputPresenter.setMessageInputEnabled(false)
        messageInputPresenter.setSendButtonEnabled(false)
        asyncSubscribe(
            whispersApi.getWhisperThread(threadId),
            onSuccess = { thread: WhisperThreadModel ->
                setThread(thread, isPlaceHolder = false)
            },
            onError = {
                listener?.onWhisperCloseRequested()
            },
        )

        pushState(WhisperState.SetThreadId)
    }

    /**
     * Builds a local thread when the server returns none. Its participants are the other user and
     * the current account, its id comes from generateThread, it is not muted, and the remaining
     * fields are null, zero and false.
     */
    private fun generatePlaceholderThread(otherUserInfo: UserModel): WhisperThreadModel {

        val participants = listOf(
            WhisperParticipantModel(
                otherUserInfo.name,
                otherUserInfo.displayName,
                null,
                otherUserInfo.id.toString()
            ),
            WhisperParticipantModel(
                twitchAccountManager.username ?: "",
                twitchAccountManager.displayName ?: "",
                null,
                twitchAccountManager.userId.toString()
            )
        )

        return WhisperThreadModel(
            generateThread(otherUserInfo.id),
            participants,
            null,
            0,
            false,
            isMuted = false,
        )
    }

    /**
     * Opens a conversation with a user, given their id; a null id does nothing.
     */
    fun setPendingThread(
        userId: String?,
        threadTrackingSource: String?,
        threadTrackingRank: Int,
        initialWhisperMessage: String?,
    ) {
        if (userId == null) return

        // The list, listener and thread are cleared and the input disabled before the user lookup
        // begins.
        resetAdapter()
        resetValuesForNewThread()
        thread = null

        messageInputPresenter.setMessageInputEnabled(false)
        messageInputPresenter.setSendButtonEnabled(false)
        pushState(WhisperState.SetPendingThread(userId))

        // Resolves the user, derives the thread id from both user ids and looks that thread up.
        // Any failure of the thread lookup becomes a placeholder flagged true, while a failure to
        // resolve the user shows a toast and closes the whisper.
        asyncSubscribe(
            coreUserApi.getUser(userId).flatMap { userInfo ->
                val threadID = generateThread(userInfo.id)

                whispersApi.getWhisperThread(
                    threadID,
                    false,
                )
                    .map { it to false }
                    .onErrorReturn { generatePlaceholderThread(userInfo) to true }
            },
            onSuccess = { (thread: WhisperThreadModel, isPlaceHolder: Boolean) ->

                threadTrackingSource?.let {
                    // Conversation creation is tracked only when a source is given.
                    whispersTracker.whisperConversationCreate(thread.threadId, it, threadTrackingRank)
                }

                setThread(thread, isPlaceHolder)
                pushState(WhisperState.FetchUserInfoSuccess)

                if (!initialWhisperMessage.isNullOrEmpty()) {
                    // The initial text is only placed in the input, not sent.
                    messageInputPresenter.setMessageInputText(initialWhisperMessage, true)
                }
            },
            onError = {
                onInvalidUser()
            },
        )
    }
}
