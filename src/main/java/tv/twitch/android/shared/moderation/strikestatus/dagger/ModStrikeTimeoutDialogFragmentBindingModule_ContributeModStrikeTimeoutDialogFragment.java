/*
 * Registers how ModStrikeTimeoutDialogFragment is injected through Dagger Android. The
 * subcomponent's factory goes into the injector map keyed by the fragment's class. When the
 * fragment asks for injection, the dispatching injector looks up this factory and builds a
 * subcomponent with ModStrikeTimeoutDialogFragmentModule, whose bindings fill the fragment's
 * injected fields.
 */
package tv.twitch.android.shared.moderation.strikestatus.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import tv.twitch.android.shared.moderation.strikestatus.ModStrikeTimeoutDialogFragment;

@Module(subcomponents = ModStrikeTimeoutDialogFragmentBindingModule_ContributeModStrikeTimeoutDialogFragment.ModStrikeTimeoutDialogFragmentSubcomponent.class)
public abstract class ModStrikeTimeoutDialogFragmentBindingModule_ContributeModStrikeTimeoutDialogFragment {
  /**
   * The module only carries binding declarations and is never instantiated.
   */
  private ModStrikeTimeoutDialogFragmentBindingModule_ContributeModStrikeTimeoutDialogFragment() {
  }

  /**
   * Each class key may be bound only once in this map; a duplicate fails the graph.
   */
  @Binds
  @IntoMap
  @ClassKey(ModStrikeTimeoutDialogFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ModStrikeTimeoutDialogFragmentSubcomponent.Factory factory);

  /**
   * Dagger subcomponent that injects the members of a ModStrikeTimeoutDialogFragment.
   */
  @Subcomponent(modules = ModStrikeTimeoutDialogFragmentModule.class)
  public interface ModStrikeTimeoutDialogFragmentSubcomponent extends AndroidInjector<ModStrikeTimeoutDialogFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ModStrikeTimeoutDialogFragment> {
    }
  }
}
