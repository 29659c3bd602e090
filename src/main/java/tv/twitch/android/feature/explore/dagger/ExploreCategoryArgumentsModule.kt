package tv.twitch.android.feature.explore.dagger

import android.os.Bundle
import dagger.Module
import dagger.Provides
import javax.inject.Named
import tv.twitch.android.models.GameModel

/**
 * The category arguments that the explore category screen and its tabs pass down ("game",
 * "categoryId", "selectedCategory"), read from the fragment's arguments. Screens outside a category
 * get nulls.
 */
@Module
class ExploreCategoryArgumentsModule {
    @Provides
    @Named("gameName")
    fun provideGameName(args: Bundle): String? = args.getString("game")

    @Provides
    @Named("gameId")
    fun provideGameId(args: Bundle): String? = args.getString("categoryId")

    @Provides
    fun provideGameModel(args: Bundle): GameModel? = args.getParcelable("selectedCategory")
}
