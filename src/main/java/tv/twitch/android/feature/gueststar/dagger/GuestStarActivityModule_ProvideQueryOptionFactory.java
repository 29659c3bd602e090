/*
 * Builds the QueryOption from the current FragmentActivity through the held
 * GuestStarActivityModule, in the same way as the entry-point factory.
 */
package tv.twitch.android.feature.gueststar.dagger;

import androidx.fragment.app.FragmentActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.shared.gueststar.QueryOption;

public final class GuestStarActivityModule_ProvideQueryOptionFactory implements Factory<QueryOption> {
  private final GuestStarActivityModule module;

  private final Provider<FragmentActivity> activityProvider;

  public GuestStarActivityModule_ProvideQueryOptionFactory(GuestStarActivityModule module,
      Provider<FragmentActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public QueryOption get() {
    // No value is cached here: each call fetches the activity again and calls the module again.
    return provideQueryOption(module, activityProvider.get());
  }

  /**
   * A null from the module method ends in a NullPointerException.
   */
  public static QueryOption provideQueryOption(GuestStarActivityModule instance,
      FragmentActivity activity) {
    return Preconditions.checkNotNullFromProvides(instance.provideQueryOption(activity));
  }
}
