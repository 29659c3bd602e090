/*
 * Builds the player presenter for one ad pod, choosing the implementation by the pod's subtype.
 * Both presenters are wired from the same set of injected collaborators: the view delegate
 * factory, media file picker, ad player timeouts, crash reporter, main-thread scheduler, audio
 * focus and level sources, play/pause controller and DSA dialog status. They differ only in the
 * playback timer, side-effects handler and ad-break timer they receive. Each presenter also gets
 * its own new PreloadAdPlayerProvider and a pair of pause/resume content handlers whose lambdas do
 * nothing.
 */
package tv.twitch.android.shared.video.ads.sdk.player

import dagger.Lazy

import io.reactivex.Scheduler

import javax.inject.Inject
import javax.inject.Named

import tv.twitch.android.core.crashreporter.CrashReporterUtil
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.models.player.AudioFocusEvent
import tv.twitch.android.shared.ad.util.AdPlayerTimeouts
import tv.twitch.android.shared.ad.util.MediaFilePicker
import tv.twitch.android.shared.ads.models.AdPod
import tv.twitch.android.shared.ads.pub.DSADialogStatusProvider
import tv.twitch.android.shared.player.PlayPauseCommandController
import tv.twitch.android.shared.player.ads.AudioLevelProvider
import tv.twitch.android.shared.player.models.PlayerConfiguration
import tv.twitch.android.shared.video.ads.sdk.PauseContentHandler
import tv.twitch.android.shared.video.ads.sdk.ResumeContentHandler
import tv.twitch.android.shared.video.ads.sdk.player.preload.PreloadAdPlayerProvider
import tv.twitch.android.shared.video.ads.sdk.player.preload.PreloadClientVideoAdPlaybackTimer
import tv.twitch.android.shared.video.ads.sdk.player.preload.PreloadClientVideoAdPlayerPresenter
import tv.twitch.android.shared.video.ads.sdk.player.preload.PreloadClientVideoAdPlayerViewDelegateFactory
import tv.twitch.android.shared.video.ads.sdk.player.preload.adpod.AdPlayerSideEffects
import tv.twitch.android.shared.video.ads.sdk.player.preload.adpod.ClientVideoAdPlaybackTimer
import tv.twitch.android.shared.video.ads.sdk.player.preload.adpod.ClientVideoAdPlayerPresenter
import tv.twitch.android.shared.video.ads.sdk.player.preload.adpod.NewAdBreakTimer
import tv.twitch.android.shared.video.ads.sdk.refactor.PreloadAdPlayerSideEffects2

/**
 * Most dependencies are wrapped in dagger Lazy, so a dependency is only resolved when a branch
 * that needs it calls get(). A Vast pod never forces the VideoAdPod-only timers or side effects to
 * be created, and the reverse also holds. Repeated get() on the same Lazy returns the same cached
 * instance.
 */
class PlayerFactory @Inject constructor(
    private val mediaFilePicker: Lazy<MediaFilePicker>,
    private val playerFactory: tv.twitch.android.shared.player.factory.PlayerFactory,
    private val playerConfigurationFactory: PlayerConfiguration.Factory,
    private val adPlayerTimeouts: Lazy<AdPlayerTimeouts>,
    private val adBreakTimer: Lazy<AdBreakTimer>,
    private val newAdBreakTimer: Lazy<NewAdBreakTimer>,
    @Named("mainThreadScheduler") private val mainThreadScheduler: Scheduler,
    private val audioFocusEventDataProvider: DataProvider<AudioFocusEvent>,
    private val audioLevelProvider: AudioLevelProvider,
    private val preloadViewFactory: Lazy<PreloadClientVideoAdPlayerViewDelegateFactory>,
    private val crashReporterUtil: Lazy<CrashReporterUtil>,
    private val playPauseCommandController: PlayPauseCommandController,
    private val preloadAdPlayerSideEffects2: Lazy<PreloadAdPlayerSideEffects2>,
    private val adPlayerSideEffects: Lazy<AdPlayerSideEffects>,
    private val preloadClientVideoAdPlaybackTimer: Lazy<PreloadClientVideoAdPlaybackTimer>,
    private val clientVideoAdPlaybackTimer: Lazy<ClientVideoAdPlaybackTimer>,
    private val dsaDialogStatusProvider: DSADialogStatusProvider
) {

    /**
     * Returns a new presenter on every call and keeps no reference to it, so the caller owns its
     * lifecycle.
     */
    fun createAdPlayer(adPod: AdPod): IClientVideoAdPlayer {
        // This `when` is used as an expression and has no else branch, so the compiler accepts it
        // only if Vast and VideoAdPod together cover every AdPod.
        return when (adPod) {
            is AdPod.Vast -> {
                // The Vast path pairs the preload playback timer with PreloadAdPlayerSideEffects2
                // and the older AdBreakTimer.
                PreloadClientVideoAdPlayerPresenter(
                    preloadViewFactory.get(),
                    mediaFilePicker.get(),
                    preloadClientVideoAdPlaybackTimer.get(),
                    PreloadAdPlayerProvider(playerFactory, playerConfigurationFactory),
                    PauseContentHandler { },
                    ResumeContentHandler { },
                    crashReporterUtil.get(),
                    preloadAdPlayerSideEffects2.get(),
                    adPlayerTimeouts.get(),
                    adBreakTimer.get(),
                    mainThreadScheduler,
                    audioFocusEventDataProvider,
                    audioLevelProvider,
                    playPauseCommandController,
                    dsaDialogStatusProvider
                )
            }

            is AdPod.VideoAdPod -> {
                // The VideoAdPod path takes the same argument layout as the Vast path, but with
                // ClientVideoAdPlaybackTimer, AdPlayerSideEffects and NewAdBreakTimer in the
                // timer, side-effect and break-timer slots.
                ClientVideoAdPlayerPresenter(
                    preloadViewFactory.get(),
                    mediaFilePicker.get(),
                    clientVideoAdPlaybackTimer.get(),
                    PreloadAdPlayerProvider(playerFactory, playerConfigurationFactory),
                    PauseContentHandler { },
                    ResumeContentHandler { },
                    crashReporterUtil.get(),
                    adPlayerSideEffects.get(),
                    adPlayerTimeouts.get(),
                    newAdBreakTimer.get(),
                    mainThreadScheduler,
                    audioFocusEventDataProvider,
                    audioLevelProvider,
                    playPauseCommandController,
                    dsaDialogStatusProvider,
                )
            }
        }
    }
}
