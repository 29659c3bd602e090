/*
 * Supplies a schedule id String for a ScheduleDetailFragment by passing the fragment captured at
 * construction to ScheduleDetailFragmentModule.provideScheduleId on every get(). The module
 * decides where the id comes from; this class only forwards the call.
 */
package tv.twitch.android.feature.profile.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.feature.profile.schedule.ScheduleDetailFragment;

public final class ScheduleDetailFragmentModule_ProvideScheduleIdFactory implements Factory<String> {
  private final ScheduleDetailFragmentModule module;
  private final ScheduleDetailFragment scheduleDetailFragment;

  public ScheduleDetailFragmentModule_ProvideScheduleIdFactory(ScheduleDetailFragmentModule module,
      ScheduleDetailFragment scheduleDetailFragment) {
    this.module = module;
    this.scheduleDetailFragment = scheduleDetailFragment;
  }

  @Override
  public String get() {
    return provideScheduleId(module, scheduleDetailFragment);
  }

  public static String provideScheduleId(ScheduleDetailFragmentModule instance,
      ScheduleDetailFragment scheduleDetailFragment) {
    // If the module yields null for the fragment, a NullPointerException is thrown here, so the id
    // handed out is never null.
    return Preconditions.checkNotNullFromProvides(instance.provideScheduleId(scheduleDetailFragment));
  }
}
