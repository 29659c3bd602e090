/*
 * Dagger providers that pick the predictions provider and share one visibility-state repository
 * through two interfaces. Each named debug boolean is true only on a debug build config whose
 * community debug preferences enable its flag. If either flag is true, PredictionsDebugProvider is
 * chosen. Because both providers arrive as Lazy, only the chosen one is ever obtained. The
 * fragment-scoped StateObserverRepository is handed to both the DataProvider and the DataUpdater
 * bindings, so code that reads and code that writes VisibilityState within one fragment scope use
 * the same instance.
 */
package tv.twitch.android.shared.community.points.dagger

import dagger.Lazy
import dagger.Module
import dagger.Provides
import dagger.hilt.android.scopes.FragmentScoped
import javax.inject.Named
import tv.twitch.android.core.buildconfig.BuildConfigUtil
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.data.source.StateObserverRepository
import tv.twitch.android.shared.community.debug.CommunityDebugSharedPreferences
import tv.twitch.android.shared.community.points.data.IPredictionsProvider
import tv.twitch.android.shared.community.points.data.PredictionsDebugProvider
import tv.twitch.android.shared.community.points.data.PredictionsProvider
import tv.twitch.android.shared.community.points.presenters.CommunityPointsRewardsPresenter

@Module
class CommunityPointsModule {
    @Provides
    @Named("shouldShowPredictionsMenu")
    fun provideShouldShowDebugMenu(predictionsSharedPrefs: Lazy<CommunityDebugSharedPreferences>): Boolean {
        // The && short-circuits, so on a non-debug config the Lazy preferences are never obtained.
        return BuildConfigUtil.isDebugConfigEnabled() && predictionsSharedPrefs.get().isPredictionsDebugEnabled
    }

    @Provides
    @Named("shouldShowMultiOptionsPredictionsDebugMenu")
    fun provideShouldShowMultiOptionsDebugMenu(predictionsSharedPrefs: Lazy<CommunityDebugSharedPreferences>): Boolean {
        return BuildConfigUtil.isDebugConfigEnabled() && predictionsSharedPrefs.get().isMultiOptionPredictionsDebugEnabled
    }

    @Provides
    fun provideCommunityPointsPredictionsProvider(
        @Named("shouldShowPredictionsMenu") shouldShowDebugMenu: Boolean,
        @Named("shouldShowMultiOptionsPredictionsDebugMenu") shouldShowMultiOptionsDebugMenu: Boolean,
        predictionsDebugProvider: Lazy<PredictionsDebugProvider>,
        predictionsProvider: Lazy<PredictionsProvider>
    ): IPredictionsProvider {
        // Either flag is enough: multi-option debugging on with predictions debugging off still
        // returns the debug provider.
        return if (shouldShowDebugMenu || shouldShowMultiOptionsDebugMenu) {
            predictionsDebugProvider.get()
        } else {
            predictionsProvider.get()
        }
    }

    /**
     * One repository per screen, which the DataProvider and DataUpdater bindings below share.
     */
    @Provides
    @FragmentScoped
    fun provideVisibilitySharedEventDispatcher():
        StateObserverRepository<CommunityPointsRewardsPresenter.VisibilityState> = StateObserverRepository()

    /**
     * This binding is unscoped but returns the scoped instance itself, so no second repository is
     * created.
     */
    @Provides
    fun provideVisibilityStateDataProvider(
        impl: StateObserverRepository<CommunityPointsRewardsPresenter.VisibilityState>
    ): DataProvider<CommunityPointsRewardsPresenter.VisibilityState> = impl

    @Provides
    fun provideVisibilityStateDataUpdater(
        impl: StateObserverRepository<CommunityPointsRewardsPresenter.VisibilityState>
    ): DataUpdater<CommunityPointsRewardsPresenter.VisibilityState> = impl
}
