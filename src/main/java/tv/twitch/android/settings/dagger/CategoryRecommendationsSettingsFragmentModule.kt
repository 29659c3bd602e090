package tv.twitch.android.settings.dagger

import dagger.Module
import dagger.Provides
import tv.twitch.android.models.RecommendationFeedbackType

@Module
class CategoryRecommendationsSettingsFragmentModule {

    @Provides
    fun provideItemType() = RecommendationFeedbackType.CATEGORY
}
