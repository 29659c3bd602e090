/*
 * Supplies the VideosContext for the game video list directly from GameVideoListFragmentModule. It
 * has no other dependencies, so the value depends only on the module instance, and each get() call
 * asks the module again.
 */
package tv.twitch.android.shared.videos.list;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GameVideoListFragmentModule_ProvideVideosContextFactory implements Factory<VideoListPresenter.VideosContext> {
  private final GameVideoListFragmentModule module;

  public GameVideoListFragmentModule_ProvideVideosContextFactory(GameVideoListFragmentModule module) {
    this.module = module;
  }

  @Override
  public VideoListPresenter.VideosContext get() {
    return provideVideosContext(this.module);
  }

  public static GameVideoListFragmentModule_ProvideVideosContextFactory create(GameVideoListFragmentModule module) {
    return new GameVideoListFragmentModule_ProvideVideosContextFactory(module);
  }

  public static VideoListPresenter.VideosContext provideVideosContext(GameVideoListFragmentModule instance) {
    // A null context from the module throws a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideVideosContext());
  }
}
