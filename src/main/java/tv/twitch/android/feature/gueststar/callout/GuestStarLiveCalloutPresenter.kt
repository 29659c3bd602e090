/*
 * Presenter for a short-lived live callout that dismisses itself: show inflates the view and
 * starts a five-second timer on the computation scheduler, whose result is observed on the main
 * thread and calls hide. hide detaches the view and disposes any pending timer, so an early manual
 * hide cancels the automatic one. State is a single object with no fields, so only whether the
 * view is attached matters.
 */
package tv.twitch.android.feature.gueststar.callout

import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.rxutil.AutoDisposeProperty
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.util.mainThread
import tv.twitch.android.util.safeSubscribe

class GuestStarLiveCalloutPresenter @Inject constructor(
    @Named("computationScheduler") private val computationScheduler: Scheduler,
    private val viewDelegateFactory: GuestStarLiveCalloutViewDelegateFactory
) : RxPresenter<GuestStarLiveCalloutPresenter.State, GuestStarLiveCalloutViewDelegate>() {

    /**
     * Holds the pending auto-hide timer; it stays null until show is first called, which the safe
     * call in hide allows for.
     */
    private var liveCalloutTimerDisposable: Disposable? by AutoDisposeProperty()

    init {
        registerWithContainer(viewDelegateFactory)
        renderViewOnStateChange()
    }

    fun hide() {
        viewDelegateFactory.detach()
        liveCalloutTimerDisposable?.let {
            it.dispose()
        }
    }

    fun show() {
        viewDelegateFactory.inflate()
        // Hide the callout automatically after a few seconds
        Single.timer(5, TimeUnit.SECONDS, computationScheduler).mainThread().safeSubscribe {
            hide()
        }.also {
            liveCalloutTimerDisposable = it
        }
    }

    object State : PresenterState, ViewDelegateState

    companion object
}
