package tv.twitch.android.shared.clip.chooser.panel.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.user.TwitchAccountManager;
import tv.twitch.android.models.channel.ChannelInfo;

public final class ClipChooserPanelDialogFragmentModule_ProvideChannelInfoFactory implements Factory<ChannelInfo> {
  public static ChannelInfo provideChannelInfo(ClipChooserPanelDialogFragmentModule instance,
      TwitchAccountManager twitchAccountManager) {
    // Throws NullPointerException if the module method returns null, so the module must always
    // produce a ChannelInfo.
    return Preconditions.checkNotNullFromProvides(instance.provideChannelInfo(twitchAccountManager));
  }
}
