package tv.twitch.android.shared.videos.list;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the game name derived from the fragment; null is rejected at provision time.
 */
public final class GameVideoListFragmentModule_ProvideGameNameFactory implements Factory<String> {
  public static String provideGameName(GameVideoListFragmentModule instance,
      GameVideoListFragment fragment) {
    return Preconditions.checkNotNullFromProvides(instance.provideGameName(fragment));
  }
}
