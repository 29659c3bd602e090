/*
 * Holds the current player configuration in a state observer and keeps the saved video preferences
 * in step with it. The constructor seeds the state from the preferences. Readers subscribe to the
 * observer, and each pushed update replaces the state and writes the quality and caption choices
 * back to the preferences.
 */
package tv.twitch.android.feature.theatre.refactor.datasource

import dagger.hilt.android.scopes.FragmentScoped
import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.mvp.presenter.StateObserver
import tv.twitch.android.shared.player.VideoQualityPreferences
import tv.twitch.android.shared.theatre.data.pub.model.PlayerConfiguration
import tv.twitch.android.shared.theatre.data.pub.model.VideoQuality

private typealias UnifiedPlayerConfigurationProvider = DataProvider<PlayerConfiguration>
private typealias UnifiedPlayerConfigurationUpdater = DataUpdater<PlayerConfiguration>

@FragmentScoped
class PlayerConfigurationRepository @Inject constructor(
    private val videoQualityPreferences: VideoQualityPreferences
) : UnifiedPlayerConfigurationProvider, UnifiedPlayerConfigurationUpdater {

    private val qualityStateObserver = StateObserver<PlayerConfiguration>()

    // Seeding here gives the state a value before any update is pushed. The float field starts at
    // 1.0f and is not read from the preferences.
    init {
        val defaultVideoQuality = VideoQuality(videoQualityPreferences.videoQualityPref)
        val defaultShowCc = videoQualityPreferences.showCC
        qualityStateObserver.pushState(
            PlayerConfiguration(defaultVideoQuality, 1.0f, defaultShowCc)
        )
    }

    override fun dataObserver(): Flowable<PlayerConfiguration> =
        qualityStateObserver.stateObserver()

    override fun pushUpdate(newData: PlayerConfiguration) {
        qualityStateObserver.pushState(newData)

        // A null quality string leaves the saved quality preference untouched, while the caption
        // preference is written on every update.
        newData.quality.qualityString?.let {
            videoQualityPreferences.saveVideoQualityPref(it)
        }
        videoQualityPreferences.saveVideoCCPref(newData.isCcEnabled)
    }
}
