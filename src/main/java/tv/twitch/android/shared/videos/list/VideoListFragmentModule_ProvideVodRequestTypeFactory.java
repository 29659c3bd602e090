/*
 * Supplies the VodRequestType from the fragment's argument Bundle. get() fetches the Bundle on
 * every call and passes it to VideoListFragmentModule.provideVodRequestType. A null type fails
 * here, so VideoListFragment's type checks never receive a null from this path.
 */
package tv.twitch.android.shared.videos.list;

import android.os.Bundle;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.models.player.VodRequestType;

public final class VideoListFragmentModule_ProvideVodRequestTypeFactory implements Factory<VodRequestType> {
  private final VideoListFragmentModule module;
  private final Provider<Bundle> argsProvider;

  public VideoListFragmentModule_ProvideVodRequestTypeFactory(VideoListFragmentModule module, Provider<Bundle> argsProvider) {
    this.module = module;
    this.argsProvider = argsProvider;
  }

  @Override
  public VodRequestType get() {
    return provideVodRequestType(this.module, this.argsProvider.get());
  }

  public static VideoListFragmentModule_ProvideVodRequestTypeFactory create(VideoListFragmentModule module, Provider<Bundle> argsProvider) {
    return new VideoListFragmentModule_ProvideVodRequestTypeFactory(module, argsProvider);
  }

  public static VodRequestType provideVodRequestType(VideoListFragmentModule instance, Bundle args) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns no type.
    return Preconditions.checkNotNullFromProvides(instance.provideVodRequestType(args));
  }
}
