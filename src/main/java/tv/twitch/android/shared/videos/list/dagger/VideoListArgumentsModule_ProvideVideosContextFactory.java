/*
 * Supplies the VideoListPresenter.VideosContext derived from the argument Bundle by
 * VideoListArgumentsModule. get() fetches the Bundle on every call, so each call asks the module
 * again, and a null context is turned into a NullPointerException.
 */
package tv.twitch.android.shared.videos.list.dagger;

import android.os.Bundle;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.shared.videos.list.VideoListPresenter;

public final class VideoListArgumentsModule_ProvideVideosContextFactory implements Factory<VideoListPresenter.VideosContext> {
  private final VideoListArgumentsModule module;
  private final Provider<Bundle> argsProvider;

  public VideoListArgumentsModule_ProvideVideosContextFactory(VideoListArgumentsModule module, Provider<Bundle> argsProvider) {
    this.module = module;
    this.argsProvider = argsProvider;
  }

  @Override
  public VideoListPresenter.VideosContext get() {
    return provideVideosContext(this.module, this.argsProvider.get());
  }

  public static VideoListArgumentsModule_ProvideVideosContextFactory create(VideoListArgumentsModule module, Provider<Bundle> argsProvider) {
    return new VideoListArgumentsModule_ProvideVideosContextFactory(module, argsProvider);
  }

  public static VideoListPresenter.VideosContext provideVideosContext(VideoListArgumentsModule instance, Bundle args) {
    // Any choice of context from the Bundle's contents happens in the module; this method only
    // forwards the call and guards against null.
    return Preconditions.checkNotNullFromProvides(instance.provideVideosContext(args));
  }
}
