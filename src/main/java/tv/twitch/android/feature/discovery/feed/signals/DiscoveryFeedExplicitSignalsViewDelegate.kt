/*
 * Shows the like and dislike buttons over the current feed item and turns their clicks into
 * presenter view events. The layout is inflated once in the constructor, both buttons are looked
 * up from it, and click listeners are attached in init. Events leave through pushEvent, and State
 * arrives through render. Each Loaded state repaints both icons and their accessibility
 * descriptions from the item's feedback type, then sets each button's visibility on its own.
 */
package tv.twitch.android.feature.discovery.feed.signals

import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageButton
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.strings.R as StringsR
import tv.twitch.android.feature.discovery.feed.R
import tv.twitch.android.feature.discovery.feed.signals.DiscoveryFeedExplicitSignalsPresenter.Event
import tv.twitch.android.feature.discovery.feed.signals.DiscoveryFeedExplicitSignalsPresenter.Event.View
import tv.twitch.android.feature.discovery.feed.signals.DiscoveryFeedExplicitSignalsPresenter.State
import tv.twitch.android.shared.viewer.pub.UserFeedbackType

/**
 * This viewDelegate is responsible for showing the like and dislike controls for the current playable asset.
 *
 */
class DiscoveryFeedExplicitSignalsViewDelegate(context: Context) : RxViewDelegate<State, View>(LayoutInflater.from(context).inflate(R.layout.discovery_feed_overlay_signal_buttons, null, false)) {

    private val positiveButton = findView<ImageButton>(R.id.positive_button)
    private val negativeButton = findView<ImageButton>(R.id.negative_button)

    init {
        // Clicks carry no feedback state: the same event is pushed whether the button shows as
        // active or inactive, so this class never decides between like and undo.
        positiveButton.setOnClickListener {
            pushEvent(Event.View.LikeButtonClicked)
        }
        negativeButton.setOnClickListener {
            pushEvent(Event.View.DislikeButtonClicked)
        }
    }

    /**
     * An Init state leaves the buttons untouched, so they keep whatever icons and visibility the
     * layout or an earlier render gave them.
     */
    override fun render(state: State) {
        when (state) {
            is State.Init -> return
            is State.Loaded -> {
                setFeedbackIcons(state.feedItem.userFeedbackType)
                setFeedbackIconVisibility(state.visibility)
            }
        }
    }

    private fun setFeedbackIcons(feedbackType: UserFeedbackType) {
        // Exactly one icon is active for POSITIVE or NEGATIVE, and neither is active for NEUTRAL;
        // for example, NEGATIVE gives an inactive like and an active dislike.
        val (likeIcon, dislikeIcon) = when (feedbackType) {
            UserFeedbackType.POSITIVE -> {
                R.drawable.ic_like_active to R.drawable.ic_dislike_inactive
            }
            UserFeedbackType.NEGATIVE -> {
                R.drawable.ic_like_inactive to R.drawable.ic_dislike_active
            }
            UserFeedbackType.NEUTRAL -> {
                R.drawable.ic_like_inactive to R.drawable.ic_dislike_inactive
            }
        }
        // The description follows the chosen icon, so an active like is announced as undo like;
        // with POSITIVE the like button reads undo like and the dislike button reads plain
        // dislike.
        val likeContentDescription = if (likeIcon == R.drawable.ic_like_active) {
            StringsR.string.mdf_explicit_signals_undo_like_button_content_description
        } else {
            StringsR.string.mdf_explicit_signals_like_button_content_description
        }
        val dislikeContentDescription = if (dislikeIcon == R.drawable.ic_dislike_active) {
            StringsR.string.mdf_explicit_signals_undo_dislike_button_content_description
        } else {
            StringsR.string.mdf_explicit_signals_dislike_button_content_description
        }
        positiveButton.setImageResource(likeIcon)
        negativeButton.setImageResource(dislikeIcon)
        positiveButton.contentDescription = context.getString(likeContentDescription)
        negativeButton.contentDescription = context.getString(dislikeContentDescription)
    }

    private fun setFeedbackIconVisibility(visibility: ExplicitSignalsVisibility) {
        positiveButton.visibilityForBoolean(visibility.likeVisible)
        negativeButton.visibilityForBoolean(visibility.dislikeVisible)
    }

    /**
     * Holds each button's visibility separately, so one control can be shown while the other is
     * hidden.
     */
    class ExplicitSignalsVisibility(
        val likeVisible: Boolean,
        val dislikeVisible: Boolean
    )
}
