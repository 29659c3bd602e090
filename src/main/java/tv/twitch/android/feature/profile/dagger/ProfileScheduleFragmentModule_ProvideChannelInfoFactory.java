/*
 * Produces a ChannelInfo by passing a Bundle to ProfileScheduleFragmentModule.provideChannelInfo
 * on each get(). The same Bundle reference given at construction is passed on every call.
 */
package tv.twitch.android.feature.profile.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.models.channel.ChannelInfo;

public final class ProfileScheduleFragmentModule_ProvideChannelInfoFactory implements Factory<ChannelInfo> {
  private final ProfileScheduleFragmentModule module;
  private final Bundle bundle;

  public ProfileScheduleFragmentModule_ProvideChannelInfoFactory(ProfileScheduleFragmentModule module,
      Bundle bundle) {
    this.module = module;
    this.bundle = bundle;
  }

  @Override
  public ChannelInfo get() {
    return provideChannelInfo(module, bundle);
  }

  public static ChannelInfo provideChannelInfo(ProfileScheduleFragmentModule instance,
      Bundle bundle) {
    // Throws a NullPointerException if the module yields null for this Bundle.
    return Preconditions.checkNotNullFromProvides(instance.provideChannelInfo(bundle));
  }
}
