/*
 * Provides ShareDownloadableMenuDialogFragment's injector for dagger.android: a child subcomponent
 * is declared, and its factory is placed in the installing component's injector map under the
 * fragment's class.
 */
package tv.twitch.android.feature.viewer.main.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import tv.twitch.android.shared.share.downloadable.menu.ShareDownloadableMenuDialogFragment;
import tv.twitch.android.shared.share.downloadable.menu.dagger.ShareDownloadableMenuDialogFragmentModule;

/**
 * Listing the subcomponent here makes Dagger generate it as a child, which gives
 * ShareDownloadableMenuDialogFragmentModule access to the parent's bindings.
 */
@Module(subcomponents = MainActivityFragmentsBindingModule_ContributeShareDownloadableMenuDialogFragment.ShareDownloadableMenuDialogFragmentSubcomponent.class)
public abstract class MainActivityFragmentsBindingModule_ContributeShareDownloadableMenuDialogFragment {
  /**
   * Keeps the class from being constructed; it only carries annotations.
   */
  private MainActivityFragmentsBindingModule_ContributeShareDownloadableMenuDialogFragment() {
  }

  /**
   * The entry is keyed by the exact class, so the lookup at injection time matches only
   * ShareDownloadableMenuDialogFragment itself, not its subclasses.
   */
  @Binds
  @IntoMap
  @ClassKey(ShareDownloadableMenuDialogFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ShareDownloadableMenuDialogFragmentSubcomponent.Factory factory);

  /**
   * Per-fragment injector for the clip and story share menu, ShareDownloadableMenuDialogFragment.
   */
  @Subcomponent(modules = ShareDownloadableMenuDialogFragmentModule.class)
  public interface ShareDownloadableMenuDialogFragmentSubcomponent extends AndroidInjector<ShareDownloadableMenuDialogFragment> {
    /**
     * The fragment handed to create becomes a binding inside the new subcomponent, which then
     * fills that fragment's fields.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ShareDownloadableMenuDialogFragment> {
    }
  }
}
