/*
 * Supplies the stream info screen's content String by passing the Bundle from its provider to the
 * module's provideContent. Every get() resolves the Bundle and calls the module again.
 */
package tv.twitch.android.shared.creator.stream.info;

import android.os.Bundle;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StreamInfoFragmentModule_ProvideContentFactory implements Factory<String> {
  private final StreamInfoFragmentModule module;
  private final Provider<Bundle> bundleProvider;

  public StreamInfoFragmentModule_ProvideContentFactory(StreamInfoFragmentModule module, Provider<Bundle> bundleProvider) {
    this.module = module;
    this.bundleProvider = bundleProvider;
  }

  @Override
  public String get() {
    return provideContent(this.module, this.bundleProvider.get());
  }

  public static StreamInfoFragmentModule_ProvideContentFactory create(StreamInfoFragmentModule module, Provider<Bundle> bundleProvider) {
    return new StreamInfoFragmentModule_ProvideContentFactory(module, bundleProvider);
  }

  /**
   * Null from the module throws NullPointerException; the Bundle itself is not checked here.
   */
  public static String provideContent(StreamInfoFragmentModule module, Bundle bundle) {
    return Preconditions.checkNotNullFromProvides(module.provideContent(bundle));
  }
}
