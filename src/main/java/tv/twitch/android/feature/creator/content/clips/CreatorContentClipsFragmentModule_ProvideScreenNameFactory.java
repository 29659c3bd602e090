package tv.twitch.android.feature.creator.content.clips;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CreatorContentClipsFragmentModule_ProvideScreenNameFactory implements Factory<String>
{
  /**
   * A null screen name is rejected at provision time.
   */
  public static String provideScreenName(CreatorContentClipsFragmentModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideScreenName());
  }
}
