/*
 * Registers how MatureContentDisclosureBottomSheetFragment gets its members injected through
 * Dagger Android. The subcomponent's factory is bound into the injector map under the fragment's
 * class. When that fragment asks for injection, the dispatching injector finds this factory and
 * builds a subcomponent that includes MatureContentDisclosureBottomSheetFragmentModule, which then
 * fills the fragment's injected fields.
 */
package tv.twitch.android.shared.mature.content.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import tv.twitch.android.shared.mature.content.disclosure.MatureContentDisclosureBottomSheetFragment;

@Module(subcomponents = MatureContentDisclosureFragmentBindingModule_ContributeMatureContentDisclosureBottomSheetFragment.MatureContentDisclosureBottomSheetFragmentSubcomponent.class)
public abstract class MatureContentDisclosureFragmentBindingModule_ContributeMatureContentDisclosureBottomSheetFragment {
  /**
   * The module only declares bindings and is never instantiated.
   */
  private MatureContentDisclosureFragmentBindingModule_ContributeMatureContentDisclosureBottomSheetFragment() {
  }

  /**
   * A class may be a key in this map only once, so a second binding for the same fragment class
   * fails the Dagger graph.
   */
  @Binds
  @IntoMap
  @ClassKey(MatureContentDisclosureBottomSheetFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      MatureContentDisclosureBottomSheetFragmentSubcomponent.Factory factory);

  /**
   * Subcomponent used to inject the disclosure bottom sheet fragment by Android injection.
   */
  @Subcomponent(modules = MatureContentDisclosureBottomSheetFragmentModule.class)
  public interface MatureContentDisclosureBottomSheetFragmentSubcomponent extends AndroidInjector<MatureContentDisclosureBottomSheetFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MatureContentDisclosureBottomSheetFragment> {
    }
  }
}
