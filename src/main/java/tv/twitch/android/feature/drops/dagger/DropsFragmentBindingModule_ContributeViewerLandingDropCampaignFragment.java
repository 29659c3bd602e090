/*
 * Registers a dagger.android subcomponent for ViewerLandingDropCampaignFragment, which installs
 * ViewerLandingDropCampaignFragmentModule and DropCampaignModule, and binds that subcomponent's
 * factory into the map keyed by fragment class, where an injector for the fragment is looked up.
 */
package tv.twitch.android.feature.drops.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import tv.twitch.android.feature.drops.campaign.details.ViewerLandingDropCampaignFragment;

/**
 * Naming the subcomponent here makes it a child of whatever component installs this module, so it
 * can also use that component's bindings.
 */
@Module(subcomponents = DropsFragmentBindingModule_ContributeViewerLandingDropCampaignFragment.ViewerLandingDropCampaignFragmentSubcomponent.class)
public abstract class DropsFragmentBindingModule_ContributeViewerLandingDropCampaignFragment {
  /**
   * The module only declares bindings and is never instantiated.
   */
  private DropsFragmentBindingModule_ContributeViewerLandingDropCampaignFragment() {
  }

  @Binds
  @IntoMap
  @ClassKey(ViewerLandingDropCampaignFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ViewerLandingDropCampaignFragmentSubcomponent.Factory factory);

  /**
   * Injector for ViewerLandingDropCampaignFragment; it adds nothing beyond AndroidInjector.
   */
  @Subcomponent(modules = {ViewerLandingDropCampaignFragmentModule.class, DropCampaignModule.class})
  public interface ViewerLandingDropCampaignFragmentSubcomponent extends AndroidInjector<ViewerLandingDropCampaignFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ViewerLandingDropCampaignFragment> {
    }
  }
}
