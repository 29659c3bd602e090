/*
 * Supplies Dagger bindings for the category fragment: a fixed mobile broadcasting selector scope,
 * and a nullable tracking medium read from the fragment's "medium" argument.
 */
package tv.twitch.android.broadcast.onboarding.category

import dagger.Module
import dagger.Provides
import javax.inject.Named
import tv.twitch.android.models.CategorySelectorScope

@Module
class GameBroadcastCategoryFragmentBindingModule {
    @Provides
    fun provideCategorySelectorScope(): CategorySelectorScope =
        CategorySelectorScope.MOBILE_BROADCASTING

    @Provides
    @Named("medium")
    fun provideTrackingMedium(fragment: GameBroadcastCategoryFragment): String? {
        return fragment.arguments?.getString("medium")
    }
}
