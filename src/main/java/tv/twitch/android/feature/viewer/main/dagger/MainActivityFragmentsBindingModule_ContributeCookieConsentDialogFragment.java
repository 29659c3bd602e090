/*
 * Lets dagger-android inject CookieConsentBottomSheetDialogFragment by adding its class to the
 * fragment injector map, paired with a factory for a module-less child subcomponent that draws on
 * the parent graph.
 */
package tv.twitch.android.feature.viewer.main.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import tv.twitch.android.settings.cookieconsent.CookieConsentBottomSheetDialogFragment;

@Module(subcomponents = MainActivityFragmentsBindingModule_ContributeCookieConsentDialogFragment.CookieConsentBottomSheetDialogFragmentSubcomponent.class)
public abstract class MainActivityFragmentsBindingModule_ContributeCookieConsentDialogFragment {
  private MainActivityFragmentsBindingModule_ContributeCookieConsentDialogFragment() {
  }

  /**
   * Lookup uses the fragment's concrete class, so only CookieConsentBottomSheetDialogFragment
   * itself resolves to this factory, not a base class or a subclass.
   */
  @Binds
  @IntoMap
  @ClassKey(CookieConsentBottomSheetDialogFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      CookieConsentBottomSheetDialogFragmentSubcomponent.Factory factory);

  /**
   * Subcomponent that injects CookieConsentBottomSheetDialogFragment under the
   * CookieConsentDialogFragment binding name.
   */
  @Subcomponent
  public interface CookieConsentBottomSheetDialogFragmentSubcomponent extends AndroidInjector<CookieConsentBottomSheetDialogFragment> {
    /**
     * create receives the sheet and binds it as an instance.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CookieConsentBottomSheetDialogFragment> {
    }
  }
}
