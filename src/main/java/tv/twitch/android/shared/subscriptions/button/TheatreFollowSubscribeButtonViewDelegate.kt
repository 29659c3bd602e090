/*
 * Owns the theatre follow and subscribe buttons and draws them from presenter states. Init and
 * ModelLoaded hide both containers. Disabled and FollowDisplayed show the follow button, enabled
 * only in FollowDisplayed, and SubscribeDisplayed shows the subscribe container, which is exposed
 * as subscribeButtonViewDelegateContainer. The shown container can then be reparented into the
 * metadata content view, a chat-header container or a one-chat container, chosen by the model's
 * position and the experiment flags the state carries. Follow clicks are pushed as a FollowClicked
 * event.
 */
package tv.twitch.android.shared.subscriptions.button

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import javax.inject.Inject
import tv.twitch.android.app.core.removeFromParent
import tv.twitch.android.app.core.removeFromParentAndAddTo
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateContainer
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.shared.subscriptions.R
import tv.twitch.android.shared.ui.elements.R as UiElementsR

class TheatreFollowSubscribeButtonViewDelegate @Inject constructor(
    context: Context,
    root: View
) : RxViewDelegate<TheatreFollowSubscribeButtonPresenter.State, TheatreFollowSubscribeButtonViewDelegate.ViewEvent>(context, root) {
    /**
     * The only event this view emits; nothing here sends subscribe clicks.
     */
    sealed class ViewEvent : ViewDelegateEvent {
        object FollowClicked : ViewEvent()
    }

    companion object {
        /**
         * Inflates with a null parent and attachToRoot false, so no parent layout params are
         * applied and the caller must attach the returned root itself.
         */
        fun create(context: Context): TheatreFollowSubscribeButtonViewDelegate {
            val view = LayoutInflater.from(context)
                    .inflate(
                            R.layout.follow_subscribe_button_view,
                            null,
                            false
                    )
            return TheatreFollowSubscribeButtonViewDelegate(
                    context,
                    view
            )

        }
    }

    private val subButtonContainer: ViewGroup = root.findViewById(R.id.sub_button_container)
    /**
     * Wraps subButtonContainer so a subscribe view delegate can be placed inside it from outside
     * this class.
     */
    val subscribeButtonViewDelegateContainer = ViewDelegateContainer(subButtonContainer)

    private val followButtonContainer: ViewGroup = root.findViewById(R.id.follow_button_container)
    private val followButtonCompact: View
    private val followButton: ViewGroup
    private val followButtonText: TextView
    private val followButtonIcon: AppCompatImageView

    /**
     * With attachToRoot true, inflate returns the container it attached to. followButtonCompact is
     * therefore followButtonContainer itself, and the lookups below search inside it.
     */
    init {
        followButtonCompact = LayoutInflater.from(context)
                .inflate(
                        UiElementsR.layout.follow_button_compact,
                        followButtonContainer,
                        true
                )
        followButton = followButtonCompact.findViewById(UiElementsR.id.follow_button_compact)
        followButtonText = followButtonCompact.findViewById(UiElementsR.id.follow_text)
        followButtonIcon = followButtonCompact.findViewById(UiElementsR.id.follow_icon)
    }

    /**
     * GONE rather than INVISIBLE, so neither container takes layout space while no button should
     * show.
     */
    private fun hideButton() {
        followButtonContainer.visibility = View.GONE
        subButtonContainer.visibility = View.GONE
    }

    /**
     * Metadata moves the view into contentView, but only when that is a ViewGroup. ChatHeader and
     * OneChat move it into the matching container when their experiment flag is on and the
     * container is non-null; if the flag is on but the container is null, the view stays where it
     * is.
     */
    private fun maybeMoveButton(
            view: View,
            position: FollowSubButtonPosition,
            isChatHeaderExperimentEnabled: Boolean,
            isOneChatExperimentEnabled: Boolean,
            chatHeaderContainer: ViewDelegateContainer?,
            oneChatContainer: ViewDelegateContainer?
    ) {
        when (position) {
            FollowSubButtonPosition.Metadata -> {
                when (contentView) {
                    is ViewGroup -> {
                        view.removeFromParentAndAddTo(contentView as ViewGroup)
                    }
                    else -> Unit
                }
            }
            FollowSubButtonPosition.ChatHeader -> {
                if (isChatHeaderExperimentEnabled) {
                    chatHeaderContainer?.viewGroup?.run {
                        view.removeFromParentAndAddTo(this)
                    }
                } else {
                    // With the flag off, the view leaves its parent unless it already sits in the
                    // chat header container. A null container therefore detaches any view that has
                    // a parent, while a view with no parent is left alone.
                    if (view.parent != chatHeaderContainer?.viewGroup) {
                        view.removeFromParent()
                    }
                }
            }
            FollowSubButtonPosition.OneChat -> {
                if (isOneChatExperimentEnabled) {
                    oneChatContainer?.viewGroup?.run {
                        view.removeFromParentAndAddTo(this)
                    }
                } else {
                    // Same rule as the chat-header branch, applied to the one-chat container.
                    if (view.parent != oneChatContainer?.viewGroup) {
                        view.removeFromParent()
                    }
                }
            }
        }
    }

    /**
     * Applies the shared reparenting rules to the follow container.
     */
    private fun maybeMoveFollowButton(
            position: FollowSubButtonPosition,
            isChatHeaderExperimentEnabled: Boolean,
            isOneChatExperimentEnabled: Boolean,
            chatHeaderContainer: ViewDelegateContainer?,
            oneChatContainer: ViewDelegateContainer?
    ) {
        maybeMoveButton(followButtonContainer,
                position,
                isChatHeaderExperimentEnabled,
                isOneChatExperimentEnabled,
                chatHeaderContainer,
                oneChatContainer
        )
    }

    private fun showFollowButton(
            model: FollowSubButtonViewModel,
            isChatHeaderExperimentEnabled: Boolean,
            isOneChatExperimentEnabled: Boolean,
            isEnabled: Boolean,
            chatHeaderContainer: ViewDelegateContainer?,
            oneChatContainer: ViewDelegateContainer?
    ) {
        // Only one of the two containers is ever visible at a time.
        followButtonContainer.visibility = View.VISIBLE
        subButtonContainer.visibility = View.GONE
        followButton.isEnabled = isEnabled
        // This sets the container's enabled flag, because followButtonCompact is the container.
        followButtonCompact.isEnabled = isEnabled
        // The click listener is attached only in the enabled case, and each click pushes
        // FollowClicked into the event stream.
        if (isEnabled) followButtonCompact.setOnClickListener { pushEvent(ViewEvent.FollowClicked) }
        // Custom styling runs only when one of the experiments is on. Otherwise the inflated
        // appearance stays, or whatever style an earlier render applied.
        if (isChatHeaderExperimentEnabled || isOneChatExperimentEnabled) updateFollowButton(model.followSubButtonStyle)
        maybeMoveFollowButton(model.position,
                isChatHeaderExperimentEnabled,
                isOneChatExperimentEnabled,
                chatHeaderContainer,
                oneChatContainer
        )
    }

    /**
     * Mirrors showFollowButton for the subscribe container, with no enabled flag or style step.
     */
    private fun showSubscribeButton(
            model: FollowSubButtonViewModel,
            isChatHeaderExperimentEnabled: Boolean,
            isOneChatExperimentEnabled: Boolean,
            chatHeaderContainer: ViewDelegateContainer?,
            oneChatContainer: ViewDelegateContainer?
    ) {
        followButtonContainer.visibility = View.GONE
        subButtonContainer.visibility = View.VISIBLE
        maybeMoveButton(subButtonContainer,
                model.position,
                isChatHeaderExperimentEnabled,
                isOneChatExperimentEnabled,
                chatHeaderContainer,
                oneChatContainer
        )
    }

    private fun updateFollowButton(style: FollowSubButtonStyle) {
        // Text and icon share this one color state list, so both follow the same enabled and
        // pressed colors.
        val textIconForeground = ContextCompat.getColorStateList(context, style.foregroundColorResId)

        // Base layout
        followButton.visibility = when {
            // For example, a style with an icon style but no text style keeps the button visible,
            // hides the text and shows the icon.
            style.textStyle == null && style.iconStyle == null -> View.GONE
            else -> View.VISIBLE
        }
        followButton.setBackgroundResource(style.backgroundResId)

        // Text element
        style.textStyle?.run {
            followButtonText.setTextColor(textIconForeground)
            // The size is given in raw pixels taken from a dimension resource, so density scaling
            // comes from the resource and no extra sp scaling is applied.
            followButtonText.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    context.resources.getDimensionPixelSize(textFontSizeId).toFloat()
            )
        }
        followButtonText.visibility = when (style.textStyle) {
            null -> View.GONE
            else -> View.VISIBLE
        }

        // Icon element
        style.iconStyle?.run {
            ImageViewCompat.setImageTintList(followButtonIcon, textIconForeground)
            followButtonIcon.layoutParams = (followButtonIcon.layoutParams as? LinearLayout.LayoutParams)?.apply {
                // Width and height both use iconSize, giving a square icon; the size rounds to
                // pixels while the margins below truncate via getDimensionPixelOffset.
                width = context.resources.getDimensionPixelSize(iconSize)
                height = context.resources.getDimensionPixelSize(iconSize)
                // Start and end margins are equal, both taken from iconHorizontalMargin.
                marginStart = context.resources.getDimensionPixelOffset(iconHorizontalMargin)
                marginEnd = context.resources.getDimensionPixelOffset(iconHorizontalMargin)
            }
        }
        followButtonIcon.visibility = when (style.iconStyle) {
            null -> View.GONE
            else -> View.VISIBLE
        }
    }

    override fun render(state: TheatreFollowSubscribeButtonPresenter.State) {
        // Each branch passes the state's experiment flags and both containers through unchanged;
        // Disabled and FollowDisplayed differ only in isEnabled.
        when (state) {
            is TheatreFollowSubscribeButtonPresenter.State.Init -> {
                hideButton()
            }
            is TheatreFollowSubscribeButtonPresenter.State.ModelLoaded -> {
                hideButton()
            }
            is TheatreFollowSubscribeButtonPresenter.State.Disabled -> {
                // Disabled still shows the follow button, with the button and its container set
                // not enabled, rather than hiding it.
                showFollowButton(
                        state.followSubButtonViewModel,
                        isChatHeaderExperimentEnabled = state.isChatHeaderExperimentEnabled,
                        isOneChatExperimentEnabled = state.isOneChatExperimentEnabled,
                        isEnabled = false,
                        chatHeaderContainer = state.followSubButtonChatContainer,
                        oneChatContainer = state.followSubButtonOneChatContainer
                )
            }
            is TheatreFollowSubscribeButtonPresenter.State.FollowDisplayed -> {
                showFollowButton(
                        state.followSubButtonViewModel,
                        isChatHeaderExperimentEnabled = state.isChatHeaderExperimentEnabled,
                        isOneChatExperimentEnabled = state.isOneChatExperimentEnabled,
                        isEnabled = true,
                        chatHeaderContainer = state.followSubButtonChatContainer,
                        oneChatContainer = state.followSubButtonOneChatContainer
                )
            }
            is TheatreFollowSubscribeButtonPresenter.State.SubscribeDisplayed -> {
                showSubscribeButton(
                        state.followSubButtonViewModel,
                        isChatHeaderExperimentEnabled = state.isChatHeaderExperimentEnabled,
                        isOneChatExperimentEnabled = state.isOneChatExperimentEnabled,
                        chatHeaderContainer = state.followSubButtonChatContainer,
                        oneChatContainer = state.followSubButtonOneChatContainer
                )
            }
        }
    }
}
