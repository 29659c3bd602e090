package tv.twitch.android.settings.dagger

import dagger.Module
import dagger.Provides
import tv.twitch.android.models.RecommendationFeedbackType

@Module
class ChannelRecommendationsSettingsFragmentModule {

    @Provides
    fun provideItemType() = RecommendationFeedbackType.CHANNEL
}
