/*
 * Builds the chat header row and redraws it from presenter states passed to render. Each render
 * either hides the whole header or fills it from a ChatHeaderUiModel. Each flag in that model
 * toggles one or more child views, and the leaderboard state also sets the button's tint, margins
 * and icon. The two experiment flags given at construction decide how the extension entry point
 * icons are built. A click on the leaderboard icon goes back to the presenter as a view event.
 */
package tv.twitch.android.shared.chat.chatheader

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import tv.twitch.android.app.core.applyMargins
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateContainer
import tv.twitch.android.core.mvp.viewdelegate.toContainer
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.shared.chat.R
import tv.twitch.android.shared.extensions.ExtensionEntryPointViewIcons

class ChatHeaderViewDelegate constructor(
    context: Context,
    isInSubsCtaVariant: Boolean,
    isLeaderboardExperimentEnabled: Boolean
) : RxViewDelegate<ChatHeaderPresenter.State, ChatHeaderPresenter.Event.ViewEvent>(
    context, LayoutInflater.from(context).inflate(R.layout.chat_header, null, true)
) {
    private val chatName: TextView = contentView.findViewById(R.id.chat_name)
    private val leaderboardsButton: ImageView = contentView.findViewById(R.id.leaderboards_icon)
    private val spacer: View = contentView.findViewById(R.id.spacer)
    private val separatorSpacer: View = contentView.findViewById(R.id.separator_spacer)
    private val subsCtaHeaderSeparator: View = contentView.findViewById(R.id.subs_cta_header_separator)
    private val extensionsButtonContainer: ViewGroup = contentView.findViewById(R.id.extension_button_container)

    /**
     * Exposed so other views can be placed in the follow/subscribe slot. Its visibility is still
     * set here from isSubscribeButtonVisible on each visible render.
     */
    val followSubButtonContainer: ViewDelegateContainer = contentView.findViewById<ViewGroup>(R.id.follow_sub_button_container).toContainer()
    val chatHeaderExtensionEntryPointView: ExtensionEntryPointViewIcons

    init {
        // With the leaderboard flag on, two extra positional arguments go in alongside both flags.
        // Otherwise only the two flags are named and the rest keep their defaults, so
        // isSubsCtaLeaderboardExperimentEnabled is always false in that branch.
        chatHeaderExtensionEntryPointView = if (isLeaderboardExperimentEnabled) {
            ExtensionEntryPointViewIcons(
                extensionsButtonContainer,
                1,
                true,
                isInSubsCtaVariant,
                isLeaderboardExperimentEnabled
            )
        } else {
            ExtensionEntryPointViewIcons(
                extensionsButtonContainer,
                isSubCTAExperimentEnabled = isInSubsCtaVariant,
                isSubsCtaLeaderboardExperimentEnabled = isLeaderboardExperimentEnabled
            )
        }
        // Starts hidden, and nothing in this class shows it again.
        chatHeaderExtensionEntryPointView.hide()
        leaderboardsButton.setOnClickListener {
            eventDispatcher.pushEvent(ChatHeaderPresenter.Event.ViewEvent.LeaderboardsButtonClicked)
        }
    }

    private fun renderHiddenState() {
        contentView.visibility = View.GONE
    }

    /**
     * A null chat name hides the label, and all caps is applied only when a name is shown. One
     * separator flag drives both separator views, and one subscribe flag drives the spacer and the
     * follow/subscribe container. The root view is made visible only after every child is set.
     */
    private fun renderVisibleState(chatHeaderUiModel: ChatHeaderPresenter.ChatHeaderUiModel) {
        val chatNameStringValue: String? = chatHeaderUiModel.chatName?.getString(context)
        if (chatNameStringValue != null) {
            chatName.text = chatNameStringValue
            chatName.visibility = View.VISIBLE
            chatName.isAllCaps = chatHeaderUiModel.isChatNameAllCaps
        } else {
            chatName.visibility = View.GONE
        }
        setLeaderboardsButtonState(chatHeaderUiModel.leaderboardButtonState, chatHeaderUiModel.leaderboardButtonStyle)
        extensionsButtonContainer.visibilityForBoolean(chatHeaderUiModel.isExtensionButtonVisible)
        separatorSpacer.visibilityForBoolean(chatHeaderUiModel.isSeparatorVisible)
        subsCtaHeaderSeparator.visibilityForBoolean(chatHeaderUiModel.isSeparatorVisible)
        spacer.visibilityForBoolean(chatHeaderUiModel.isSubscribeButtonVisible)
        followSubButtonContainer.viewGroup.visibilityForBoolean(chatHeaderUiModel.isSubscribeButtonVisible)
        contentView.visibility = View.VISIBLE
    }

    private fun setLeaderboardsButtonState(
        buttonState: ChatHeaderPresenter.LeaderboardButtonState,
        buttonStyle: ChatHeaderPresenter.LeaderboardButtonStyle,
    ) {
        with(leaderboardsButton) {
            visibilityForBoolean(buttonState.isVisible)
            // When the button is hidden, its selection, tint, margins and icon keep their old
            // values until a render with isVisible true.
            if (buttonState.isVisible) {
                isSelected = buttonState.isHighlighted
                imageTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(context, buttonState.buttonColorRes)
                )
                // Resolves the style's margin resource to pixels and passes that value in the
                // second and fourth positions of applyMargins, with null in the other two.
                val horizontalMargin = context.resources.getDimensionPixelSize(
                    buttonStyle.iconHorizontalMarginRes
                )
                applyMargins(null, horizontalMargin, null, horizontalMargin)
                setImageResource(buttonStyle.iconRes)
            }
        }
    }

    override fun render(state: ChatHeaderPresenter.State) {
        // Initialized and Bound.Hidden both hide the root view. Any other state that is not
        // Bound.Visible is ignored and leaves the views as last rendered.
        if (state is ChatHeaderPresenter.State.Initialized || state is ChatHeaderPresenter.State.Bound.Hidden) {
            renderHiddenState()
        } else if (state is ChatHeaderPresenter.State.Bound.Visible) {
            renderVisibleState(state.chatHeaderUiModel)
        }
    }
}
