/*
 * Registers an injector for ContentFilteringFragment in Dagger's map keyed by fragment class, so a
 * dispatching injector can find and build this fragment's subcomponent when the fragment asks to
 * be injected.
 */
package tv.twitch.android.settings.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import tv.twitch.android.settings.contentfiltering.ContentFilteringFragment;

@Module(subcomponents = SettingsFragmentBindingModule_ContributeContentFilteringFragment.ContentFilteringFragmentSubcomponent.class)
public abstract class SettingsFragmentBindingModule_ContributeContentFilteringFragment {
  private SettingsFragmentBindingModule_ContributeContentFilteringFragment() {
  }

  /**
   * Adds the subcomponent factory to the Map<Class<?>, AndroidInjector.Factory<?>> multibinding
   * under ContentFilteringFragment.class; a second entry with the same key anywhere in the graph
   * fails the Dagger build.
   */
  @Binds
  @IntoMap
  @ClassKey(ContentFilteringFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ContentFilteringFragmentSubcomponent.Factory factory);

  /**
   * Injector subcomponent that fills ContentFilteringFragment's injected fields.
   */
  @Subcomponent(modules = ContentFilteringFragmentModule.class)
  public interface ContentFilteringFragmentSubcomponent extends AndroidInjector<ContentFilteringFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ContentFilteringFragment> {
    }
  }
}
