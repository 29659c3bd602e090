package tv.twitch.android.feature.creator.content.clips;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.shared.creator.clips.list.models.ListConfig;

public final class CreatorContentClipsFragmentModule_ProvideCreatorClipsListConfigFactory implements Factory<ListConfig>
{
  /**
   * A null list config is rejected at provision time.
   */
  public static ListConfig provideCreatorClipsListConfig(CreatorContentClipsFragmentModule instance
      ) {
    return Preconditions.checkNotNullFromProvides(instance.provideCreatorClipsListConfig());
  }
}
