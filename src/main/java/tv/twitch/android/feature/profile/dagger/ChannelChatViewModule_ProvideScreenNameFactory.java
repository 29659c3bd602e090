/*
 * Computes the screen name String from three inputs: the ChannelChatViewFragment, a
 * ProfileTrackerHelper and the ChannelInfo. get() resolves each provider and forwards all three to
 * the module's provideScreenName, whose result must be non-null.
 */
package tv.twitch.android.feature.profile.dagger;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.feature.profile.chat.ChannelChatViewFragment;
import tv.twitch.android.models.channel.ChannelInfo;
import tv.twitch.android.shared.analytics.ProfileTrackerHelper;

public final class ChannelChatViewModule_ProvideScreenNameFactory implements Factory<String> {
    private final ChannelChatViewModule module;
    /**
     * Each of these providers is read once per get(), and none of their values are kept between
     * calls.
     */
    private final Provider<ChannelChatViewFragment> channelChatViewFragmentProvider;
    private final Provider<ProfileTrackerHelper> profileTrackerHelperProvider;
    private final Provider<ChannelInfo> channelInfoProvider;

    public ChannelChatViewModule_ProvideScreenNameFactory(ChannelChatViewModule module, Provider<ChannelChatViewFragment> channelChatViewFragmentProvider, Provider<ProfileTrackerHelper> profileTrackerHelperProvider, Provider<ChannelInfo> channelInfoProvider) {
        this.module = module;
        this.channelChatViewFragmentProvider = channelChatViewFragmentProvider;
        this.profileTrackerHelperProvider = profileTrackerHelperProvider;
        this.channelInfoProvider = channelInfoProvider;
    }

    @Override
    public String get() {
        // Java evaluates arguments left to right, so the fragment is resolved first and the
        // ChannelInfo last; an exception in one provider skips the ones after it, and no name is
        // built.
        return provideScreenName(this.module, this.channelChatViewFragmentProvider.get(), this.profileTrackerHelperProvider.get(), this.channelInfoProvider.get());
    }

    public static ChannelChatViewModule_ProvideScreenNameFactory create(ChannelChatViewModule module, Provider<ChannelChatViewFragment> channelChatViewFragmentProvider, Provider<ProfileTrackerHelper> profileTrackerHelperProvider, Provider<ChannelInfo> channelInfoProvider) {
        return new ChannelChatViewModule_ProvideScreenNameFactory(module, channelChatViewFragmentProvider, profileTrackerHelperProvider, channelInfoProvider);
    }

    /**
     * Static form for callers that already hold all three values; the module decides how they
     * combine into the name.
     */
    public static String provideScreenName(ChannelChatViewModule channelChatViewModule, ChannelChatViewFragment channelChatViewFragment, ProfileTrackerHelper profileTrackerHelper, ChannelInfo channelInfo) {
        return Preconditions.checkNotNullFromProvides(channelChatViewModule.provideScreenName(channelChatViewFragment, profileTrackerHelper, channelInfo));
    }
}
