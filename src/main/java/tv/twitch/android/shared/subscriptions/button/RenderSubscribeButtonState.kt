/*
 * Destructures a view-and-state pair and hands the state to the view delegate's render, which
 * shows, hides or moves the buttons.
 */
package tv.twitch.android.shared.subscriptions.button

import tv.twitch.android.core.mvp.presenter.ViewAndState

internal object RenderSubscribeButtonState : (ViewAndState<TheatreFollowSubscribeButtonViewDelegate, TheatreFollowSubscribeButtonPresenter.State>) -> Unit {
    override fun invoke(value: ViewAndState<TheatreFollowSubscribeButtonViewDelegate, TheatreFollowSubscribeButtonPresenter.State>) {
        val (viewDelegate, state) = value
        viewDelegate.render(state)
    }
}
