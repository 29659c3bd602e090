/*
 * Supplies the stream info screen's medium String from a Bundle through the module's
 * provideMedium. The Bundle is resolved on every get(), and the module is called each time.
 */
package tv.twitch.android.shared.creator.stream.info;

import android.os.Bundle;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StreamInfoFragmentModule_ProvideMediumFactory implements Factory<String> {
  private final StreamInfoFragmentModule module;
  private final Provider<Bundle> bundleProvider;

  public StreamInfoFragmentModule_ProvideMediumFactory(StreamInfoFragmentModule module, Provider<Bundle> bundleProvider) {
    this.module = module;
    this.bundleProvider = bundleProvider;
  }

  @Override
  public String get() {
    return provideMedium(this.module, this.bundleProvider.get());
  }

  public static StreamInfoFragmentModule_ProvideMediumFactory create(StreamInfoFragmentModule module, Provider<Bundle> bundleProvider) {
    return new StreamInfoFragmentModule_ProvideMediumFactory(module, bundleProvider);
  }

  /**
   * A null medium throws NullPointerException via checkNotNullFromProvides; any non-null string is
   * passed on as is.
   */
  public static String provideMedium(StreamInfoFragmentModule module, Bundle bundle) {
    return Preconditions.checkNotNullFromProvides(module.provideMedium(bundle));
  }
}
