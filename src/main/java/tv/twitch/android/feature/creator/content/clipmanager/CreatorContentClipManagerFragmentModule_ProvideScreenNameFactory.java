package tv.twitch.android.feature.creator.content.clipmanager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CreatorContentClipManagerFragmentModule_ProvideScreenNameFactory implements Factory<String>
{
  /**
   * A null screen name is rejected at provision time.
   */
  public static String provideScreenName(CreatorContentClipManagerFragmentModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideScreenName());
  }
}
