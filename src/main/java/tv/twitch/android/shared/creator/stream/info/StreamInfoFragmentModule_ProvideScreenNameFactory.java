/*
 * Exposes the stream info module's provideScreenName String to Dagger, calling the module on every
 * get() without keeping the result.
 */
package tv.twitch.android.shared.creator.stream.info;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StreamInfoFragmentModule_ProvideScreenNameFactory implements Factory<String> {
  private final StreamInfoFragmentModule module;

  public StreamInfoFragmentModule_ProvideScreenNameFactory(StreamInfoFragmentModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideScreenName(this.module);
  }

  public static StreamInfoFragmentModule_ProvideScreenNameFactory create(StreamInfoFragmentModule module) {
    return new StreamInfoFragmentModule_ProvideScreenNameFactory(module);
  }

  /**
   * Fails with NullPointerException when the module returns null.
   */
  public static String provideScreenName(StreamInfoFragmentModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideScreenName());
  }
}
