/*
 * Supplies the clip variant of the mature-content bindings. The gating model updater and provider
 * are bound to EmptyDataUpdater and EmptyDataProvider rather than to a shared repository. The
 * disclosure presenter is offered as a present Optional.
 */
package tv.twitch.android.shared.mature.content.dagger

import dagger.Module
import dagger.Provides
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.data.source.EmptyDataProvider
import tv.twitch.android.core.data.source.EmptyDataUpdater
import tv.twitch.android.models.ads.MatureGatingModel
import tv.twitch.android.shared.mature.content.disclosure.MatureContentDisclosurePresenter
import tv.twitch.android.util.Optional

@Module
abstract class ClipMatureContentFilteringModule {

    @Module
    companion object {
        @Provides
        fun provideGatingModelUpdater(): DataUpdater<MatureGatingModel> {
            return EmptyDataUpdater()
        }

        @Provides
        fun provideGatingModellProvider(): DataProvider<MatureGatingModel> {
            return EmptyDataProvider()
        }

        @Provides
        fun provideMatureContentDisclosurePresenter(presenter: MatureContentDisclosurePresenter): Optional<MatureContentDisclosurePresenter> {
            return Optional.of(presenter)
        }
    }
}
