/*
 * Builds the GuestStarGuestEntryPoint by handing the current FragmentActivity to the
 * GuestStarActivityModule instance held here, and fails on a null result.
 */
package tv.twitch.android.feature.gueststar.dagger;

import androidx.fragment.app.FragmentActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.shared.gueststar.pub.analytics.GuestStarGuestEntryPoint;

public final class GuestStarActivityModule_ProvideGuestEntryPointFactory implements Factory<GuestStarGuestEntryPoint> {
  /**
   * Module instance fixed at construction; every get() calls into it, so any state it keeps is
   * shared across calls.
   */
  private final GuestStarActivityModule module;

  private final Provider<FragmentActivity> activityProvider;

  public GuestStarActivityModule_ProvideGuestEntryPointFactory(GuestStarActivityModule module,
      Provider<FragmentActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public GuestStarGuestEntryPoint get() {
    return provideGuestEntryPoint(module, activityProvider.get());
  }

  /**
   * Throws a NullPointerException when the module method returns null.
   */
  public static GuestStarGuestEntryPoint provideGuestEntryPoint(GuestStarActivityModule instance,
      FragmentActivity activity) {
    return Preconditions.checkNotNullFromProvides(instance.provideGuestEntryPoint(activity));
  }
}
