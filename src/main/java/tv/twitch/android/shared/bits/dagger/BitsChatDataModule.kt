package tv.twitch.android.shared.bits.dagger

import dagger.Module
import dagger.Provides
import dagger.hilt.android.scopes.FragmentScoped
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.data.source.StateObserverRepository
import tv.twitch.android.shared.bits.BitsChatOverlayVisibility

/**
 * Both data types get one repository per fragment, so the provider and updater made from it
 * share its state.
 */
@Module
class BitsChatDataModule {

    @Provides
    @FragmentScoped
    fun provideRepository(): StateObserverRepository<BitsChatOverlayVisibility> {
        return StateObserverRepository<BitsChatOverlayVisibility>()
    }

    @Provides
    @FragmentScoped
    fun provideNumOfBitsNeededDispatcher(): StateObserverRepository<Int> {
        return StateObserverRepository<Int>()
    }

    /**
     * The same repository is exposed as reader and writer, so updates pushed through the updater
     * reach observers of the provider.
     */
    @Provides
    fun provideBitsChatOverlayVisibilityProvider(
        repository: StateObserverRepository<BitsChatOverlayVisibility>
    ): DataProvider<BitsChatOverlayVisibility> {
        return repository
    }

    @Provides
    fun provideBitsChatOverlayVisibilityUpdater(
        repository: StateObserverRepository<BitsChatOverlayVisibility>
    ): DataUpdater<BitsChatOverlayVisibility> {
        return repository
    }

    /**
     * Bare Int binding; any other unqualified StateObserverRepository<Int> in the same graph would
     * clash with this one.
     */
    @Provides
    fun provideNumOfBitsNeededProvider(
        repository: StateObserverRepository<Int>
    ): DataProvider<Int> {
        return repository
    }

    @Provides
    fun provideNumOfBitsNeededUpdater(
        repository: StateObserverRepository<Int>
    ): DataUpdater<Int> {
        return repository
    }
}
