package tv.twitch.android.settings.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.models.RecommendationFeedbackType;

public final class ChannelRecommendationsSettingsFragmentModule_ProvideItemTypeFactory implements Factory<RecommendationFeedbackType> {
    /**
     * Returns the module's item type, and Preconditions.checkNotNullFromProvides throws if it is
     * null.
     */
    public static RecommendationFeedbackType provideItemType(ChannelRecommendationsSettingsFragmentModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideItemType());
    }
}
