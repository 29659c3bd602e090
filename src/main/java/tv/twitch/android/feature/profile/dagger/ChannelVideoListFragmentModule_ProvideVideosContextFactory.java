/*
 * Derives a VideoListPresenter.VideosContext from a Bundle: get() takes the Bundle from its
 * provider, and the module's provideVideosContext turns it into the context. The factory only adds
 * the non-null check, so a Bundle that yields no context fails injection with
 * NullPointerException.
 */
package tv.twitch.android.feature.profile.dagger;

import android.os.Bundle;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.shared.videos.list.VideoListPresenter;

public final class ChannelVideoListFragmentModule_ProvideVideosContextFactory implements Factory<VideoListPresenter.VideosContext> {
    private final ChannelVideoListFragmentModule module;
    private final Provider<Bundle> bundleProvider;

    public ChannelVideoListFragmentModule_ProvideVideosContextFactory(ChannelVideoListFragmentModule module, Provider<Bundle> bundleProvider) {
        this.module = module;
        this.bundleProvider = bundleProvider;
    }

    @Override
    public VideoListPresenter.VideosContext get() {
        // The Bundle is requested on each call, so a later get() sees whatever Bundle the provider
        // returns at that time.
        return provideVideosContext(this.module, this.bundleProvider.get());
    }

    public static ChannelVideoListFragmentModule_ProvideVideosContextFactory create(ChannelVideoListFragmentModule module, Provider<Bundle> bundleProvider) {
        return new ChannelVideoListFragmentModule_ProvideVideosContextFactory(module, bundleProvider);
    }

    public static VideoListPresenter.VideosContext provideVideosContext(ChannelVideoListFragmentModule channelVideoListFragmentModule, Bundle bundle) {
        return Preconditions.checkNotNullFromProvides(channelVideoListFragmentModule.provideVideosContext(bundle));
    }
}
