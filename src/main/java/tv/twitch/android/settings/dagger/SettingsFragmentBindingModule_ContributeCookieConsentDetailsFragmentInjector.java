/*
 * Makes CookieConsentDetailsFragment injectable through dagger-android: a map entry keyed by its
 * class points to a factory that builds a subcomponent carrying
 * CookieConsentDetailsFragmentModule's bindings.
 */
package tv.twitch.android.settings.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import tv.twitch.android.settings.cookieconsent.CookieConsentDetailsFragment;

/**
 * Listing the subcomponent here is what lets Dagger supply its Factory to the binding method
 * below; without it that parameter would have no binding.
 */
@Module(subcomponents = SettingsFragmentBindingModule_ContributeCookieConsentDetailsFragmentInjector.CookieConsentDetailsFragmentSubcomponent.class)
public abstract class SettingsFragmentBindingModule_ContributeCookieConsentDetailsFragmentInjector {
  private SettingsFragmentBindingModule_ContributeCookieConsentDetailsFragmentInjector() {
  }

  @Binds
  @IntoMap
  @ClassKey(CookieConsentDetailsFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      CookieConsentDetailsFragmentSubcomponent.Factory factory);

  /**
   * Injector subcomponent that fills CookieConsentDetailsFragment's injected fields.
   */
  @Subcomponent(modules = CookieConsentDetailsFragmentModule.class)
  public interface CookieConsentDetailsFragmentSubcomponent extends AndroidInjector<CookieConsentDetailsFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CookieConsentDetailsFragment> {
    }
  }
}
