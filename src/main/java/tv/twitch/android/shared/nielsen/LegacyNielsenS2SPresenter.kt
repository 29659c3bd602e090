/*
 * Sends start-session and end-session pings for playback, gated on the viewer's country and an
 * opt-out setting. onStreamStart and onStreamEnd build NielsenS2SPing values and push them into
 * nielsenPingSubject. bind pairs each ping with the fetched VaesInfo and opt-out flag and hands
 * the result to pingDataSubject. The subscriber set up in init then forwards it to the api and
 * nielsenDtvrPresenter. Lifecycle callbacks choose when to ping: start on the first player state
 * or on resume, end on going inactive. setPlayerTracker must be called first, because both ping
 * builders return early without a tracker.
 */
package tv.twitch.android.shared.nielsen

import android.content.SharedPreferences
import android.os.Bundle
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.UnicastSubject
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.analytics.AdIdentifierProvider
import tv.twitch.android.core.analytics.AppSessionIdTracker
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.models.ads.VaesInfo
import tv.twitch.android.models.player.supportsBackgroundAudio
import tv.twitch.android.provider.background.audio.IAudioDeviceManager
import tv.twitch.android.shared.ads.pub.network.RequestInfoApi
import tv.twitch.android.shared.nielsen.NielsenS2SApi.NielsenS2SPing
import tv.twitch.android.shared.player.models.PlayerPresenterState
import tv.twitch.android.shared.player.trackers.IPlayerPresenterTracker
import tv.twitch.android.shared.privacy.NielsenVendorGatingProvider
import tv.twitch.android.shared.theatre.data.pub.PlayerModeProvider
import tv.twitch.android.util.addTo
import tv.twitch.android.util.async
import tv.twitch.android.util.flow
import tv.twitch.android.util.safeSubscribe

class LegacyNielsenS2SPresenter @Inject constructor(
    private val appSessionIdTracker: AppSessionIdTracker,
    private val api: NielsenS2SApi,
    private val adIdentifierProvider: AdIdentifierProvider,
    private val audioDeviceManager: IAudioDeviceManager,
    private val extraArguments: Bundle,
    private val nielsenVendorGatingProvider: NielsenVendorGatingProvider,
    private val requestInfoApi: RequestInfoApi,
    @Named("debugPrefs") private val debugSharedPrefs: SharedPreferences,
    private val playerModeProvider: PlayerModeProvider,
    private val nielsenDtvrPresenter: NielsenDtvrPresenter
) : BasePresenter() {
    /**
     * Becomes true on the first player state emission after bind, so onActive only re-sends a
     * start ping once playback has begun.
     */
    private var firstPlayed = false
    private var playerTracker: IPlayerPresenterTracker? = null
    /**
     * A PublishSubject keeps nothing, so pings pushed before bind subscribes to it are dropped.
     */
    private var nielsenPingSubject: PublishSubject<NielsenS2SPing> = PublishSubject.create()
    private var bindDisposables = CompositeDisposable()
    /**
     * UnicastSubject allows one observer, the init subscriber, and buffers items until that
     * observer is attached.
     */
    private var pingDataSubject = UnicastSubject.create<NielsenPingWithData>()
    var isPrimaryPlayer = true
        private set

    companion object {
        private const val FROM_BACKGROUND_AUDIO_KEY = "fromBackgroundAudio"
        private const val FROM_PIP_AUDIO_KEY = "fromPip"
    }

    init {
        // Pings go out only for the primary player in country "US", unless the debug preference
        // "alwaysTrackNielsen" forces them for any player or country.
        directSubscribe(pingDataSubject) {
            if ((isPrimaryPlayer && it.vaesInfo.countryCode == "US") || debugSharedPrefs.getBoolean(
                    "alwaysTrackNielsen",
                    false
                )
            ) {
                api.ping(it.pingWithData, it.optedOutOfTracking)
                nielsenDtvrPresenter.maybeSendPing(it.pingWithData, it.optedOutOfTracking)
            }
        }
    }

    private fun clearTransitionState() {
        // Removing the keys after the first resume means only one resume per transition skips its
        // start ping.
        extraArguments.remove(FROM_BACKGROUND_AUDIO_KEY)
        extraArguments.remove(FROM_PIP_AUDIO_KEY)
    }

    private fun isFromTransition(): Boolean {
        return extraArguments.containsKey(FROM_BACKGROUND_AUDIO_KEY) || extraArguments.containsKey(
            FROM_PIP_AUDIO_KEY
        )
    }

    /**
     * True when playback carries on as background audio, so going inactive is not treated as the
     * end of the stream.
     */
    private fun transitioning(): Boolean {
        return audioDeviceManager.shouldPlayBackgroundAudio()
                && playerModeProvider.activePlayerMode.supportsBackgroundAudio()
    }

    fun bind(playerStateFlowable: Flowable<PlayerPresenterState>) {
        nielsenDtvrPresenter.bind()
        // Clearing first keeps a repeated bind from stacking duplicate subscriptions.
        bindDisposables.clear()

        // take(1) freezes the opt-out flag at its first value for each VaesInfo, so later opt-out
        // changes do not re-emit here.
        val requestVaesFlowable = requestInfoApi
            .fetchVaesInfo()
            .async()
            .toFlowable()
            .switchMap { vaesInfo ->
                nielsenVendorGatingProvider.observeOptedOutOfNielsenS2sTracking()
                    .take(1)
                    .map { optedOutOfTracking -> vaesInfo to optedOutOfTracking }
            }

        val playStateFlowable = nielsenPingSubject.flow()

        // combineLatest emits nothing until both sources have emitted and keeps only the latest
        // ping. If a start and then an end ping arrive before VaesInfo does, only the end ping is
        // combined and sent.
        val vaesPingFlowable = Flowable.combineLatest(
            requestVaesFlowable,
            playStateFlowable,
            BiFunction<Pair<VaesInfo, Boolean>, NielsenS2SPing, NielsenPingWithData> { vaesPing, nielsenPing ->
                NielsenPingWithData(vaesPing.first, vaesPing.second, nielsenPing)
            }
        )

        vaesPingFlowable
            .safeSubscribe {
                pingDataSubject.onNext(it)
            }
            .addTo(bindDisposables)

        playerStateFlowable
            .safeSubscribe {
                // Only the first state emission can start the session, and it is skipped when the
                // presenter came back from background audio or picture-in-picture.
                if (!firstPlayed && !isFromTransition()) {
                    onStreamStart()
                }
                firstPlayed = true
            }
            .addTo(bindDisposables)
    }

    override fun onActive() {
        super.onActive()
        // Before any player state has arrived, onActive does nothing and leaves the transition
        // keys in place.
        if (firstPlayed) {
            if (!isFromTransition()) {
                onStreamStart()
            }
            clearTransitionState()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        bindDisposables.clear()
    }

    override fun onInactive() {
        super.onInactive()
        if (!transitioning()) {
            onStreamEnd()
        }
    }

    fun onStreamEnd() {
        // With no tracker or no playback session id, no ping is built.
        val sessionId = playerTracker?.playbackSessionId ?: return
        val currentSurrogateTimeMs = System.currentTimeMillis()
        // The conversion truncates, e.g. 1234567 ms becomes 1234 s.
        val currentSurrogateTimeSeconds = TimeUnit.MILLISECONDS.toSeconds(currentSurrogateTimeMs)
        val nielsenPing = NielsenS2SPing(
            appSessionIdTracker.appSessionId,
            sessionId,
            NielsenS2SApi.PingType.EndSession,
            currentSurrogateTimeSeconds,
            adIdentifierProvider.adIdentifier,
            "dcr"
        )

        nielsenPingSubject.onNext(nielsenPing)
    }

    fun onStreamStart() {
        val sessionId = playerTracker?.playbackSessionId ?: return
        val currentSurrogateTimeMs = System.currentTimeMillis()
        val currentSurrogateTimeSeconds = TimeUnit.MILLISECONDS.toSeconds(currentSurrogateTimeMs)
        val nielsenPing = NielsenS2SPing(
            appSessionIdTracker.appSessionId,
            sessionId,
            NielsenS2SApi.PingType.StartSession,
            currentSurrogateTimeSeconds,
            adIdentifierProvider.adIdentifier,
            "dcr"
        )

        nielsenPingSubject.onNext(nielsenPing)
    }

    fun setPlayerTracker(playerTracker: IPlayerPresenterTracker?) {
        this.playerTracker = playerTracker
    }

    /**
     * Carries one ping together with the VaesInfo and opt-out flag it was combined with, so the
     * init subscriber can gate and send it.
     */
    internal data class NielsenPingWithData(
        val vaesInfo: VaesInfo,
        val optedOutOfTracking: Boolean,
        val pingWithData: NielsenS2SPing
    )
}
