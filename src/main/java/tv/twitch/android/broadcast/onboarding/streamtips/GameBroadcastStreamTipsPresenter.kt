/*
 * Drives the stream-tips onboarding step: it shows a fixed list of tips and, when the user taps
 * Next or presses back, marks tips as seen and routes to the next broadcast requirement. Both
 * inputs feed one click subject. onActive joins those clicks with the latest requirement from the
 * provider and hands the result to the router on the main thread. Tips are bound to the adapter in
 * attach, while navigation is wired in onActive and disposed when the presenter goes inactive.
 */
package tv.twitch.android.broadcast.onboarding.streamtips

import io.reactivex.Flowable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import tv.twitch.android.broadcast.gamebroadcast.requirements.GameBroadcastRequirementsProvider
import tv.twitch.android.broadcast.routers.InternalBroadcastRouter
import tv.twitch.android.broadcast.tracker.GameBroadcastSetupTracker
import tv.twitch.android.core.activities.backpress.BackPressManager
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.strings.R
import tv.twitch.android.provider.experiments.helpers.IvsBroadcastingExperiment
import tv.twitch.android.shared.broadcast.GameBroadcastStreamTipsRepository
import tv.twitch.android.util.flow
import tv.twitch.android.util.mainThread

class GameBroadcastStreamTipsPresenter @Inject constructor(
    private val router: InternalBroadcastRouter,
    private val gameBroadcastRequirementsProvider: GameBroadcastRequirementsProvider,
    private val tracker: GameBroadcastSetupTracker,
    private val repository: GameBroadcastStreamTipsRepository,
    private val adapterBinder: GameBroadcastStreamTipsAdapterBinder,
    ivsBroadcastingExperiment: IvsBroadcastingExperiment,
    private val backPressManager: BackPressManager
) : RxPresenter<PresenterState, GameBroadcastStreamTipsViewDelegate>() {

    /**
     * Built once per presenter. The first tip is chosen by the system-audio-capture flag at
     * construction, so a later change to the flag does not alter the list. List order is display
     * order.
     */
    private val streamTips = listOf(
        if (ivsBroadcastingExperiment.isSystemAudioCaptureEnabled) {
            GameBroadcastStreamTipModel(
                primaryText = R.string.game_broadcast_stream_tips_volume_level_tip_header,
                secondaryText = R.string.game_broadcast_stream_tips_volume_level_tip_body
            )
        } else {
            GameBroadcastStreamTipModel(
                primaryText = R.string.game_broadcast_stream_tips_headphone_tip_header,
                secondaryText = R.string.game_broadcast_stream_tips_headphone_tip_body
            )
        },
        GameBroadcastStreamTipModel(
            primaryText = R.string.game_broadcast_stream_tips_microphone_tip_header,
            secondaryText = R.string.game_broadcast_stream_tips_microphone_tip_body
        ),
        GameBroadcastStreamTipModel(
            primaryText = R.string.game_broadcast_stream_tips_notification_tip_header,
            secondaryText = R.string.game_broadcast_stream_tips_notification_tip_body
        ),
        GameBroadcastStreamTipModel(
            primaryText = R.string.game_broadcast_stream_tips_privacy_tip_header,
            secondaryText = R.string.game_broadcast_stream_tips_privacy_tip_body
        ),
        GameBroadcastStreamTipModel(
            primaryText = R.string.game_broadcast_stream_tips_device_lock_tip_header,
            secondaryText = R.string.game_broadcast_stream_tips_device_lock_tip_body
        )
    )

    /**
     * The back-press lambda reads clickSubject only when it is invoked after construction, so it
     * reaches the subject even though that field is declared below this block.
     */
    init {
        backPressManager.enableBackPressFor(
            lifecycleAware = this,
            onBackPress = { clickSubject.onNext(Unit) }
        )
    }

    override fun onActive() {
        super.onActive()
        // Each click, whether from Next or from back, records that tips were seen before it
        // reaches combineLatest.
        val streamTipsNext = clickSubject.flow()
            .doOnNext { repository.updateStreamTipsSeen(true) }
        val nextRequirement = gameBroadcastRequirementsProvider.observeNextRequirement()
        // combineLatest emits nothing until both a click and a requirement exist, then re-emits on
        // either one. For example, a click made before any requirement waits for one, and a new
        // requirement arriving after a click routes again without another click.
        val navigationObserver = Flowable.combineLatest(streamTipsNext, nextRequirement) { _, request -> request }
            .mainThread()
            .doOnSubscribe { tracker.trackStreamTipsPageView() }
        directSubscribe(navigationObserver, DisposeOn.INACTIVE) { request ->
            router.routeToRequirement("GameBroadcastStreamTipsFragmentTag", request)
        }
    }

    override fun attach(viewDelegate: GameBroadcastStreamTipsViewDelegate) {
        super.attach(viewDelegate)
        viewDelegate.setAdapter(adapterBinder.adapter)
        adapterBinder.bind(streamTips)
        directSubscribe(viewDelegate.eventObserver().ofType(GameBroadcastStreamTipsViewDelegate.Event.NextClicked::class.java)) { clickSubject.onNext(Unit) }
    }

    /**
     * PublishSubject keeps no history, so clicks that arrive while the onActive subscription is
     * absent are dropped.
     */
    private val clickSubject = PublishSubject.create<Unit>()
}
