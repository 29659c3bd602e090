/*
 * Keeps one in-memory autoplay flag for the discovery feed. The flag is seeded from the stored
 * autoplay setting and overwritten whenever that setting's observer emits. forceAutoplay(true)
 * pins the flag to true until the next emission or call, and forceAutoplay(false) re-reads the
 * stored setting.
 */
package tv.twitch.android.feature.discovery.feed.player

import io.reactivex.disposables.Disposable
import javax.inject.Inject
import javax.inject.Singleton
import tv.twitch.android.shared.preferences.AutoPlaySettingProvider
import tv.twitch.android.shared.preferences.AutoplaySetting

@Singleton
internal class DiscoveryFeedPlaybackSettingsRepository @Inject constructor(
    private val autoPlaySettingProvider: AutoPlaySettingProvider,
) : DiscoveryFeedPlaybackSettingsProvider, DiscoveryFeedPlaybackSettingsUpdater {

    private var shouldAutoplay = getAutoplaySetting()

    /**
     * Declared after shouldAutoplay, so a first emission delivered during subscribe is not
     * overwritten by that property's initializer.
     */
    private var autoplaySettingObserverDisposable: Disposable = autoPlaySettingProvider.autoPlaySettingObserver
        .subscribe { latestAutoplaySetting ->
            shouldAutoplay = getAutoplaySetting(latestAutoplaySetting)
        }

    private fun getAutoplaySetting(autoplaySetting: AutoplaySetting = autoPlaySettingProvider.autoplaySetting): Boolean {
        return when (autoplaySetting) {
            // WifiOnly counts as autoplay here; this class does no network check.
            AutoplaySetting.Always,
            AutoplaySetting.WifiOnly,
                -> true
            AutoplaySetting.Never -> false
        }
    }

    override fun forceAutoplay(autoplay: Boolean) {
        shouldAutoplay = if (!autoplay) {
            getAutoplaySetting()
        } else true
    }

    override fun shouldAutoplay(): Boolean {
        return shouldAutoplay
    }
}
