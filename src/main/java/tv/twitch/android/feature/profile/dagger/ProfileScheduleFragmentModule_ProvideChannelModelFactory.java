/*
 * Produces a ChannelModel by giving the Bundle held since construction to
 * ProfileScheduleFragmentModule.provideChannelModel each time get() runs. The same Bundle
 * reference is used for every call.
 */
package tv.twitch.android.feature.profile.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.models.channel.ChannelModel;

public final class ProfileScheduleFragmentModule_ProvideChannelModelFactory implements Factory<ChannelModel> {
  private final ProfileScheduleFragmentModule module;
  private final Bundle bundle;

  public ProfileScheduleFragmentModule_ProvideChannelModelFactory(ProfileScheduleFragmentModule module,
      Bundle bundle) {
    this.module = module;
    this.bundle = bundle;
  }

  @Override
  public ChannelModel get() {
    return provideChannelModel(module, bundle);
  }

  public static ChannelModel provideChannelModel(ProfileScheduleFragmentModule instance,
      Bundle bundle) {
    // Null from the module is turned into a NullPointerException rather than returned.
    return Preconditions.checkNotNullFromProvides(instance.provideChannelModel(bundle));
  }
}
