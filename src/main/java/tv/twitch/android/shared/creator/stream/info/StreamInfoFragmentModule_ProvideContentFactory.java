package tv.twitch.android.shared.creator.stream.info;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StreamInfoFragmentModule_ProvideContentFactory implements Factory<String> {
  /**
   * Read from the argument bundle; a null result is rejected here.
   */
  public static String provideContent(StreamInfoFragmentModule module, Bundle bundle) {
    return Preconditions.checkNotNullFromProvides(module.provideContent(bundle));
  }
}
