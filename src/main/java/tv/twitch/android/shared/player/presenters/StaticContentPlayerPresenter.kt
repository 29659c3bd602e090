/*
 * Seekable player for static content, created through an assisted-injection factory. Only the
 * VideoRequestPlayerType is supplied by the caller, and every other dependency comes from the
 * injector. The constructor uses that type to build the tracker and asks for an MP4 player
 * configuration. The init block then records video init once per instance. Recoverable errors get
 * an empty handler, and unmuting skips audio focus.
 */
package tv.twitch.android.shared.player.presenters

import android.content.Context
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import tv.twitch.android.models.analytics.FmpTrackingId
import tv.twitch.android.models.player.VideoRequestPlayerType
import tv.twitch.android.provider.experiments.ExperimentHelper
import tv.twitch.android.provider.experiments.helpers.PlayerPoolExperiment
import tv.twitch.android.shared.analytics.theatre.FmpTracker
import tv.twitch.android.shared.player.audiofocus.AudioFocusPresenter
import tv.twitch.android.shared.player.availability.PlayerAvailabilityTracker
import tv.twitch.android.shared.player.factory.PlayerFactory
import tv.twitch.android.shared.player.models.ContentFormat
import tv.twitch.android.shared.player.models.PlayerConfiguration
import tv.twitch.android.shared.player.trackers.PlayerPresenterTracker
import tv.twitch.android.shared.player.trackers.PlayerTrackingModel
import tv.twitch.android.shared.referrer.ReferrerPropertiesProvider

open class StaticContentPlayerPresenter @AssistedInject constructor(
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
    referrerPropertiesProvider: ReferrerPropertiesProvider
) : SeekablePlayerPresenter(
    context,
    playerTrackerFactory.create(videoRequestPlayerType),
    playerFactory,
    experimentHelper,
    playerPoolExperiment,
    playerAvailabilityTracker,
    audioFocusPresenter,
    playerConfigurationFactory.create(ContentFormat.MP4, true),
    fmpTracker,
    fmpTrackingIdFactory,
    referrerPropertiesProvider,
) {

    /**
     * Dagger generates the implementation, and callers pass only the player type.
     */
    @AssistedFactory
    interface Factory {
        fun createStaticContentPlayerPresenter(
            videoRequestPlayerType: VideoRequestPlayerType
        ): StaticContentPlayerPresenter
    }

    /**
     * The body is empty, so recoverable errors trigger no handling at this level.
     */
    override fun onRecoverableError(appendMediaSourceError: Boolean, drmErrorCode: Int?) {

    }

    /**
     * Forwards the model to the tracker that the constructor created for this presenter's player
     * type.
     */
    fun setTrackingModel(model: PlayerTrackingModel) {
        playerTracker.setTrackingModel(model)
    }

    /**
     * Runs after the superclass constructor, so playerTracker has already been assigned.
     */
    init {
        playerTracker.trackVideoInit()
    }

    /**
     * Unmuting this player does not go through audio focus handling.
     */
    override val skipAudioFocusOnUnMute: Boolean = true
}
