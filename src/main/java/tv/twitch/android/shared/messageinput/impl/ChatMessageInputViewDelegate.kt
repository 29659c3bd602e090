/*
 * Binds the chat message input layout and renders its State: overall visibility, the chat tray
 * with the matching input background, and which of the cancel and settings buttons show.
 * Construction looks up the views and wraps the tray and restrictions areas as containers for
 * other view delegates. It also builds child delegates for the community points button and the
 * message input itself, and maps clicks on settings and cancel to pushed ChatMessageInputEvents.
 * The secondary constructor inflates chat_message_input_view, attaches it to the given container,
 * and supplies a new CommunityPointsUtil.
 */
package tv.twitch.android.shared.messageinput.impl

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateContainer
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.mvp.viewdelegate.toContainer
import tv.twitch.android.core.resources.R as CoreR
import tv.twitch.android.shared.community.points.util.CommunityPointsUtil
import tv.twitch.android.shared.community.points.viewdelegate.CommunityPointsButtonViewDelegate
import tv.twitch.android.shared.messageinput.impl.databinding.MessageInputBinding
import tv.twitch.android.shared.messageinput.pub.PrimaryButtonAction
import tv.twitch.android.shared.ui.elements.util.TransitionHelper

@SuppressLint("WrongConstant")
class ChatMessageInputViewDelegate(
    context: Context,
    root: View,
    communityPointsUtil: CommunityPointsUtil,
    transitionHelper: TransitionHelper
) : RxViewDelegate<ChatMessageInputViewDelegate.State, ChatMessageInputEvent>(context, root) {

    /**
     * Internal, so other code in this module can reach the child delegates and put views into the
     * two containers.
     */
    internal val communityPointsButtonViewDelegate: CommunityPointsButtonViewDelegate
    internal val messageInputViewDelegate: MessageInputViewDelegate
    internal val chatTrayContainer: ViewDelegateContainer
    internal val chatRestrictionsContainer: ViewDelegateContainer

    private val inputBackground: View = contentView.findViewById(R.id.chat_input_background)
    private val openChatSettingsButton: ImageView = contentView.findViewById(R.id.view_chat_settings)
    private val messageCancel: TextView = contentView.findViewById(R.id.message_cancel_text)
    private val promptContainer: ViewGroup = contentView.findViewById(R.id.chat_restrictions_container)
    private val chatTray: FrameLayout = findView(R.id.chat_tray_container)
    private val cheerButton: ImageView = findView(R.id.bit_picker)

    init {
        chatTrayContainer = chatTray.toContainer()
        chatRestrictionsContainer = promptContainer.toContainer()
        // The points button is built from the full root view, not from a sub-container.
        communityPointsButtonViewDelegate = CommunityPointsButtonViewDelegate(this.context, root, communityPointsUtil)

        // The message input views come from a binding over the chat_message_input_container
        // subtree. The send button is looked up separately and passed to the child delegate
        // alongside that binding.
        val messageInputBinding = MessageInputBinding.bind(contentView.findViewById(R.id.chat_message_input_container))
        val sendMessageButton: ImageView = contentView.findViewById(R.id.chat_message_send)
        messageInputViewDelegate = MessageInputViewDelegate(
            messageInputBinding,
            sendMessageButton,
            transitionHelper
        )

        openChatSettingsButton.setOnClickListener {
            pushEvent(ChatMessageInputEvent.OpenChatSettingsRequested)
        }
        messageCancel.setOnClickListener {
            pushEvent(ChatMessageInputEvent.CancelBitsTimerRequested)
        }
    }

    constructor(
        context: Context,
        container: ViewGroup,
        transitionHelper: TransitionHelper
    ) : this(
        context,
        LayoutInflater.from(context).inflate(R.layout.chat_message_input_view, container, true),
        CommunityPointsUtil(),
        transitionHelper
    )

    /**
     * Both the tray visibility and the background are set on every call, so a false value reverses
     * an earlier true one.
     */
    private fun configureForChatTray(displayingTray: Boolean) {
        chatTray.visibilityForBoolean(displayingTray)

        inputBackground.setBackgroundResource(
            if (displayingTray)
                CoreR.color.background_base
            else
                CoreR.color.background_body
        )
    }

    /**
     * Example: BITS_CANCEL shows only the cancel text. CHAT_SETTINGS or SEND_AND_SETTINGS show
     * only the settings button. Any other action hides both.
     */
    private fun setPrimaryButton(endButtonAction: PrimaryButtonAction) {
        messageCancel.visibility = if (endButtonAction == PrimaryButtonAction.BITS_CANCEL) {
            View.VISIBLE
        } else {
            View.GONE
        }

        openChatSettingsButton.visibility = if (setOf(
                PrimaryButtonAction.CHAT_SETTINGS,
                PrimaryButtonAction.SEND_AND_SETTINGS
            ).contains(endButtonAction)
        ) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * Each step sets its views directly from the given State, so rendering the same State twice
     * leaves the views unchanged.
     */
    override fun render(state: State) {
        setVisible(state.isVisible)

        configureForChatTray(state.isChatTrayOpen)
        setPrimaryButton(state.endButtonAction)
        // Only a true value changes the drawable; a false one leaves whatever image the cheer
        // button already shows.
        if (state.showNewCheerIcon) {
            cheerButton.setImageDrawable(ContextCompat.getDrawable(context, CoreR.drawable.ic_celebration))
        }
    }

    /**
     * Holds just the values render reads; the child delegates and containers are not driven
     * through it.
     */
    data class State(
        val isVisible: Boolean,
        val endButtonAction: PrimaryButtonAction,
        val isChatTrayOpen: Boolean,
        val showNewCheerIcon: Boolean
    ) : ViewDelegateState
}
