/*
 * Hooks ShareClipMenuDialogFragment into dagger.android injection by declaring a child
 * subcomponent and binding its factory into the parent's map, keyed by the fragment's class.
 */
package tv.twitch.android.feature.viewer.main.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import tv.twitch.android.shared.share.clip.menu.ShareClipMenuDialogFragment;
import tv.twitch.android.shared.share.clip.menu.dagger.ShareClipMenuDialogFragmentModule;

/**
 * As a child subcomponent it sees every binding of the component that installs this module, plus
 * those of ShareClipMenuDialogFragmentModule.
 */
@Module(subcomponents = MainActivityFragmentsBindingModule_ContributeShareClipMenuDialogFragment.ShareClipMenuDialogFragmentSubcomponent.class)
public abstract class MainActivityFragmentsBindingModule_ContributeShareClipMenuDialogFragment {
  /**
   * Holds abstract declarations only, so the constructor stays private and unused.
   */
  private MainActivityFragmentsBindingModule_ContributeShareClipMenuDialogFragment() {
  }

  /**
   * Without this map entry, injecting the fragment through the dispatching injector fails because
   * no factory is found for its class.
   */
  @Binds
  @IntoMap
  @ClassKey(ShareClipMenuDialogFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ShareClipMenuDialogFragmentSubcomponent.Factory factory);

  /**
   * Per-fragment injector for the clip share menu, ShareClipMenuDialogFragment.
   */
  @Subcomponent(modules = ShareClipMenuDialogFragmentModule.class)
  public interface ShareClipMenuDialogFragmentSubcomponent extends AndroidInjector<ShareClipMenuDialogFragment> {
    /**
     * create wraps the given fragment in a new subcomponent, once for each injection.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ShareClipMenuDialogFragment> {
    }
  }
}
