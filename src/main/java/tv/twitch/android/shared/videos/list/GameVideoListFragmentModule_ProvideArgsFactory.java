package tv.twitch.android.shared.videos.list;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the fragment's argument Bundle; a null Bundle fails here rather than later in dependent
 * providers.
 */
public final class GameVideoListFragmentModule_ProvideArgsFactory implements Factory<Bundle> {
  public static Bundle provideArgs(GameVideoListFragmentModule instance, GameVideoListFragment fragment) {
    return Preconditions.checkNotNullFromProvides(instance.provideArgs(fragment));
  }
}
