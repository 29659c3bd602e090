/*
 * Supplies the game name String for the game video list. get() fetches the fragment from its
 * provider on every call and asks GameVideoListFragmentModule for the name, and a null name is
 * rejected before it reaches any consumer.
 */
package tv.twitch.android.shared.videos.list;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GameVideoListFragmentModule_ProvideGameNameFactory implements Factory<String> {
  private final GameVideoListFragmentModule module;
  private final Provider<GameVideoListFragment> fragmentProvider;

  public GameVideoListFragmentModule_ProvideGameNameFactory(GameVideoListFragmentModule module, Provider<GameVideoListFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public String get() {
    return provideGameName(this.module, this.fragmentProvider.get());
  }

  public static GameVideoListFragmentModule_ProvideGameNameFactory create(GameVideoListFragmentModule module, Provider<GameVideoListFragment> fragmentProvider) {
    return new GameVideoListFragmentModule_ProvideGameNameFactory(module, fragmentProvider);
  }

  public static String provideGameName(GameVideoListFragmentModule instance,
      GameVideoListFragment fragment) {
    // A null name from the module fails here with a NullPointerException instead of being injected
    // as null.
    return Preconditions.checkNotNullFromProvides(instance.provideGameName(fragment));
  }
}
