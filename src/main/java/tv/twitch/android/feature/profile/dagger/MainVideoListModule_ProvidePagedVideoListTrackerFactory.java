/*
 * Builds a PagedVideoListTracker from the channel's ChannelInfo and a PageViewTracker. Both are
 * resolved from providers on each get() and passed to the module's providePagedVideoListTracker.
 * Unlike the channel video list tracker factory, it takes no String or ProfileTrackerHelper input.
 */
package tv.twitch.android.feature.profile.dagger;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.models.channel.ChannelInfo;
import tv.twitch.android.shared.analytics.PageViewTracker;
import tv.twitch.android.shared.videos.list.sectioned.PagedVideoListTracker;

public final class MainVideoListModule_ProvidePagedVideoListTrackerFactory implements Factory<PagedVideoListTracker> {
    private final MainVideoListModule module;
    private final Provider<ChannelInfo> channelInfoProvider;
    private final Provider<PageViewTracker> pageViewTrackerProvider;

    public MainVideoListModule_ProvidePagedVideoListTrackerFactory(MainVideoListModule module, Provider<ChannelInfo> channelInfoProvider, Provider<PageViewTracker> pageViewTrackerProvider) {
        this.module = module;
        this.channelInfoProvider = channelInfoProvider;
        this.pageViewTrackerProvider = pageViewTrackerProvider;
    }

    @Override
    public PagedVideoListTracker get() {
        // ChannelInfo is resolved before PageViewTracker because Java evaluates arguments left to
        // right, so a failure in the first provider skips the second.
        return providePagedVideoListTracker(this.module, this.channelInfoProvider.get(), this.pageViewTrackerProvider.get());
    }

    /**
     * Equivalent to the constructor; it exists so callers need not use new.
     */
    public static MainVideoListModule_ProvidePagedVideoListTrackerFactory create(MainVideoListModule module, Provider<ChannelInfo> channelInfoProvider, Provider<PageViewTracker> pageViewTrackerProvider) {
        return new MainVideoListModule_ProvidePagedVideoListTrackerFactory(module, channelInfoProvider, pageViewTrackerProvider);
    }

    /**
     * A null tracker from the module raises NullPointerException instead of reaching consumers.
     */
    public static PagedVideoListTracker providePagedVideoListTracker(MainVideoListModule mainVideoListModule, ChannelInfo channelInfo, PageViewTracker pageViewTracker) {
        return Preconditions.checkNotNullFromProvides(mainVideoListModule.providePagedVideoListTracker(channelInfo, pageViewTracker));
    }
}
