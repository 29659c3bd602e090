package tv.twitch.android.shared.creator.stream.info;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StreamInfoFragmentModule_ProvideScreenNameFactory implements Factory<String> {
  /**
   * Fails at injection time with a null pointer error if the module returns null.
   */
  public static String provideScreenName(StreamInfoFragmentModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideScreenName());
  }
}
