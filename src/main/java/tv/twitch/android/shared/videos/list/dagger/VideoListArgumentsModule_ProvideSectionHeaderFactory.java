/*
 * Supplies the section header String for a video list by passing the argument Bundle to
 * VideoListArgumentsModule. The Bundle is fetched on every get() call, and a null header throws
 * before it is injected.
 */
package tv.twitch.android.shared.videos.list.dagger;

import android.os.Bundle;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VideoListArgumentsModule_ProvideSectionHeaderFactory implements Factory<String> {
  private final VideoListArgumentsModule module;
  private final Provider<Bundle> argsProvider;

  public VideoListArgumentsModule_ProvideSectionHeaderFactory(VideoListArgumentsModule module, Provider<Bundle> argsProvider) {
    this.module = module;
    this.argsProvider = argsProvider;
  }

  @Override
  public String get() {
    return provideSectionHeader(this.module, this.argsProvider.get());
  }

  public static VideoListArgumentsModule_ProvideSectionHeaderFactory create(VideoListArgumentsModule module, Provider<Bundle> argsProvider) {
    return new VideoListArgumentsModule_ProvideSectionHeaderFactory(module, argsProvider);
  }

  public static String provideSectionHeader(VideoListArgumentsModule instance, Bundle args) {
    // Callable without a factory instance; the module decides how the header is read, and this
    // method only adds the null check.
    return Preconditions.checkNotNullFromProvides(instance.provideSectionHeader(args));
  }
}
