/*
 * Binds the profile header layout: init looks up the child views by id, and render rewrites the
 * name, avatar and live button from each State the presenter sends. Clicks become Events pushed to
 * the presenter, and a live-button click carries the live flag it was drawn with. The badge view
 * delegate is public so the presenter can attach its badge sub-presenter to it.
 */
package tv.twitch.android.feature.settings.menu.profile

import android.content.res.ColorStateList
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.resources.R.color
import tv.twitch.android.feature.settings.menu.R
import tv.twitch.android.models.UserModel
import tv.twitch.android.shared.profile.iconbadge.ProfileIconBadgeViewDelegate
import tv.twitch.android.shared.ui.elements.image.NetworkImageWidget

class MenuProfileViewDelegate(view: View) :
    RxViewDelegate<MenuProfilePresenter.State, MenuProfileViewDelegate.Event>(
        view
    ) {
    val profileIconBadgeViewDelegate: ProfileIconBadgeViewDelegate
    private val profileIcon: NetworkImageWidget
    private val profileUsername: TextView
    private val liveButtonContainer: View
    private val liveButtonText: TextView

    /**
     * Called on every render, so text, image and listener are re-set each time.
     */
    private fun initializeProfile(model: UserModel) {
        profileUsername.text = model.displayName
        profileIcon.setImageURL(model.logoURL)
        profileIcon.setOnClickListener { pushEvent(Event.ProfileIconClicked) }
    }

    /**
     * Example: isLive true gives a red tint and the live string; false gives twitch_purple_9 and
     * go_live. Tint, text and listener are set even while the container is hidden.
     */
    private fun setLiveButton(isGoLiveButtonVisible: Boolean, isLive: Boolean) {
        val colorRes: Int
        val textRes: Int
        colorRes = if (isLive) {
            color.red
        } else {
            tv.twitch.android.core.ui.kit.resources.R.color.twitch_purple_9
        }
        textRes = if (isLive) {
            tv.twitch.android.core.strings.R.string.live
        } else {
            tv.twitch.android.core.strings.R.string.go_live
        }
        liveButtonContainer.visibilityForBoolean(isGoLiveButtonVisible)
        liveButtonContainer.backgroundTintList =
            ColorStateList.valueOf(ContextCompat.getColor(context, colorRes))
        liveButtonText.setText(textRes)
        // A new listener on each render keeps the captured isLive in line with the latest State.
        liveButtonContainer.setOnClickListener { pushEvent(Event.LiveButtonClicked(isLive)) }
    }

    override fun render(state: MenuProfilePresenter.State) {
        initializeProfile(state.userModel)
        setLiveButton(state.isGoLiveButtonVisible, state.params.isLive)
    }

    sealed class Event : ViewDelegateEvent {
        object ProfileIconClicked : Event()
        data class LiveButtonClicked(val isLive: Boolean) : Event()
    }

    /**
     * Every lookup needs its id in the view passed to the constructor.
     */
    init {
        profileIconBadgeViewDelegate =
            ProfileIconBadgeViewDelegate(findView(R.id.menu_profile_status_indicator))
        profileIcon = findView(R.id.menu_profile_icon)
        profileUsername = findView(R.id.menu_profile_username)
        liveButtonContainer = findView(R.id.menu_profile_live_button)
        liveButtonText = findView(R.id.menu_profile_live_button_text)
    }
}
