/*
 * Supplies the argument Bundle for the stream info screen: get() fetches the StreamInfoFragment
 * from its provider and passes it to the module's provideArgs. Other factories in this package
 * that take a Provider of Bundle, such as those for the channel info, content and medium, can be
 * satisfied by this binding.
 */
package tv.twitch.android.shared.creator.stream.info;

import android.os.Bundle;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StreamInfoFragmentModule_ProvideArgsFactory implements Factory<Bundle> {
  private final StreamInfoFragmentModule module;
  /**
   * Resolved only inside get(), so the fragment has to be available by the time arguments are
   * first requested.
   */
  private final Provider<StreamInfoFragment> instanceProvider;

  public StreamInfoFragmentModule_ProvideArgsFactory(StreamInfoFragmentModule module, Provider<StreamInfoFragment> instanceProvider) {
    this.module = module;
    this.instanceProvider = instanceProvider;
  }

  @Override
  public Bundle get() {
    return provideArgs(this.module, this.instanceProvider.get());
  }

  public static StreamInfoFragmentModule_ProvideArgsFactory create(StreamInfoFragmentModule module, Provider<StreamInfoFragment> instanceProvider) {
    return new StreamInfoFragmentModule_ProvideArgsFactory(module, instanceProvider);
  }

  /**
   * A null Bundle from the module throws NullPointerException through checkNotNullFromProvides.
   */
  public static Bundle provideArgs(StreamInfoFragmentModule module, StreamInfoFragment instance) {
    return Preconditions.checkNotNullFromProvides(module.provideArgs(instance));
  }
}
