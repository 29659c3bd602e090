/*
 * Declares the injector subcomponent for MeowStandardGiftSubscriptionDialogFragment and binds that
 * subcomponent's factory into dagger-android's map, keyed by the fragment's class. Injecting the
 * fragment looks up MeowStandardGiftSubscriptionDialogFragment.class and gets a subcomponent built
 * with MeowStandardGiftSubscriptionDialogFragmentModule. Listing the subcomponent in @Module lets
 * any component that includes this module create it.
 */
package tv.twitch.android.shared.subscriptions.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import tv.twitch.android.shared.subscriptions.gift.meow.single_gifting.MeowStandardGiftSubscriptionDialogFragment;

@Module(subcomponents = MeowStandardGiftSubscriptionDialogFragmentBindingModule_ContributeMeowStandardGiftSubscriptionDialogFragment.MeowStandardGiftSubscriptionDialogFragmentSubcomponent.class)
public abstract class MeowStandardGiftSubscriptionDialogFragmentBindingModule_ContributeMeowStandardGiftSubscriptionDialogFragment {
  /**
   * The private constructor keeps other code from instantiating this holder of declarations.
   */
  private MeowStandardGiftSubscriptionDialogFragmentBindingModule_ContributeMeowStandardGiftSubscriptionDialogFragment() {
  }

  /**
   * Adds the subcomponent factory to the map under the fragment's class. A second binding with the
   * same key in one component is a Dagger error.
   */
  @Binds
  @IntoMap
  @ClassKey(MeowStandardGiftSubscriptionDialogFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      MeowStandardGiftSubscriptionDialogFragmentSubcomponent.Factory factory);

  /**
   * Injector subcomponent that dagger-android uses to inject a
   * MeowStandardGiftSubscriptionDialogFragment instance; it adds no members of its own.
   */
  @Subcomponent(modules = MeowStandardGiftSubscriptionDialogFragmentModule.class)
  public interface MeowStandardGiftSubscriptionDialogFragmentSubcomponent extends AndroidInjector<MeowStandardGiftSubscriptionDialogFragment> {
    /**
     * Dagger implements this factory; create(instance) builds a subcomponent bound to that
     * fragment instance.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MeowStandardGiftSubscriptionDialogFragment> {
    }
  }
}
