/*
 * Adds the purchase dialog fragment's injector factory to dagger-android's class-keyed map, so
 * injecting that fragment builds a BitsPurchaseDialogFragmentSubcomponent with
 * BitsPurchaseDialogFragmentModule and injects its members.
 */
package tv.twitch.android.shared.bits.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import tv.twitch.android.shared.bits.meow.BitsPurchaseDialogFragment;

@Module(subcomponents = BitsPurchaseDialogFragmentBindingModule_ContributeBitsPurchaseDialogFragment.BitsPurchaseDialogFragmentSubcomponent.class)
public abstract class BitsPurchaseDialogFragmentBindingModule_ContributeBitsPurchaseDialogFragment {
  /**
   * Holds only declarations; the private constructor keeps it from being created.
   */
  private BitsPurchaseDialogFragmentBindingModule_ContributeBitsPurchaseDialogFragment() {
  }

  @Binds
  @IntoMap
  @ClassKey(BitsPurchaseDialogFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      BitsPurchaseDialogFragmentSubcomponent.Factory factory);

  /**
   * Subcomponent that performs member injection into the purchase dialog fragment.
   */
  @Subcomponent(modules = BitsPurchaseDialogFragmentModule.class)
  public interface BitsPurchaseDialogFragmentSubcomponent extends AndroidInjector<BitsPurchaseDialogFragment> {
    /**
     * Dagger implements this factory; binding it into the map is how the fragment's class reaches
     * it.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<BitsPurchaseDialogFragment> {
    }
  }
}
