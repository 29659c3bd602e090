package tv.twitch.android.feature.creator.content.clipmanager;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CreatorContentClipManagerFragmentModule_ProvideArgsFactory implements Factory<Bundle>
{
  /**
   * A null Bundle from the module fails here instead of reaching the fragment's graph.
   */
  public static Bundle provideArgs(CreatorContentClipManagerFragmentModule instance,
      CreatorContentClipManagerFragment fragment) {
    return Preconditions.checkNotNullFromProvides(instance.provideArgs(fragment));
  }
}
