/*
 * Emits a Unit on tickFlowable about once a second while playback counts as active: the player
 * state is Playing or the cast helper reports playing, audio-only is off, and no video ad runs
 * unless emitDuringAd is set. bind combines the three inputs and drops repeated decisions.
 * switchMap then restarts a one-second interval on each change, and only ticks from a true
 * decision pass the filter.
 */
package tv.twitch.android.shared.player.trackers

import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.shared.ads.pub.TheatreAdsStateProvider
import tv.twitch.android.shared.chromecast.IChromecastHelper
import tv.twitch.android.shared.player.models.PlayerPresenterState

class PlayerTimer @Inject constructor(
    private val chromecastHelper: IChromecastHelper?,
    @Named("mainThreadScheduler") private val mainThreadScheduler: Scheduler,
    private val theatreAdsStateProvider: TheatreAdsStateProvider
) :
    BasePresenter() {
    /**
     * While false, an active video ad stops ticks even when playback is otherwise on.
     */
    private var emitDuringAd: Boolean = false

    val tickFlowable = PublishSubject.create<Unit>()

    init {
        registerInternalObjectForLifecycleEvents(theatreAdsStateProvider)
    }

    fun bind(playerStateFlowable: Flowable<PlayerPresenterState>, audioOnlyFlowable: Flowable<Boolean>) {
        // Clears any earlier subscription so that calling bind again doesn't leave two interval
        // chains ticking together.
        disposeAll()
        val updateFlowable =
            Flowable.combineLatest(audioOnlyFlowable, playerStateFlowable, theatreAdsStateProvider.isVideoAdActive(), { audioOnly, playerState, isAdPlaying ->
                if (audioOnly || (isAdPlaying && !emitDuringAd)) {
                    return@combineLatest false
                }
                playerState == PlayerPresenterState.Playing
                        || chromecastHelper?.isPlaying() == true
            }).distinctUntilChanged()
                .switchMap { shouldEmit ->
                    Flowable.interval(1L, TimeUnit.SECONDS, mainThreadScheduler)
                        .map { shouldEmit }
                }
                .filter { it }.subscribeOn(AndroidSchedulers.mainThread())
        updateFlowable.directSubscribe {
            tickFlowable.onNext(Unit)
        }
    }
}
