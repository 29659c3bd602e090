/*
 * Shows a follow overlay on discovery feed items and turns its taps into presenter view events.
 * The follow button and the icon button that replaces it both push FollowClicked, and the
 * notifications button pushes NotificationsClicked. The render method maps the Hidden or Visible
 * state onto the visibility of the overlay and its buttons, and can swap the notifications icon.
 */
package tv.twitch.android.feature.discovery.feed.follow

import android.content.Context
import android.view.LayoutInflater
import android.view.View

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.ui.kit.primitives.Button
import tv.twitch.android.core.ui.kit.primitives.ButtonIcon
import tv.twitch.android.feature.discovery.feed.R

/**
 * The layout is inflated with a null parent and attachToRoot false, so the delegate's view is
 * detached until a caller adds it to a hierarchy.
 */
class DiscoveryFeedFollowButtonViewDelegate(
    context: Context,
) : RxViewDelegate<DiscoveryFeedFollowButtonViewDelegate.State, DiscoveryFeedFollowButtonPresenter.Event.View>(
    LayoutInflater.from(context).inflate(
        R.layout.discovery_feed_overlay_follow_button,
        null,
        false
    )
) {

    /**
     * Outer container that hides or shows the whole overlay at once, independent of each button's
     * own visibility.
     */
    private val root = findView<View>(R.id.follow_button_feed_overlay_container)
    private val followButton = findView<Button>(R.id.follow_button)
    private val followActiveButton = findView<ButtonIcon>(R.id.follow_active_button)
    private val notificationsButton = findView<ButtonIcon>(R.id.notifications_button)

    init {
        followButton.setOnClickListener {
            pushEvent(DiscoveryFeedFollowButtonPresenter.Event.View.FollowClicked)
        }

        // This button sends the same event as the follow button, so the presenter, not the view,
        // decides what a tap means in each state.
        followActiveButton.setOnClickListener {
            pushEvent(DiscoveryFeedFollowButtonPresenter.Event.View.FollowClicked)
        }

        notificationsButton.setOnClickListener {
            pushEvent(DiscoveryFeedFollowButtonPresenter.Event.View.NotificationsClicked)
        }
    }

    sealed class State : ViewDelegateState {
        object Hidden : State()
        data class Visible(
            val showFollowButton: Boolean,
            val showNotificationButton: Boolean,
            @DrawableRes val notificationIconRes: Int?
        ) : State()
    }

    override fun render(state: State) {
        // Hidden only sets the container to GONE and leaves the buttons with whatever visibility
        // and icon they were last given.
        if (state == State.Hidden) {
            root.visibility = View.GONE
        } else if (state is State.Visible) {
            root.visibility = View.VISIBLE
            followButton.visibilityForBoolean(state.showFollowButton)
            // The two follow buttons always get opposite flags: for example showFollowButton =
            // false hides followButton and shows followActiveButton.
            followActiveButton.visibilityForBoolean(!state.showFollowButton)
            notificationsButton.visibilityForBoolean(false)
            // A null notificationIconRes keeps the icon set by an earlier render, so the icon only
            // changes when a resource id is given.
            state.notificationIconRes?.let { notificationIconRes ->
                notificationsButton.icon = ContextCompat.getDrawable(context, notificationIconRes)
            }
        }
    }

}
