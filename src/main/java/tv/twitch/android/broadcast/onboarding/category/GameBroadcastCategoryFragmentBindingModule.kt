package tv.twitch.android.broadcast.onboarding.category

import javax.inject.Named
import tv.twitch.android.models.CategorySelectorScope

class GameBroadcastCategoryFragmentBindingModule {
    fun provideCategorySelectorScope(): CategorySelectorScope =
        CategorySelectorScope.MOBILE_BROADCASTING

    @Named
    fun provideTrackingMedium(fragment: GameBroadcastCategoryFragment): String? {
        return fragment.arguments?.getString("medium")
    }
}
