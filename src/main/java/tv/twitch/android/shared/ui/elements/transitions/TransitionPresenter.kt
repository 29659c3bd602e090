/*
 * Dismisses a transition screen shortly after its presenter becomes active. onActive starts a 400
 * ms timer, and when the timer completes the router dismisses the transition for the hosting
 * activity.
 */
package tv.twitch.android.shared.ui.elements.transitions

import androidx.fragment.app.FragmentActivity
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import tv.twitch.android.app.core.router.TransitionRouter
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter

class TransitionPresenter @Inject constructor(
    private val activity: FragmentActivity,
    private val transitionRouter: TransitionRouter
) : RxPresenter<PresenterState, TransitionViewDelegate>() {

    companion object {
        private const val DISMISS_TRANSITION_DELAY_MILLIS = 400L
    }

    private fun startTimerToDismiss() {
        // The timer runs on the Android main-thread scheduler, so dismissTransition is called on
        // the UI thread.
        directSubscribe(Completable.timer(DISMISS_TRANSITION_DELAY_MILLIS, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())) {
            transitionRouter.dismissTransition(activity)
        }
    }

    override fun onActive() {
        super.onActive()
        startTimerToDismiss()
    }
}
