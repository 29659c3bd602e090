/*
 * Hands out a page-name String taken from the stored module. get forwards to the static
 * providePageName, which any caller holding a module can also use without building this factory.
 */
package tv.twitch.android.settings.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChannelRecommendationsSettingsFragmentModule_ProvidePageNameFactory implements Factory<String> {
  private final ChannelRecommendationsSettingsFragmentModule module;

  public ChannelRecommendationsSettingsFragmentModule_ProvidePageNameFactory(ChannelRecommendationsSettingsFragmentModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return providePageName(module);
  }

  public static ChannelRecommendationsSettingsFragmentModule_ProvidePageNameFactory create(ChannelRecommendationsSettingsFragmentModule module) {
    return new ChannelRecommendationsSettingsFragmentModule_ProvidePageNameFactory(module);
  }

    public static String providePageName(ChannelRecommendationsSettingsFragmentModule channelRecommendationsSettingsFragmentModule) {
        // The module's answer passes through a null check that throws a NullPointerException
        // instead of letting null reach an injection site.
        return Preconditions.checkNotNullFromProvides(channelRecommendationsSettingsFragmentModule.providePageName());
    }
}
