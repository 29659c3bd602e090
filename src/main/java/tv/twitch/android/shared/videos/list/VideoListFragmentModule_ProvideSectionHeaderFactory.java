/*
 * Supplies the section header String from the fragment arguments. get() reads the Bundle from its
 * provider on every call and hands it to VideoListFragmentModule.provideSectionHeader, and a null
 * header is rejected with a NullPointerException.
 */
package tv.twitch.android.shared.videos.list;

import android.os.Bundle;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VideoListFragmentModule_ProvideSectionHeaderFactory implements Factory<String> {
  private final VideoListFragmentModule module;
  private final Provider<Bundle> argsProvider;

  public VideoListFragmentModule_ProvideSectionHeaderFactory(VideoListFragmentModule module, Provider<Bundle> argsProvider) {
    this.module = module;
    this.argsProvider = argsProvider;
  }

  @Override
  public String get() {
    return provideSectionHeader(this.module, this.argsProvider.get());
  }

  public static VideoListFragmentModule_ProvideSectionHeaderFactory create(VideoListFragmentModule module, Provider<Bundle> argsProvider) {
    return new VideoListFragmentModule_ProvideSectionHeaderFactory(module, argsProvider);
  }

  public static String provideSectionHeader(VideoListFragmentModule instance, Bundle args) {
    // How the header is read from the Bundle, and what happens when it is absent, is decided by
    // the module; this method only guards against a null result.
    return Preconditions.checkNotNullFromProvides(instance.provideSectionHeader(args));
  }
}
