/*
 * Supplies the CHANNEL feedback type and a "PageName" string to this fragment's injection graph,
 * so injected consumers work on channel recommendation feedback.
 */
package tv.twitch.android.settings.dagger

import dagger.Module
import dagger.Provides
import javax.inject.Named
import tv.twitch.android.models.RecommendationFeedbackType

@Module
class ChannelRecommendationsSettingsFragmentModule {

    @Provides
    fun provideItemType() = RecommendationFeedbackType.CHANNEL

    @Provides
    @Named(value = "PageName")
    fun providePageName() = "recommendations_feedback"
}
