/*
 * Registers a ViewerChatFiltersSettingsFragment injector factory in dagger.android's class-keyed
 * factory map. The fragment's class is the key, so injecting that fragment finds this
 * subcomponent's factory.
 */
package tv.twitch.android.settings.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import tv.twitch.android.settings.chatfilters.ViewerChatFiltersSettingsFragment;

@Module(subcomponents = SettingsFragmentBindingModule_ContributeViewerChatFiltersSettingsFragment.ViewerChatFiltersSettingsFragmentSubcomponent.class)
public abstract class SettingsFragmentBindingModule_ContributeViewerChatFiltersSettingsFragment {
  private SettingsFragmentBindingModule_ContributeViewerChatFiltersSettingsFragment() {
  }

  @Binds
  @IntoMap
  @ClassKey(ViewerChatFiltersSettingsFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ViewerChatFiltersSettingsFragmentSubcomponent.Factory factory);

  @Subcomponent
  public interface ViewerChatFiltersSettingsFragmentSubcomponent extends AndroidInjector<ViewerChatFiltersSettingsFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ViewerChatFiltersSettingsFragment> {
    }
  }
}
