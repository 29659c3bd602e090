/*
 * Gets ChannelInfo for the video list directly from the ChannelVideoListFragment, not through a
 * Bundle: get() resolves the fragment and calls the module's provideChannelInfo with it. The value
 * is of the same type that the video list tracker factory takes through its channelInfoProvider.
 */
package tv.twitch.android.feature.profile.dagger;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.feature.profile.ChannelVideoListFragment;
import tv.twitch.android.models.channel.ChannelInfo;

public final class ChannelVideoListFragmentModule_ProvideChannelInfoFactory implements Factory<ChannelInfo> {
    private final ChannelVideoListFragmentModule module;
    private final Provider<ChannelVideoListFragment> channelVideoListFragmentProvider;

    public ChannelVideoListFragmentModule_ProvideChannelInfoFactory(ChannelVideoListFragmentModule module, Provider<ChannelVideoListFragment> channelVideoListFragmentProvider) {
        this.module = module;
        this.channelVideoListFragmentProvider = channelVideoListFragmentProvider;
    }

    @Override
    public ChannelInfo get() {
        // The fragment is fetched per call, so each of two get() calls asks the module anew.
        return provideChannelInfo(this.module, this.channelVideoListFragmentProvider.get());
    }

    public static ChannelVideoListFragmentModule_ProvideChannelInfoFactory create(ChannelVideoListFragmentModule module, Provider<ChannelVideoListFragment> channelVideoListFragmentProvider) {
        return new ChannelVideoListFragmentModule_ProvideChannelInfoFactory(module, channelVideoListFragmentProvider);
    }

    /**
     * A null ChannelInfo raises NullPointerException here.
     */
    public static ChannelInfo provideChannelInfo(ChannelVideoListFragmentModule channelVideoListFragmentModule, ChannelVideoListFragment channelVideoListFragment) {
        return Preconditions.checkNotNullFromProvides(channelVideoListFragmentModule.provideChannelInfo(channelVideoListFragment));
    }
}
