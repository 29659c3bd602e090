/*
 * Provides the singleton Cast session status repository as the DataProvider<CastSessionStatus>
 * that other classes inject.
 */
package tv.twitch.android.shared.chromecast

import dagger.Module
import dagger.Provides
import tv.twitch.android.core.data.source.DataProvider

@Module
class CastModule {
    @Provides
    @JvmName("provideCastSessionStatusProvider\$shared_chromecast_release")
    internal fun provideCastSessionStatusProvider(repository: CastSessionStatusRepository): DataProvider<CastSessionStatus> =
        repository
}
