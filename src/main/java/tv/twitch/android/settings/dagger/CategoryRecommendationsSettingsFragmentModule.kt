/*
 * Supplies the CATEGORY feedback type and a "PageName" string to this fragment's injection graph,
 * so injected consumers work on category recommendation feedback.
 */
package tv.twitch.android.settings.dagger

import dagger.Module
import dagger.Provides
import javax.inject.Named
import tv.twitch.android.models.RecommendationFeedbackType

@Module
class CategoryRecommendationsSettingsFragmentModule {

    @Provides
    fun provideItemType() = RecommendationFeedbackType.CATEGORY

    @Provides
    @Named(value = "PageName")
    fun providePageName() = "recommendations_feedback"
}
