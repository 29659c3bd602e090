/*
 * Supplies the Bundle for the channel video list by resolving the ChannelVideoListFragment and
 * passing it to the module's provideArgs. The fragment is looked up on every get(), and a null
 * Bundle from the module stops injection with NullPointerException.
 */
package tv.twitch.android.feature.profile.dagger;

import android.os.Bundle;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.feature.profile.ChannelVideoListFragment;

public final class ChannelVideoListFragmentModule_ProvideArgsFactory implements Factory<Bundle> {
    private final ChannelVideoListFragmentModule module;
    /**
     * Resolves the fragment lazily, so the fragment need not exist when this factory is built,
     * only when get() runs.
     */
    private final Provider<ChannelVideoListFragment> channelVideoListFragmentProvider;

    public ChannelVideoListFragmentModule_ProvideArgsFactory(ChannelVideoListFragmentModule module, Provider<ChannelVideoListFragment> channelVideoListFragmentProvider) {
        this.module = module;
        this.channelVideoListFragmentProvider = channelVideoListFragmentProvider;
    }

    @Override
    public Bundle get() {
        return provideArgs(this.module, this.channelVideoListFragmentProvider.get());
    }

    public static ChannelVideoListFragmentModule_ProvideArgsFactory create(ChannelVideoListFragmentModule module, Provider<ChannelVideoListFragment> channelVideoListFragmentProvider) {
        return new ChannelVideoListFragmentModule_ProvideArgsFactory(module, channelVideoListFragmentProvider);
    }

    /**
     * Static path for callers that already hold the fragment.
     */
    public static Bundle provideArgs(ChannelVideoListFragmentModule channelVideoListFragmentModule, ChannelVideoListFragment channelVideoListFragment) {
        return Preconditions.checkNotNullFromProvides(channelVideoListFragmentModule.provideArgs(channelVideoListFragment));
    }
}
