package tv.twitch.android.shared.latency.injection

import dagger.Module
import dagger.Provides
import tv.twitch.android.core.latency.injection.LatencyInjectionSettingsRepository

/**
 * The debug latency settings live in one app-wide repository, so the settings screen and the
 * players read and write the same values.
 */
@Module
class LatencyInjectionModule {
    @Provides
    fun provideLatencyInjectionSettingsRepository(): LatencyInjectionSettingsRepository =
        LatencyInjectionSettingsRepository.instance
}
