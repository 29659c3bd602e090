/*
 * Builds the debug menu view that sits in a bottom sheet and turns taps on its five user-notice
 * buttons into view events for the presenter. The factory inflates the layout against the given
 * container, and the init block wires each button to one event. Since render ignores the state,
 * this view only emits events and never redraws.
 */
package tv.twitch.android.shared.chat.debug.usernotice

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.shared.chat.R

class UserNoticeDebugViewDelegate(
    contentView: View
) : RxViewDelegate<UserNoticeDebugPresenter.State, UserNoticeDebugPresenter.Event.ViewEvent>(
    contentView
) {

    class Factory @Inject internal constructor(
        private val activity: FragmentActivity
    ) {

        fun create(bottomSheetContainer: ViewGroup): UserNoticeDebugViewDelegate {
            // Passing false for attachToRoot uses the container only for layout parameters, so
            // adding the view to the sheet is left to the caller.
            val contentView = LayoutInflater
                .from(activity)
                .inflate(R.layout.user_notice_debug_menu, bottomSheetContainer, false)

            return UserNoticeDebugViewDelegate(contentView)
        }
    }

    override fun render(state: UserNoticeDebugPresenter.State) {
    }

    init {
        val userNoticeCharityMenuButton =
            findView<TextView>(R.id.charity_user_notice_button)

        userNoticeCharityMenuButton.setOnClickListener {
            pushEvent(UserNoticeDebugPresenter.Event.ViewEvent.CharityUserNoticeClicked)
        }

        val rewardGiftNoticeButton = findView<TextView>(R.id.reward_gift_user_notice_button)

        rewardGiftNoticeButton.setOnClickListener {
            pushEvent(UserNoticeDebugPresenter.Event.ViewEvent.RewardGiftNoticeClicked)
        }

        val viewerMilestoneNoticeButton = findView<TextView>(R.id.viewer_milestone_user_notice_button)

        viewerMilestoneNoticeButton.setOnClickListener {
            pushEvent(UserNoticeDebugPresenter.Event.ViewEvent.ViewerMilestoneNoticeClicked)
        }

        // The two cheering buttons share one event type and differ by its flag: false for the
        // generic notice here, true for the highlighted one below.
        val cheeringGenericNoticeButton = findView<TextView>(R.id.cheering_generic_user_notice_button)

        cheeringGenericNoticeButton.setOnClickListener {
            pushEvent(UserNoticeDebugPresenter.Event.ViewEvent.CheeringUserNoticeClicked(false))
        }

        val cheeringHighlightedNoticeButton = findView<TextView>(R.id.cheering_highlighted_user_notice_button)

        cheeringHighlightedNoticeButton.setOnClickListener {
            pushEvent(UserNoticeDebugPresenter.Event.ViewEvent.CheeringUserNoticeClicked(true))
        }
    }
}
