/*
 * Supplies the VodRequestType for a video list by handing the argument Bundle to
 * VideoListArgumentsModule. Each get() call fetches the Bundle from its provider and asks the
 * module again, and a missing result throws a NullPointerException.
 */
package tv.twitch.android.shared.videos.list.dagger;

import android.os.Bundle;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.models.player.VodRequestType;

public final class VideoListArgumentsModule_ProvideVodRequestTypeFactory implements Factory<VodRequestType> {
  private final VideoListArgumentsModule module;
  private final Provider<Bundle> argsProvider;

  public VideoListArgumentsModule_ProvideVodRequestTypeFactory(VideoListArgumentsModule module, Provider<Bundle> argsProvider) {
    this.module = module;
    this.argsProvider = argsProvider;
  }

  @Override
  public VodRequestType get() {
    return provideVodRequestType(this.module, this.argsProvider.get());
  }

  public static VideoListArgumentsModule_ProvideVodRequestTypeFactory create(VideoListArgumentsModule module, Provider<Bundle> argsProvider) {
    return new VideoListArgumentsModule_ProvideVodRequestTypeFactory(module, argsProvider);
  }

  public static VodRequestType provideVodRequestType(VideoListArgumentsModule instance, Bundle args) {
    // A null type from the module fails here instead of being injected into a consumer.
    return Preconditions.checkNotNullFromProvides(instance.provideVodRequestType(args));
  }
}
