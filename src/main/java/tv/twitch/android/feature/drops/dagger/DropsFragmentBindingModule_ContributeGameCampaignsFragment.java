/*
 * Registers GameCampaignsFragment with dagger.android. Its subcomponent installs
 * GameCampaignFragmentModule and DropCampaignModule; DropCampaignModule is also installed in the
 * drop campaign screens' subcomponents.
 */
package tv.twitch.android.feature.drops.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import tv.twitch.android.feature.drops.campaign.gameCampaigns.GameCampaignsFragment;

@Module(subcomponents = DropsFragmentBindingModule_ContributeGameCampaignsFragment.GameCampaignsFragmentSubcomponent.class)
public abstract class DropsFragmentBindingModule_ContributeGameCampaignsFragment {
  private DropsFragmentBindingModule_ContributeGameCampaignsFragment() {
  }

  /**
   * Keyed by GameCampaignsFragment only; ViewerLandingGameCampaignsFragment gets its own entry
   * through DropsFragmentBindingModule.
   */
  @Binds
  @IntoMap
  @ClassKey(GameCampaignsFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      GameCampaignsFragmentSubcomponent.Factory factory);

  /**
   * Injector for GameCampaignsFragment; it adds nothing beyond AndroidInjector.
   */
  @Subcomponent(modules = {GameCampaignFragmentModule.class, DropCampaignModule.class})
  public interface GameCampaignsFragmentSubcomponent extends AndroidInjector<GameCampaignsFragment> {
    // create binds the fragment instance into the subcomponent before its members are injected.
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<GameCampaignsFragment> {
    }
  }
}
