/*
 * Registers the injector for DropCampaignFragment. Its subcomponent installs
 * DropCampaignFragmentModule and DropCampaignModule, so their bindings apply only within the graph
 * built for one injection.
 */
package tv.twitch.android.feature.drops.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import tv.twitch.android.feature.drops.campaign.details.DropCampaignFragment;

@Module(subcomponents = DropsFragmentBindingModule_ContributeDropCampaignFragment.DropCampaignFragmentSubcomponent.class)
public abstract class DropsFragmentBindingModule_ContributeDropCampaignFragment {
  /**
   * Never called; Dagger reads the module without instantiating it.
   */
  private DropsFragmentBindingModule_ContributeDropCampaignFragment() {
  }

  /**
   * The class key must match the fragment's runtime class exactly for the dispatching injector to
   * pick this factory.
   */
  @Binds
  @IntoMap
  @ClassKey(DropCampaignFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      DropCampaignFragmentSubcomponent.Factory factory);

  /**
   * Injector for DropCampaignFragment; it declares no members beyond AndroidInjector.
   */
  @Subcomponent(modules = {DropCampaignFragmentModule.class, DropCampaignModule.class})
  public interface DropCampaignFragmentSubcomponent extends AndroidInjector<DropCampaignFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<DropCampaignFragment> {
    }
  }
}
