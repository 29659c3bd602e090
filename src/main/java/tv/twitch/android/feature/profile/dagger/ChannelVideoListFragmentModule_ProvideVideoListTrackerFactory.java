/*
 * Assembles a VideoListTracker from four inputs: a String, the channel's ChannelInfo, a
 * ProfileTrackerHelper and a PageViewTracker. get() resolves each provider and hands all four, in
 * that order, to the module's provideVideoListTracker, whose non-null result becomes the tracker
 * binding. The factory holds only the module and the providers and keeps no tracker between calls.
 */
package tv.twitch.android.feature.profile.dagger;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.models.channel.ChannelInfo;
import tv.twitch.android.shared.analytics.PageViewTracker;
import tv.twitch.android.shared.analytics.ProfileTrackerHelper;
import tv.twitch.android.shared.videos.list.VideoListTracker;

public final class ChannelVideoListFragmentModule_ProvideVideoListTrackerFactory implements Factory<VideoListTracker> {
    private final ChannelVideoListFragmentModule module;
    /**
     * Source of the String argument; which String binding feeds it is set by whoever constructs
     * this factory.
     */
    private final Provider<String> strProvider;
    private final Provider<ChannelInfo> channelInfoProvider;
    private final Provider<ProfileTrackerHelper> profileTrackerHelperProvider;
    private final Provider<PageViewTracker> pageViewTrackerProvider;

    public ChannelVideoListFragmentModule_ProvideVideoListTrackerFactory(ChannelVideoListFragmentModule module, Provider<String> strProvider, Provider<ChannelInfo> channelInfoProvider, Provider<ProfileTrackerHelper> profileTrackerHelperProvider, Provider<PageViewTracker> pageViewTrackerProvider) {
        this.module = module;
        this.strProvider = strProvider;
        this.channelInfoProvider = channelInfoProvider;
        this.profileTrackerHelperProvider = profileTrackerHelperProvider;
        this.pageViewTrackerProvider = pageViewTrackerProvider;
    }

    @Override
    public VideoListTracker get() {
        // Arguments are evaluated left to right, so the String is resolved first and the
        // PageViewTracker last; if any provider throws, the later ones are not called and no
        // tracker is built.
        return provideVideoListTracker(this.module, this.strProvider.get(), this.channelInfoProvider.get(), this.profileTrackerHelperProvider.get(), this.pageViewTrackerProvider.get());
    }

    public static ChannelVideoListFragmentModule_ProvideVideoListTrackerFactory create(ChannelVideoListFragmentModule module, Provider<String> strProvider, Provider<ChannelInfo> channelInfoProvider, Provider<ProfileTrackerHelper> profileTrackerHelperProvider, Provider<PageViewTracker> pageViewTrackerProvider) {
        return new ChannelVideoListFragmentModule_ProvideVideoListTrackerFactory(module, strProvider, channelInfoProvider, profileTrackerHelperProvider, pageViewTrackerProvider);
    }

    /**
     * Static path for callers already holding all four values; a null tracker from the module
     * throws NullPointerException.
     */
    public static VideoListTracker provideVideoListTracker(ChannelVideoListFragmentModule channelVideoListFragmentModule, String str, ChannelInfo channelInfo, ProfileTrackerHelper profileTrackerHelper, PageViewTracker pageViewTracker) {
        return Preconditions.checkNotNullFromProvides(channelVideoListFragmentModule.provideVideoListTracker(str, channelInfo, profileTrackerHelper, pageViewTracker));
    }
}
