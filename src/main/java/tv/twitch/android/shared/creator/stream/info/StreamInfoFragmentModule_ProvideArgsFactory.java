package tv.twitch.android.shared.creator.stream.info;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StreamInfoFragmentModule_ProvideArgsFactory implements Factory<Bundle> {
  /**
   * Takes the arguments from the fragment; a null bundle is rejected here, before any factory that
   * reads from it runs.
   */
  public static Bundle provideArgs(StreamInfoFragmentModule module, StreamInfoFragment instance) {
    return Preconditions.checkNotNullFromProvides(module.provideArgs(instance));
  }
}
