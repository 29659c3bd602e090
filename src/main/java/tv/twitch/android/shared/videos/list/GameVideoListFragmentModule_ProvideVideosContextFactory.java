package tv.twitch.android.shared.videos.list;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the presenter's videos context from the module, with a null result rejected here.
 */
public final class GameVideoListFragmentModule_ProvideVideosContextFactory implements Factory<VideoListPresenter.VideosContext> {
  public static VideoListPresenter.VideosContext provideVideosContext(GameVideoListFragmentModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideVideosContext());
  }
}
