package tv.twitch.android.settings.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChannelRecommendationsSettingsFragmentModule_ProvidePageNameFactory implements Factory<String> {
    public static String providePageName(ChannelRecommendationsSettingsFragmentModule channelRecommendationsSettingsFragmentModule) {
        // A null page name from the module fails here at provision rather than later where the
        // string is used.
        return Preconditions.checkNotNullFromProvides(channelRecommendationsSettingsFragmentModule.providePageName());
    }
}
