/*
 * Wraps the chat screen's layout in one view delegate. It looks up the chat, error, banned,
 * header, extension and leaderboard regions by id, builds child delegates for the message list and
 * message input, and exposes visibility toggles for those regions. Two companion factories either
 * inflate the default chat layout or wrap a root that is already inflated, and each pairs that
 * root with a ChatRecyclerViewDelegate as the list view. Showing or hiding extensions pushes an
 * ExtensionsVisibilityChanged event that callers receive through viewEventsObserver. Every lookup
 * runs in property initializers during construction, so the root must already contain all the
 * referenced ids.
 */
package tv.twitch.android.shared.chat

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Flowable
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateContainer
import tv.twitch.android.core.mvp.viewdelegate.toContainer
import tv.twitch.android.shared.bits.BitsViewDelegate
import tv.twitch.android.shared.chat.messages.ChatMessagesViewDelegate
import tv.twitch.android.shared.chat.messages.ChatRecyclerViewDelegate
import tv.twitch.android.shared.chat.messages.IChatListView
import tv.twitch.android.shared.extensions.ExtensionEntryPointViewIcons
import tv.twitch.android.shared.leaderboards.model.LeaderboardsChatViewContainers
import tv.twitch.android.shared.messageinput.impl.ChatMessageInputViewDelegate
import tv.twitch.android.shared.resub.highlight.PinnedChatMessageViewDelegate
import tv.twitch.android.shared.ui.elements.AnimationUtil
import tv.twitch.android.shared.ui.elements.bottomsheet.BottomSheetBehaviorViewDelegate
import tv.twitch.android.shared.ui.elements.progress.CountdownProgressBarWidget
import tv.twitch.android.shared.ui.elements.util.TransitionHelper

/**
 * The constructor is private, so instances come only from createDefault or createFromExistingView.
 * The inflater parameter defaults to one built from the activity, and createFromExistingView
 * relies on that default.
 */
class ChatViewDelegate private constructor(
    activity: FragmentActivity,
    root: View,
    isMessageInputVisible: Boolean,
    isContentTransparent: Boolean,
    chatListView: IChatListView,
    private val inflater: LayoutInflater = LayoutInflater.from(activity),
    private val transitionHelper: TransitionHelper
) : BaseViewDelegate(activity, root) {

    /**
     * These are events this delegate emits to observers; extension visibility is currently the
     * only kind.
     */
    sealed class Event {
        data class ExtensionsVisibilityChanged(val isVisible: Boolean) : Event()
    }

    /**
     * Only showExtensions and hideExtensions push events here, and viewEventsObserver exposes the
     * stream as a Flowable.
     */
    private val viewEventDispatcher = EventDispatcher<Event>()

    private val chatBitsContainer: ViewGroup = root.findViewById(R.id.chat_bits_container)
    private val spendBitsWarningProgressBar: CountdownProgressBarWidget = root.findViewById(R.id.bits_spend_progress)
    private val messageInputViewContainer: ViewGroup = root.findViewById(R.id.chat_message_input_view_container)
    private val chatContainer: ViewGroup = root.findViewById(R.id.main_chat_container)
    private val chatContentContainer: ViewGroup = root.findViewById(R.id.chat_content_container)
    private val chatErrorContainer: ViewGroup = root.findViewById(R.id.chat_error_container)
    val communityHighlightContainer: ViewDelegateContainer = root.findViewById<ViewGroup>(R.id.community_highlight_container).toContainer()
    val paidPinnedChatContainer: ViewDelegateContainer = root.findViewById<ViewGroup>(R.id.paid_pinned_chat_container).toContainer()
    val chatBannedContainer: ViewDelegateContainer = root.findViewById<ViewGroup>(R.id.chat_banned_replacement_container).toContainer()
    val debugViewContainer: ViewDelegateContainer = root.findViewById<ViewGroup>(R.id.debug_view_container).toContainer()
    val extensionsContainer: ViewGroup = root.findViewById(R.id.extensions_container)
    val privateCalloutsContainer: ViewGroup = root.findViewById(R.id.chat_private_callouts_container)
    /**
     * The three views are passed in order: the header, the extensions container and the
     * leaderboards container. The methods below reach them as leaderboardsWithExtensionsHeader and
     * extensionsContainer.
     */
    val leaderboardContainers: LeaderboardsChatViewContainers = LeaderboardsChatViewContainers(root.findViewById(R.id.leaderboards_with_extension_header), root.findViewById(R.id.leaderboards_extensions_container), root.findViewById(R.id.leaderboards_container))
    val chatHeaderContainer: ViewDelegateContainer = root.findViewById<ViewGroup>(R.id.chat_header_container).toContainer()

    /**
     * This stays null until setLeaderboardExtensionEntryPointViewDelegate runs, and only that
     * method assigns it.
     */
    var leaderboardsExtensionEntryPointView: ExtensionEntryPointViewIcons? = null
        private set

    /**
     * This instance is inflated separately through the inflater, unlike bottomSheet below, which
     * is created against root.
     */
    private val bottomSheetBehaviorViewDelegate: BottomSheetBehaviorViewDelegate = BottomSheetBehaviorViewDelegate.inflate(inflater)

    /**
     * The RecyclerView is found by the id that chatListView reports, so the layout must contain
     * that id.
     */
    val chatMessageListViewContainer: RecyclerView = root.findViewById(chatListView.getLayoutResId())
    private val chatMessagesViewDelegate: ChatMessagesViewDelegate = ChatMessagesViewDelegate(chatContentContainer, chatListView)
    val messageInputViewDelegate: ChatMessageInputViewDelegate = ChatMessageInputViewDelegate(context, messageInputViewContainer, transitionHelper)

    val bottomSheet: BottomSheetBehaviorViewDelegate = BottomSheetBehaviorViewDelegate.create(root)

    /**
     * Init blocks run in textual order with property initializers, so messageInputViewDelegate
     * already exists here. When isContentTransparent is false, the layout's own background is left
     * untouched.
     */
    init {
        if (isContentTransparent) {
            chatContentContainer.setBackgroundResource(tv.twitch.android.core.resources.R.color.transparent_background)
        }
        messageInputViewDelegate.setVisible(isMessageInputVisible)
    }

    fun viewEventsObserver(): Flowable<Event> {
        return viewEventDispatcher.eventObserver()
    }

    /**
     * The factory is built on first access and the same instance is returned afterwards.
     */
    val bitsViewDelegateFactory: BitsViewDelegate.Factory by lazy {
        BitsViewDelegate.Factory(
                context,
                chatBitsContainer,
                spendBitsWarningProgressBar)
    }

    fun createPinnedChatMessageViewDelegate(): PinnedChatMessageViewDelegate {
        return PinnedChatMessageViewDelegate(context, inflater)
    }

    /**
     * Both this method and showChat set the extensions visibility directly, without emitting
     * ExtensionsVisibilityChanged.
     */
    fun hideChat() {
        chatContainer.visibility = View.GONE
        extensionsContainer.visibility = View.GONE
    }

    /**
     * Showing chat still forces extensions to GONE, so callers must call showExtensions afterwards
     * to bring them back.
     */
    fun showChat() {
        chatContainer.visibility = View.VISIBLE
        extensionsContainer.visibility = View.GONE
    }

    fun showExtensions() {
        // The event is pushed before the slide animation starts, so observers learn of the change
        // as the animation begins.
        viewEventDispatcher.pushEvent(Event.ExtensionsVisibilityChanged(true))
        AnimationUtil.slideInFromBottom(extensionsContainer)
    }

    fun hideExtensions() {
        viewEventDispatcher.pushEvent(Event.ExtensionsVisibilityChanged(false))
        AnimationUtil.slideOutDownwards(extensionsContainer)
    }

    fun setBannedOverlayVisible(visible: Boolean) {
        // GONE rather than INVISIBLE, so the banned overlay takes no layout space when it is
        // hidden.
        chatBannedContainer.viewGroup.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setErrorContainerVisible(visible: Boolean) {
        chatErrorContainer.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * This forwards to setErrorContainerVisible, so an error state only toggles the error
     * container and leaves the message list's visibility unchanged.
     */
    fun setChatAsError(isError: Boolean) {
        setErrorContainerVisible(isError)
    }

    fun updateChatHeaderVisibility(isVisible: Boolean) {
        chatHeaderContainer.viewGroup.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun updateLeaderboardHeader(isVisible: Boolean) {
        leaderboardContainers.leaderboardsWithExtensionsHeader.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * While the paid pinned message is expanded over the list, the list takes no focus.
     */
    fun setExpandedPaidPinnedMessage(isExpanded: Boolean) {
        chatMessageListViewContainer.isFocusable = !isExpanded
        chatMessageListViewContainer.isFocusableInTouchMode = !isExpanded
    }

    fun updateLeaderboardHeaderElevation(isScrolled: Boolean) {
        // Elevation is the inverse of isScrolled. For example, isScrolled = false gives the header
        // an elevation of 2.0f, and true flattens it to 0.0f.
        leaderboardContainers.leaderboardsWithExtensionsHeader.elevation = if (!isScrolled) 2.0f else 0.0f
    }

    fun setLeaderboardExtensionEntryPointViewDelegate() {
        // Each call builds a new entry point over the leaderboard extensions container and
        // replaces any earlier one. It is hidden straight away until something shows it.
        leaderboardsExtensionEntryPointView = ExtensionEntryPointViewIcons(leaderboardContainers.extensionsContainer, 1, true)
        leaderboardsExtensionEntryPointView?.hide()
    }

    companion object {

        fun createDefault(activity: FragmentActivity, isMessageInputVisible: Boolean, transitionHelper: TransitionHelper): ChatViewDelegate {
            val inflater = LayoutInflater.from(activity)
            // Inflating with a null parent and attachToRoot false leaves the root detached, so the
            // caller must attach it to a parent.
            val mainView = inflater.inflate(R.layout.chat_view_delegate, null, false)
            val chatListView = ChatRecyclerViewDelegate(mainView, true)
            // Content is never made transparent on this path.
            return ChatViewDelegate(activity, mainView, isMessageInputVisible, false, chatListView, inflater, transitionHelper)
        }

        fun createFromExistingView(
            activity: FragmentActivity,
            root: View,
            isMessageInputVisible: Boolean,
            isContentTransparent: Boolean,
            transitionHelper: TransitionHelper): ChatViewDelegate {
            // The passed root is used as is, and the inflater falls back to the constructor
            // default.
            val chatListView = ChatRecyclerViewDelegate(root, true)
            return ChatViewDelegate(activity, root, isMessageInputVisible, isContentTransparent, chatListView, transitionHelper = transitionHelper)
        }
    }

    /**
     * This gives other classes in the module access to the private messages delegate.
     */
    internal fun getChatMessagesViewDelegate(): ChatMessagesViewDelegate {
        return chatMessagesViewDelegate
    }
}
