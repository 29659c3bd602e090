package tv.twitch.android.feature.explore.dagger

import androidx.lifecycle.SavedStateHandle
import dagger.Module
import dagger.Provides
import javax.inject.Named

/**
 * The category that the explore view models belong to, read from their saved state (the screen's arguments) under the
 * keys of [ExploreCategoryArgumentsModule]; null outside a category.
 */
@Module
class ExploreViewModelArgumentsModule {
    @Provides
    @Named("gameName")
    fun provideGameName(savedStateHandle: SavedStateHandle): String? = savedStateHandle["game"]

    @Provides
    @Named("gameId")
    fun provideGameId(savedStateHandle: SavedStateHandle): String? = savedStateHandle["categoryId"]
}
