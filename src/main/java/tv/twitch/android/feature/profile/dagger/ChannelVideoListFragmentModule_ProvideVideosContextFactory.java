package tv.twitch.android.feature.profile.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.shared.videos.list.VideoListPresenter;

/**
 * Parses the VideosContext from the argument bundle. Missing data must be handled by the module,
 * not by returning null.
 */
public final class ChannelVideoListFragmentModule_ProvideVideosContextFactory implements Factory<VideoListPresenter.VideosContext> {
    public static VideoListPresenter.VideosContext provideVideosContext(ChannelVideoListFragmentModule channelVideoListFragmentModule, Bundle bundle) {
        // Throws a NullPointerException on a null context.
        return Preconditions.checkNotNullFromProvides(channelVideoListFragmentModule.provideVideosContext(bundle));
    }
}
