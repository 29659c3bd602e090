/*
 * Resolves a CookieConsentItem by passing the CookieConsentDetailsFragment, taken from its
 * provider, to CookieConsentDetailsFragmentModule.provideCookieConsentItem. The item is thus
 * derived from the fragment being injected, and the factory and the fragment's member injector
 * work together on the same fragment.
 */
package tv.twitch.android.settings.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import tv.twitch.android.settings.cookieconsent.CookieConsentDetailsFragment;
import tv.twitch.android.settings.cookieconsent.CookieConsentItem;

public final class CookieConsentDetailsFragmentModule_ProvideCookieConsentItemFactory implements Factory<CookieConsentItem> {
  private final CookieConsentDetailsFragmentModule module;
  /**
   * Read on each get call rather than stored as a fragment, so the fragment instance is resolved
   * only when an item is requested.
   */
  private final Provider<CookieConsentDetailsFragment> cookieConsentDetailsFragmentProvider;

  public CookieConsentDetailsFragmentModule_ProvideCookieConsentItemFactory(CookieConsentDetailsFragmentModule module, Provider<CookieConsentDetailsFragment> cookieConsentDetailsFragmentProvider) {
    this.module = module;
    this.cookieConsentDetailsFragmentProvider = cookieConsentDetailsFragmentProvider;
  }

  @Override
  public CookieConsentItem get() {
    return provideCookieConsentItem(module, cookieConsentDetailsFragmentProvider.get());
  }

  public static CookieConsentDetailsFragmentModule_ProvideCookieConsentItemFactory create(CookieConsentDetailsFragmentModule module, Provider<CookieConsentDetailsFragment> cookieConsentDetailsFragmentProvider) {
    return new CookieConsentDetailsFragmentModule_ProvideCookieConsentItemFactory(module, cookieConsentDetailsFragmentProvider);
  }

    /**
     * The module derives the item from the fragment; if it returns null, checkNotNullFromProvides
     * throws instead of handing null to the injected field.
     */
    public static CookieConsentItem provideCookieConsentItem(CookieConsentDetailsFragmentModule instance, CookieConsentDetailsFragment cookieConsentDetailsFragment) {
        return Preconditions.checkNotNullFromProvides(instance.provideCookieConsentItem(cookieConsentDetailsFragment));
    }
}
