/*
 * Supplies the options menu fragment's FragmentArgumentsBundle to the graph. get() takes the
 * VideoMoreOptionsMenuFragment from its provider on every call and asks
 * VideoMoreOptionsMenuFragmentModule to build the arguments from it. The module must return a
 * value, because a null result throws a NullPointerException.
 */
package tv.twitch.android.shared.videos.list.dagger;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.shared.videos.list.optionsmenu.VideoMoreOptionsMenuFragment;

public final class VideoMoreOptionsMenuFragmentModule_ProvideArgumentsBundleFactory implements Factory<VideoMoreOptionsMenuFragment.FragmentArgumentsBundle> {
  private final VideoMoreOptionsMenuFragmentModule module;
  private final Provider<VideoMoreOptionsMenuFragment> fragmentProvider;

  public VideoMoreOptionsMenuFragmentModule_ProvideArgumentsBundleFactory(VideoMoreOptionsMenuFragmentModule module, Provider<VideoMoreOptionsMenuFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public VideoMoreOptionsMenuFragment.FragmentArgumentsBundle get() {
    return provideArgumentsBundle(this.module, this.fragmentProvider.get());
  }

  public static VideoMoreOptionsMenuFragmentModule_ProvideArgumentsBundleFactory create(VideoMoreOptionsMenuFragmentModule module, Provider<VideoMoreOptionsMenuFragment> fragmentProvider) {
    return new VideoMoreOptionsMenuFragmentModule_ProvideArgumentsBundleFactory(module, fragmentProvider);
  }

  public static VideoMoreOptionsMenuFragment.FragmentArgumentsBundle provideArgumentsBundle(
      VideoMoreOptionsMenuFragmentModule instance, VideoMoreOptionsMenuFragment fragment) {
    // The module reads the arguments from the fragment; this method only forwards the call and
    // null-checks the result, and it can be used directly without a factory instance.
    return Preconditions.checkNotNullFromProvides(instance.provideArgumentsBundle(fragment));
  }
}
