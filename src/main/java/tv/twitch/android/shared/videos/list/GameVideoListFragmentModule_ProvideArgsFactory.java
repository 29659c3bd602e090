/*
 * Supplies the fragment's argument Bundle to the graph. get() takes the GameVideoListFragment from
 * its provider and passes it to GameVideoListFragmentModule.provideArgs, and the static provide
 * method turns a null result into a NullPointerException.
 */
package tv.twitch.android.shared.videos.list;

import android.os.Bundle;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GameVideoListFragmentModule_ProvideArgsFactory implements Factory<Bundle> {
  private final GameVideoListFragmentModule module;
  private final Provider<GameVideoListFragment> fragmentProvider;

  public GameVideoListFragmentModule_ProvideArgsFactory(GameVideoListFragmentModule module, Provider<GameVideoListFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public Bundle get() {
    return provideArgs(this.module, this.fragmentProvider.get());
  }

  public static GameVideoListFragmentModule_ProvideArgsFactory create(GameVideoListFragmentModule module, Provider<GameVideoListFragment> fragmentProvider) {
    return new GameVideoListFragmentModule_ProvideArgsFactory(module, fragmentProvider);
  }

  /**
   * Used by get(), and callable without a factory instance; how the Bundle is read from the
   * fragment is left entirely to the module.
   */
  public static Bundle provideArgs(GameVideoListFragmentModule instance, GameVideoListFragment fragment) {
    return Preconditions.checkNotNullFromProvides(instance.provideArgs(fragment));
  }
}
