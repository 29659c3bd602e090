/*
 * Registers a dagger.android subcomponent for ViewerLandingGameCampaignsFragment, which installs
 * ViewerLandingGameCampaignFragmentModule and DropCampaignModule, and binds its factory into the
 * map keyed by fragment class.
 */
package tv.twitch.android.feature.drops.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import tv.twitch.android.feature.drops.campaign.gameCampaigns.ViewerLandingGameCampaignsFragment;

@Module(subcomponents = DropsFragmentBindingModule_ContributeViewerLandingGameCampaignsFragment.ViewerLandingGameCampaignsFragmentSubcomponent.class)
public abstract class DropsFragmentBindingModule_ContributeViewerLandingGameCampaignsFragment {
  private DropsFragmentBindingModule_ContributeViewerLandingGameCampaignsFragment() {
  }

  /**
   * An injector lookup for ViewerLandingGameCampaignsFragment returns this factory, because the
   * fragment class is the map key.
   */
  @Binds
  @IntoMap
  @ClassKey(ViewerLandingGameCampaignsFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ViewerLandingGameCampaignsFragmentSubcomponent.Factory factory);

  /**
   * Injector for ViewerLandingGameCampaignsFragment; it adds nothing beyond AndroidInjector.
   */
  @Subcomponent(modules = {ViewerLandingGameCampaignFragmentModule.class, DropCampaignModule.class})
  public interface ViewerLandingGameCampaignsFragmentSubcomponent extends AndroidInjector<ViewerLandingGameCampaignsFragment> {
    // Takes the fragment instance and yields the subcomponent that injects it.
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ViewerLandingGameCampaignsFragment> {
    }
  }
}
