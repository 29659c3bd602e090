/*
 * Shows the expired Hype Train banner and reports when its countdown ends. bind inflates the view
 * through the factory and pushes a first State that asks for the animation, and the init call to
 * renderViewOnStateChange has each pushed State rendered. While a view is attached, style changes
 * from the provider re-push the State with the same text and the animation flag off. The view's
 * CountdownCompleted triggers the factory's detach, and the event is then re-sent through the
 * dispatcher to readers of eventObserver. Both subscriptions are disposed when the view detaches.
 */
package tv.twitch.android.shared.hypetrain.ongoing.banner

import androidx.annotation.StringRes
import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.strings.R
import tv.twitch.android.shared.hypetrain.HypeTrainStyle
import tv.twitch.android.shared.hypetrain.HypeTrainStyleProvider

class HypeTrainExpiredPresenter @Inject constructor(
        val viewDelegateFactory: HypeTrainExpiredViewDelegate.Factory,
        private val eventDispatcher: EventDispatcher<Event>,
        private val hypeTrainStyleProvider: HypeTrainStyleProvider
) : RxPresenter<HypeTrainExpiredPresenter.State, HypeTrainExpiredViewDelegate>() {

    sealed class Event {
        object CountdownCompleted : Event()
    }

    /**
     * Every style gets the same choice, so only isGolden decides the result: COMPACT with isGolden
     * false gives hype_train_expired, and any style with isGolden true gives the golden subtitle.
     * The when has no else branch, so a new HypeTrainStyle value must be handled here before this
     * compiles.
     */
    @StringRes
    private fun getExpiredTextRes(hypeTrainStyle: HypeTrainStyle, isGolden: Boolean): Int {
        return when (hypeTrainStyle) {
            HypeTrainStyle.DEFAULT_GOLDEN,
            HypeTrainStyle.DEFAULT,
            HypeTrainStyle.DEFAULT_ALL_TIME_HIGH,
            HypeTrainStyle.DEFAULT_ALL_TIME_HIGH_APPROACHING -> {
                if (isGolden) R.string.golden_kappa_train_expired_subtitle else R.string.hype_train_expired
            }
            HypeTrainStyle.COMPACT,
            HypeTrainStyle.COMPACT_GOLDEN,
            HypeTrainStyle.COMPACT_ALL_TIME_HIGH,
            HypeTrainStyle.COMPACT_ALL_TIME_HIGH_APPROACHING -> {
                if (isGolden) R.string.golden_kappa_train_expired_subtitle else R.string.hype_train_expired
            }
        }
    }

    init {
        renderViewOnStateChange()
    }

    /**
     * shouldStartAnimation is true only in the State pushed by bind, and restyles push it as
     * false.
     */
    data class State(
            val hypeTrainStyle: HypeTrainStyle,
            val shouldStartAnimation: Boolean,
            @StringRes val expiredTextRes: Int
    ) : PresenterState, ViewDelegateState

    /**
     * Allow for MVP-pattern connected presenters to listen to events from this presenter
     * Example: listening for countdown completed event
     */
    val eventObserver: Flowable<Event> = eventDispatcher.eventObserver()

    /**
     * Called by the presenter user to bind the necessary data. This method takes care of inflating
     * the view delegate.
     */
    fun bind(hypeTrainStyle: HypeTrainStyle, isGolden: Boolean) {
        viewDelegateFactory.inflate()
        pushState(State(hypeTrainStyle, shouldStartAnimation = true, expiredTextRes = getExpiredTextRes(hypeTrainStyle, isGolden)))
    }

    override fun attach(viewDelegate: HypeTrainExpiredViewDelegate) {
        super.attach(viewDelegate)
        // Pairs each style emission with the latest State so expiredTextRes carries over and only
        // the style changes.
        directSubscribe(
            hypeTrainStyleProvider.dataObserver().withLatestFromStateObserver(),
            DisposeOn.VIEW_DETACHED,
            onNext = { (hypeTrainStyle, state) ->
                pushState(State(
                    hypeTrainStyle,
                    shouldStartAnimation = false,
                    expiredTextRes = state.expiredTextRes
                ))
            }
        )

        directSubscribe(viewDelegate.eventObserver(), DisposeOn.VIEW_DETACHED) { event ->
            if (event == HypeTrainExpiredViewDelegate.Event.CountdownCompleted) {
                // The factory's detach runs before the event is pushed, so listeners get
                // CountdownCompleted after it.
                viewDelegateFactory.detach()
                eventDispatcher.pushEvent(Event.CountdownCompleted)
            }
        }
    }
}
