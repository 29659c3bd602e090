/*
 * Plays a static video as the interactive background of the stories composer by reusing
 * StaticContentPlayerPresenter. Dagger assisted injection supplies every dependency except
 * VideoRequestPlayerType, which the caller passes through Factory. The aspect-ratio gate mirrors
 * the clip presenter, but checks storiesVideoPMZEnabled(): both overrides call the base
 * updatePlayerAspectRatio only when that returns false, and do nothing otherwise.
 */
package tv.twitch.android.shared.stories.composer.background.interactivevideo

import android.content.Context
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import tv.twitch.android.models.analytics.FmpTrackingId
import tv.twitch.android.models.player.VideoRequestPlayerType
import tv.twitch.android.provider.experiments.ExperimentHelper
import tv.twitch.android.provider.experiments.helpers.PlayerPoolExperiment
import tv.twitch.android.provider.experiments.helpers.StoriesExperiment
import tv.twitch.android.shared.analytics.theatre.FmpTracker
import tv.twitch.android.shared.player.audiofocus.AudioFocusPresenter
import tv.twitch.android.shared.player.availability.PlayerAvailabilityTracker
import tv.twitch.android.shared.player.factory.PlayerFactory
import tv.twitch.android.shared.player.models.PlayerConfiguration
import tv.twitch.android.shared.player.presenters.StaticContentPlayerPresenter
import tv.twitch.android.shared.player.trackers.PlayerPresenterTracker
import tv.twitch.android.shared.referrer.ReferrerPropertiesProvider

/**
 * Arguments are forwarded positionally, so their order must match StaticContentPlayerPresenter's
 * constructor. storiesExperiment is the only one kept here.
 */
class StoriesComposerInteractiveVideoPlayerPresenter @AssistedInject constructor(
    @Assisted videoRequestPlayerType: VideoRequestPlayerType,
    context: Context,
    playerTrackerFactory: PlayerPresenterTracker.Factory,
    playerFactory: PlayerFactory,
    experimentHelper: ExperimentHelper,
    playerPoolExperiment: PlayerPoolExperiment,
    playerAvailabilityTracker: PlayerAvailabilityTracker,
    audioFocusPresenter: AudioFocusPresenter,
    playerConfigurationFactory: PlayerConfiguration.Factory,
    fmpTracker: FmpTracker,
    fmpTrackingIdFactory: FmpTrackingId.Factory,
    referrerPropertiesProvider: ReferrerPropertiesProvider,
    private val storiesExperiment: StoriesExperiment,
) : StaticContentPlayerPresenter(
    videoRequestPlayerType,
    context,
    playerTrackerFactory,
    playerFactory,
    experimentHelper,
    playerPoolExperiment,
    playerAvailabilityTracker,
    audioFocusPresenter,
    playerConfigurationFactory,
    fmpTracker,
    fmpTrackingIdFactory,
    referrerPropertiesProvider,
) {
    /**
     * Both parameters are ignored and super.onRecoverableError is not called. A recoverable error
     * only re-applies the base aspect ratio, and only while storiesVideoPMZEnabled() returns
     * false.
     */
    override fun onRecoverableError(recoverable: Boolean, errorCode: Int?) {
        if (!storiesExperiment.storiesVideoPMZEnabled()) {
            super.updatePlayerAspectRatio()
        }
    }

    /**
     * This is the same gate as onRecoverableError, so external resize requests and error recovery
     * behave alike under the flag.
     */
    override fun updatePlayerAspectRatio() {
        if (!storiesExperiment.storiesVideoPMZEnabled()) {
            super.updatePlayerAspectRatio()
        }
    }

    /**
     * Dagger generates the implementation. Callers choose videoRequestPlayerType at runtime, and
     * everything else comes from the graph.
     */
    @AssistedFactory
    interface Factory {
        fun createStoriesComposerInteractiveVideoPlayerPresenter(
            videoRequestPlayerType: VideoRequestPlayerType,
        ): StoriesComposerInteractiveVideoPlayerPresenter
    }
}
