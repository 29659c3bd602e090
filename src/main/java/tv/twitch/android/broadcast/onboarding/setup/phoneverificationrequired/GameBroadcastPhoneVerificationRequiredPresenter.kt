/*
 * Drives the phone verification required screen. It routes the user onward whenever the next
 * broadcast requirement changes, and it opens phone verification settings when the button is
 * tapped. The routing subscription starts in init and does not depend on any view. The click
 * subscription is made on each attach and disposed when the view detaches. Each time the presenter
 * becomes active, it records a page view tagged mobile_game_broadcast.
 */
package tv.twitch.android.broadcast.onboarding.setup.phoneverificationrequired

import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.broadcast.gamebroadcast.requirements.GameBroadcastRequirementsProvider
import tv.twitch.android.broadcast.routers.InternalBroadcastRouter
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.shared.broadcast.tracking.BroadcastPhoneVerificationTracker
import tv.twitch.android.shared.creator.broadcast.stream.key.pub.StreamKeyProvider
import tv.twitch.android.util.mainThread

class GameBroadcastPhoneVerificationRequiredPresenter @Inject internal constructor(
    gameBroadcastRequirementsProvider: GameBroadcastRequirementsProvider,
    private val router: InternalBroadcastRouter,
    streamKeyProvider: StreamKeyProvider,
    private val tracker: BroadcastPhoneVerificationTracker
) : RxPresenter<PresenterState, GameBroadcastPhoneVerificationRequiredViewDelegate>() {

    init {
        // combineLatest waits for both a stream key response and a next requirement before it
        // routes the first time, then routes again whenever either source emits. The stream key
        // value itself is ignored, and routing runs on the main thread.
        directSubscribe(
            Flowable.combineLatest(
                streamKeyProvider.observeStreamKeyResponse(),
                gameBroadcastRequirementsProvider.observeNextRequirement()
            ) { _, nextRequirement -> nextRequirement }.mainThread()
        ) { nextRequirement ->
            router.routeToRequirement(
                "GameBroadcastPhoneVerificationRequiredFragment",
                nextRequirement
            )
        }
    }

    override fun onActive() {
        super.onActive()

        tracker.trackPhoneVerificationRequiredPageView("mobile_game_broadcast")
    }

    override fun attach(viewDelegate: GameBroadcastPhoneVerificationRequiredViewDelegate) {
        super.attach(viewDelegate)

        directSubscribe(
            viewDelegate.eventObserver()
                .ofType(GameBroadcastPhoneVerificationRequiredViewDelegate.Event.VerifyPhoneNumberClicked::class.java),
            DisposeOn.VIEW_DETACHED
        ) {
            router.routeToPhoneVerificationSettings("mobile_game_broadcast")
        }
    }
}
