/*
 * Supplies a ChannelInfo for injection by having ClipChooserPanelDialogFragmentModule build it
 * from a TwitchAccountManager. The constructor or create() keeps the module and a provider of the
 * account manager. Each get() pulls a manager from that provider and passes it to the static
 * provideChannelInfo, which calls the module and refuses a null result.
 */
package tv.twitch.android.shared.clip.chooser.panel.dagger;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.user.TwitchAccountManager;
import tv.twitch.android.models.channel.ChannelInfo;

public final class ClipChooserPanelDialogFragmentModule_ProvideChannelInfoFactory implements Factory<ChannelInfo> {
  private final ClipChooserPanelDialogFragmentModule module;
  private final Provider<TwitchAccountManager> twitchAccountManagerProvider;

  public ClipChooserPanelDialogFragmentModule_ProvideChannelInfoFactory(ClipChooserPanelDialogFragmentModule module, Provider<TwitchAccountManager> twitchAccountManagerProvider) {
    this.module = module;
    this.twitchAccountManagerProvider = twitchAccountManagerProvider;
  }

  @Override
  public ChannelInfo get() {
    // The provider is asked for the account manager on every get(), not once at construction, so
    // each call uses whatever that provider returns at that moment.
    return provideChannelInfo(this.module, this.twitchAccountManagerProvider.get());
  }

  public static ClipChooserPanelDialogFragmentModule_ProvideChannelInfoFactory create(ClipChooserPanelDialogFragmentModule module, Provider<TwitchAccountManager> twitchAccountManagerProvider) {
    return new ClipChooserPanelDialogFragmentModule_ProvideChannelInfoFactory(module, twitchAccountManagerProvider);
  }

  public static ChannelInfo provideChannelInfo(ClipChooserPanelDialogFragmentModule instance,
      TwitchAccountManager twitchAccountManager) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null ChannelInfo never reaches the code that asked for one.
    return Preconditions.checkNotNullFromProvides(instance.provideChannelInfo(twitchAccountManager));
  }
}
