/*
 * Registers CatalogDrawerFragment with dagger-android by mapping its class to the factory of a
 * module-less subcomponent.
 */
package tv.twitch.android.feature.viewer.main.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import tv.twitch.android.catalog.ui.CatalogDrawerFragment;

@Module(subcomponents = MainActivityFragmentsBindingModule_ContributeCatalogDrawerFragment.CatalogDrawerFragmentSubcomponent.class)
public abstract class MainActivityFragmentsBindingModule_ContributeCatalogDrawerFragment {
  private MainActivityFragmentsBindingModule_ContributeCatalogDrawerFragment() {
  }

  /**
   * The factory is bound as AndroidInjector.Factory<?> so it fits the shared map's value type, and
   * the class key alone ties it back to CatalogDrawerFragment.
   */
  @Binds
  @IntoMap
  @ClassKey(CatalogDrawerFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      CatalogDrawerFragmentSubcomponent.Factory factory);

  /**
   * Subcomponent that injects CatalogDrawerFragment when it attaches through AndroidInjection.
   */
  @Subcomponent
  public interface CatalogDrawerFragmentSubcomponent extends AndroidInjector<CatalogDrawerFragment> {
    /**
     * Its create method takes the fragment and returns the injector that fills the fragment's
     * members.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CatalogDrawerFragment> {
    }
  }
}
