/*
 * Plays a clip as the interactive background of the stories composer by reusing
 * ClipAssetPlayerPresenter, forwarding every constructor dependency unchanged. Only the
 * aspect-ratio path is altered: both overrides check storiesExperiment.storiesClipPMZEnabled() and
 * call the base updatePlayerAspectRatio only when it returns false. When it returns true, neither
 * entry point runs any base aspect-ratio logic.
 */
package tv.twitch.android.shared.stories.composer.background.interactivevideo

import android.content.Context
import javax.inject.Inject
import tv.twitch.android.models.analytics.FmpTrackingId
import tv.twitch.android.provider.experiments.ExperimentHelper
import tv.twitch.android.provider.experiments.helpers.PlayerPoolExperiment
import tv.twitch.android.provider.experiments.helpers.StoriesExperiment
import tv.twitch.android.shared.analytics.theatre.FmpTracker
import tv.twitch.android.shared.player.audiofocus.AudioFocusPresenter
import tv.twitch.android.shared.player.availability.PlayerAvailabilityTracker
import tv.twitch.android.shared.player.factory.PlayerFactory
import tv.twitch.android.shared.player.fetchers.ClipUrlFetcher
import tv.twitch.android.shared.player.models.PlayerConfiguration
import tv.twitch.android.shared.player.presenters.ClipAssetPlayerPresenter
import tv.twitch.android.shared.player.trackers.PlayerPresenterTracker
import tv.twitch.android.shared.referrer.ReferrerPropertiesProvider

/**
 * storiesExperiment is the only dependency kept as a field; all others go straight to the base
 * constructor by name.
 */
class StoriesComposerInteractiveClipPlayerPresenter @Inject constructor(
    context: Context,
    playerTrackerFactory: PlayerPresenterTracker.Factory,
    playerFactory: PlayerFactory,
    playerConfigurationFactory: PlayerConfiguration.Factory,
    clipUrlFetcher: ClipUrlFetcher,
    experimentHelper: ExperimentHelper,
    playerPoolExperiment: PlayerPoolExperiment,
    playerAvailabilityTracker: PlayerAvailabilityTracker,
    audioFocusPresenter: AudioFocusPresenter,
    fmpTracker: FmpTracker,
    fmpTrackingIdFactory: FmpTrackingId.Factory,
    referrerPropertiesProvider: ReferrerPropertiesProvider,
    private val storiesExperiment: StoriesExperiment,
) : ClipAssetPlayerPresenter(
    context = context,
    playerTrackerFactory = playerTrackerFactory,
    playerFactory = playerFactory,
    playerConfigurationFactory = playerConfigurationFactory,
    clipUrlFetcher = clipUrlFetcher,
    experimentHelper = experimentHelper,
    playerPoolExperiment = playerPoolExperiment,
    playerAvailabilityTracker = playerAvailabilityTracker,
    audioFocusPresenter = audioFocusPresenter,
    fmpTracker = fmpTracker,
    fmpTrackingIdFactory = fmpTrackingIdFactory,
    referrerPropertiesProvider = referrerPropertiesProvider,
) {
    /**
     * Both parameters are ignored and super.onRecoverableError is not called, so a recoverable
     * error here only re-applies the base aspect ratio, and only while the flag is off.
     */
    override fun onRecoverableError(recoverable: Boolean, errorCode: Int?) {
        if (!storiesExperiment.storiesClipPMZEnabled()) {
            super.updatePlayerAspectRatio()
        }
    }

    /**
     * Calls super directly rather than this override, so the flag check is not repeated. With the
     * flag on, this method does nothing.
     */
    override fun updatePlayerAspectRatio() {
        if (!storiesExperiment.storiesClipPMZEnabled()) {
            super.updatePlayerAspectRatio()
        }
    }
}
