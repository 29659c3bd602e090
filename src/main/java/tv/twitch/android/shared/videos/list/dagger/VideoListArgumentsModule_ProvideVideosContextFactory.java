package tv.twitch.android.shared.videos.list.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.shared.videos.list.VideoListPresenter;

/**
 * Builds the presenter's videos context from the argument Bundle; a null context from the module
 * throws at provision time.
 */
public final class VideoListArgumentsModule_ProvideVideosContextFactory implements Factory<VideoListPresenter.VideosContext> {
  public static VideoListPresenter.VideosContext provideVideosContext(VideoListArgumentsModule instance, Bundle args) {
    return Preconditions.checkNotNullFromProvides(instance.provideVideosContext(args));
  }
}
