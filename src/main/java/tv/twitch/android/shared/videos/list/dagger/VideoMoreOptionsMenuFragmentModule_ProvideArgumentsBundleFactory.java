package tv.twitch.android.shared.videos.list.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.shared.videos.list.optionsmenu.VideoMoreOptionsMenuFragment;

/**
 * Extracts the options menu arguments from the fragment; a null bundle fails provision instead of
 * reaching the menu code.
 */
public final class VideoMoreOptionsMenuFragmentModule_ProvideArgumentsBundleFactory implements Factory<VideoMoreOptionsMenuFragment.FragmentArgumentsBundle> {
  public static VideoMoreOptionsMenuFragment.FragmentArgumentsBundle provideArgumentsBundle(
      VideoMoreOptionsMenuFragmentModule instance, VideoMoreOptionsMenuFragment fragment) {
    return Preconditions.checkNotNullFromProvides(instance.provideArgumentsBundle(fragment));
  }
}
