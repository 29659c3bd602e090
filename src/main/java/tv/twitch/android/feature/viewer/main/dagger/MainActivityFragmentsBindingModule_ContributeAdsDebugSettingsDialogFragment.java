/*
 * Makes AdsDebugSettingsDialogFragment injectable through dagger-android by adding its
 * subcomponent factory to the parent's class-keyed map of injector factories.
 */
package tv.twitch.android.feature.viewer.main.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import tv.twitch.android.shared.ads.debug.AdsDebugSettingsDialogFragment;

@Module(subcomponents = MainActivityFragmentsBindingModule_ContributeAdsDebugSettingsDialogFragment.AdsDebugSettingsDialogFragmentSubcomponent.class)
public abstract class MainActivityFragmentsBindingModule_ContributeAdsDebugSettingsDialogFragment {
  private MainActivityFragmentsBindingModule_ContributeAdsDebugSettingsDialogFragment() {
  }

  @Binds
  @IntoMap
  @ClassKey(AdsDebugSettingsDialogFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      AdsDebugSettingsDialogFragmentSubcomponent.Factory factory);

  /**
   * Subcomponent that lets AndroidInjection fill the members of AdsDebugSettingsDialogFragment, the ads debug sheet
   * that the main activity's debug menu opens.
   */
  @Subcomponent
  public interface AdsDebugSettingsDialogFragmentSubcomponent extends AndroidInjector<AdsDebugSettingsDialogFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<AdsDebugSettingsDialogFragment> {
    }
  }
}
