package tv.twitch.android.core.fragments.di;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for the fragment arguments bundle from CoreFragmentModule.
 */
public final class CoreFragmentModule_ProvideNonNullArgumentsBundleFactory implements Factory<Bundle> {
  public static Bundle provideNonNullArgumentsBundle(CoreFragmentModule instance,
      Fragment fragment) {
    // A null from the module method fails here rather than being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideNonNullArgumentsBundle(fragment));
  }
}
