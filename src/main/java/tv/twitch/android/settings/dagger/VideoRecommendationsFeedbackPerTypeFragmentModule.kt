package tv.twitch.android.settings.dagger

import dagger.Module
import dagger.Provides
import javax.inject.Named
import tv.twitch.android.models.RecommendationFeedbackType

@Module
class VideoRecommendationsFeedbackPerTypeFragmentModule {

    /**
     * Feedback screens built with this module list video items.
     */
    @Provides
    fun provideItemType() = RecommendationFeedbackType.VOD

    @Provides
    @Named(value = "PageName")
    fun providePageName() = "recommendations_feedback"
}
