/*
 * Builds the whisper chat widget: it inflates the layout, turns header clicks into WhisperEvent
 * values on a PublishSubject, and applies incoming WhisperState values to the loading spinner, the
 * name text and the message list's scroll position. A scroll listener fades a "more messages
 * below" label in while the list can still scroll down, and clicks on that label go to the
 * optional Listener. The widget container's height is a screen-height percentage chosen by
 * orientation, set at construction and again on every configuration change. The stranger-whisper
 * and message-input delegates are built alongside this view, each against its own container.
 */
package tv.twitch.android.feature.social

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.subjects.PublishSubject
import kotlin.math.min
import tv.twitch.android.app.core.Experience
import tv.twitch.android.app.core.setHeightAsScreenHeightPercentage
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateContainer
import tv.twitch.android.core.mvp.viewdelegate.toContainer
import tv.twitch.android.feature.social.stranger.StrangerWhisperViewDelegate
import tv.twitch.android.shared.messageinput.impl.MessageInputViewDelegate
import tv.twitch.android.shared.messageinput.pub.ChatWidgetSize
import tv.twitch.android.shared.ui.elements.AnimationUtil
import tv.twitch.android.shared.ui.elements.util.TransitionHelper

class WhisperViewDelegate(
    context: Context,
    group: ViewGroup?,
    transitionHelper: TransitionHelper
) : BaseViewDelegate(context, LayoutInflater.from(context).inflate(R.layout.whisper_widget, group, false)) {

    interface Listener {
        fun onMoreMessagesBelowClicked()
    }

    interface WhispersGetStartedListener {
        fun onGetStartedClicked()
    }

    private val loadingIndicator = contentView.findViewById<ProgressBar>(R.id.loading_indicator)
    private val nameText = contentView.findViewById<TextView>(R.id.name_text)
    private val closeButton = contentView.findViewById<View>(R.id.close_button)
    private val settingsButton = contentView.findViewById<ImageButton>(R.id.settings_button)
    private val infoButton = contentView.findViewById<ImageButton>(R.id.info_button)
    private val messageInputViewContainer =
        contentView.findViewById<ViewGroup>(R.id.message_input_view_container_whispers)
    private val strangerWhisperContainer = contentView.findViewById<FrameLayout>(R.id.stranger_whisper_container)
    private val unverifiedWhispererContainer = contentView.findViewById<FrameLayout>(R.id.unverified_whisperer_container)
    /**
     * The sheet comes from a shared layout id; init sets its peek height to 0, so the collapsed
     * state shows nothing.
     */
    private val bottomSheetBehavior = BottomSheetBehavior.from(
        contentView.findViewById<View>(tv.twitch.android.shared.ui.elements.R.id.bottom_sheet)
    )
    private val background = contentView.findViewById<FrameLayout>(tv.twitch.android.shared.ui.elements.R.id.background)
    private val moreMessagesBelowText = contentView.findViewById<TextView>(R.id.whisper_more_messages_below_text)
    private val getStartedText = contentView.findViewById<TextView>(R.id.get_started)

    val widgetContainer: ViewDelegateContainer =
        contentView.findViewById<ViewGroup>(R.id.widget_container).toContainer()
    val messageList = contentView.findViewById<RecyclerView>(R.id.chat_message_list)
    val strangerWhisperViewDelegate = StrangerWhisperViewDelegate(context, strangerWhisperContainer)
    /**
     * Because this is a PublishSubject, a subscriber sees only events emitted after it subscribes;
     * earlier clicks are not replayed.
     */
    val whisperEventSubject: PublishSubject<WhisperEvent> = PublishSubject.create<WhisperEvent>()
    private var listener: Listener? = null
    /**
     * canScrollVertically(1) is true while content remains below the viewport. This runs on every
     * scroll callback, so fadeIn or fadeOut can be called many times in a row.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            if (recyclerView.canScrollVertically(1)) {
                showMoreMessagesBelowText()
            } else {
                hideMoreMessagesBelowText()
            }
        }
    }

    internal val messageInputViewDelegate = MessageInputViewDelegate(
        context,
        messageInputViewContainer,
        transitionHelper
    )

    init {
        bottomSheetBehavior.peekHeight = 0

        moreMessagesBelowText.setOnClickListener {
            listener?.onMoreMessagesBelowClicked()
        }

        closeButton.apply {
            visibility = View.VISIBLE
            setOnClickListener {
                whisperEventSubject.onNext(WhisperEvent.CloseButtonClick)
            }
        }

        infoButton.setOnClickListener {
            whisperEventSubject.onNext(WhisperEvent.InfoButtonClick)
        }
        nameText.setOnClickListener {
            whisperEventSubject.onNext(WhisperEvent.NameClick)
        }
        settingsButton.setOnClickListener {
            whisperEventSubject.onNext(WhisperEvent.SettingsClick)
        }
        // The stranger view is built with this container as its parent, but its content view is
        // attached to the container here.
        strangerWhisperContainer.addView(strangerWhisperViewDelegate.contentView)
        messageList.addOnScrollListener(scrollListener)
        // The height is set before the widget container is hidden, so it is already sized when a
        // SetEmotePickerVisibility state shows it. INVISIBLE keeps the background's layout space,
        // unlike GONE.
        adjustForConfiguration()
        setEmotePickerVisibility(false)
        background.visibility = View.INVISIBLE
    }

    /**
     * Adjust height of view based on experience and orientation.
     */
    private fun adjustForConfiguration() {
        val isPortrait = Experience.getInstance().isPortraitMode(context)
        // The percentage comes from the ChatWidgetSize default for the current orientation and is
        // applied to the widget container, not to the whole view.
        val size = if (isPortrait) ChatWidgetSize.PORTRAIT_DEFAULT.sizePercent
        else ChatWidgetSize.LANDSCAPE_DEFAULT.sizePercent
        widgetContainer.viewGroup.setHeightAsScreenHeightPercentage(size)
    }

    private fun hideMoreMessagesBelowText() {
        AnimationUtil.fadeOut(moreMessagesBelowText)
    }

    private fun onFetchInitialPage(page: WhisperState.FetchInitialPage) {
        // A cached first page hides the spinner at once. Otherwise the spinner stays up until a
        // later FetchUserInfoSuccess or FetchNextThreadPage state sets it to GONE.
        val visibility = if (page.isCached) View.GONE else View.VISIBLE
        loadingIndicator.visibility = visibility
    }

    private fun onFetchNextThreadPage(page: WhisperState.FetchNextThreadPage) {
        loadingIndicator.visibility = View.GONE
        // For the latest page, the list jumps to the end (messageSize) and then to scrollPos if
        // that is 0 or more, so a valid scrollPos wins. Otherwise it scrolls to the smaller of the
        // last fully visible item plus messageSize and scrollPos: last visible 4, messageSize 20,
        // scrollPos 15 gives min(24, 15) = 15. If the layout manager is not a LinearLayoutManager,
        // nothing scrolls.
        if (page.latestPage) {
            messageList.scrollToPosition(page.messageSize)
            if (page.scrollPos >= 0) {
                messageList.scrollToPosition(page.scrollPos)
            }
        } else {
            val layoutManager = messageList.layoutManager as? LinearLayoutManager
            layoutManager?.let {
                val lastVisibleItem = it.findLastCompletelyVisibleItemPosition()
                messageList.scrollToPosition(min(lastVisibleItem + (page.messageSize), page.scrollPos))
            }
        }
    }

    private fun onFetchUserInfoSuccess() {
        loadingIndicator.visibility = View.GONE
    }

    private fun onThreadUpdated(update: WhisperState.ThreadUpdate) {
        nameText.text = update.displayName
    }

    private fun setEmotePickerVisibility(visible: Boolean) {
        widgetContainer.viewGroup.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun setPendingThread(thread: WhisperState.SetPendingThread) {
        nameText.text = thread.user
        loadingIndicator.visibility = View.VISIBLE
    }

    private fun setThread(thread: WhisperState.SetThread) {
        // A null displayName keeps the current text, such as the user name set by
        // setPendingThread.
        thread.displayName?.let { nameText.text = it }
    }

    private fun setThreadId() {
        loadingIndicator.visibility = View.VISIBLE
    }

    private fun showMoreMessagesBelowText() {
        AnimationUtil.fadeIn(moreMessagesBelowText)
    }

    /**
     * Hiding the unverified-whisperer container uncovers the input; blockWhisperSending shows it
     * again.
     */
    fun allowWhisperSending() {
        unverifiedWhispererContainer.visibility = View.GONE
    }

    fun blockWhisperSending() {
        unverifiedWhispererContainer.visibility = View.VISIBLE
    }

    /**
     * Each call wraps the subject in a new Flowable. Under backpressure it keeps only the newest
     * event and drops older undelivered ones.
     */
    fun getWhisperEventSubject(): Flowable<WhisperEvent> = whisperEventSubject.toFlowable(BackpressureStrategy.LATEST)

    /**
     * Rotation changes the orientation check, so the height percentage is chosen again.
     */
    override fun onConfigurationChanged() {
        super.onConfigurationChanged()
        adjustForConfiguration()
    }

    fun render(state: WhisperState) {
        // States not listed fall into the empty else branch and leave the view unchanged.
        when (state) {
            is WhisperState.SetEmotePickerVisibility -> setEmotePickerVisibility(state.isVisible)
            is WhisperState.SetThread -> setThread(state)
            is WhisperState.SetThreadId -> setThreadId()
            is WhisperState.SetPendingThread -> setPendingThread(state)
            is WhisperState.FetchUserInfoSuccess -> onFetchUserInfoSuccess()
            is WhisperState.FetchNextThreadPage -> onFetchNextThreadPage(state)
            is WhisperState.FetchInitialPage -> onFetchInitialPage(state)
            is WhisperState.ThreadUpdate -> onThreadUpdated(state)
            else -> {}
        }
    }

    fun scrollRecyclerViewToPosition(position: Int) {
        messageList.scrollToPosition(position)
    }

    /**
     * This replaces any earlier click listener on the get-started text, and the view keeps a
     * reference to the given listener.
     */
    fun setGetStartedListener(whispersGetStartedListener: WhispersGetStartedListener) {
        getStartedText.setOnClickListener { whispersGetStartedListener.onGetStartedClicked() }
    }

    /**
     * Passing null clears the listener, so later clicks on the more-messages label do nothing.
     */
    fun setListener(listener: Listener?) {
        this.listener = listener
    }
}
