/*
 * Supplies an XPath for theatre ads. It pulls an XPathFactory from its provider and hands it to
 * the companion's provideXPath, then rejects a null result.
 */
package tv.twitch.android.feature.theatre.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathFactory;

public final class TheatreAdsModule_Companion_ProvideXPathFactory implements Factory<XPath> {
  private final Provider<XPathFactory> xPathFactoryProvider;

  public TheatreAdsModule_Companion_ProvideXPathFactory(Provider<XPathFactory> xPathFactoryProvider) {
    this.xPathFactoryProvider = xPathFactoryProvider;
  }

  @Override
  public XPath get() {
    // The factory is fetched again on every call and nothing is stored here, so each get yields
    // whatever the companion builds at that moment.
    return provideXPath(xPathFactoryProvider.get());
  }

  public static TheatreAdsModule_Companion_ProvideXPathFactory create(Provider<XPathFactory> xPathFactoryProvider) {
    return new TheatreAdsModule_Companion_ProvideXPathFactory(xPathFactoryProvider);
  }

    public static XPath provideXPath(XPathFactory xPathFactory) {
        // checkNotNullFromProvides throws a NullPointerException if the companion returns null, so
        // no null XPath leaves this method.
        return Preconditions.checkNotNullFromProvides(TheatreAdsModule.Companion.provideXPath(xPathFactory));
    }
}
