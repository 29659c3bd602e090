/*
 * Binds one StateObserverRepository of MatureGatingModel as both the DataUpdater and the
 * DataProvider. Updates pushed through the updater therefore go to the same object that readers
 * observe. The disclosure presenter is wrapped in a present Optional.
 */
package tv.twitch.android.shared.mature.content.dagger

import dagger.Module
import dagger.Provides
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.data.source.StateObserverRepository
import tv.twitch.android.models.ads.MatureGatingModel
import tv.twitch.android.shared.mature.content.disclosure.MatureContentDisclosurePresenter
import tv.twitch.android.util.Optional

@Module
class MatureContentDataModule {
    /**
     * Built lazily, once per module instance. It is seeded with NotGated(null) before any consumer
     * gets it, so the first value is not gated.
     */
    private val gatingModelRepository: StateObserverRepository<MatureGatingModel> by lazy {
        val stateObserverRepository = StateObserverRepository<MatureGatingModel>()
        val repositoryIsSystemMatureGated = MatureGatingModel.NotGated(null)
        stateObserverRepository.pushUpdate(repositoryIsSystemMatureGated)
        stateObserverRepository
    }

    @Provides
    fun provideGatingModelRepository(): StateObserverRepository<MatureGatingModel> {
        return gatingModelRepository
    }

    @Provides
    fun provideGatingModelUpdater(repo: StateObserverRepository<MatureGatingModel>): DataUpdater<MatureGatingModel> {
        return repo
    }

    @Provides
    fun provideGatingModelProvider(repo: StateObserverRepository<MatureGatingModel>): DataProvider<MatureGatingModel> {
        return repo
    }

    @Provides
    fun provideMatureContentDisclosurePresenter(presenter: MatureContentDisclosurePresenter): Optional<MatureContentDisclosurePresenter> {
        return Optional.of(presenter)
    }
}
