/*
 * Dagger factory for XPath: get() takes an XPathFactory from its provider and asks the module's
 * provideXPath to build the XPath from it, throwing through Preconditions on null.
 */
package tv.twitch.android.shared.video.ads.sdk;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathFactory;

public final class ClientSideAdsModule_ProvideXPathFactory implements Factory<XPath> {
  private final ClientSideAdsModule module;
  private final Provider<XPathFactory> xpathFactoryProvider;

  public ClientSideAdsModule_ProvideXPathFactory(ClientSideAdsModule module, Provider<XPathFactory> xpathFactoryProvider) {
    this.module = module;
    this.xpathFactoryProvider = xpathFactoryProvider;
  }

  @Override
  public XPath get() {
    // Each get() fetches the factory again and calls the module again; nothing is cached here.
    return provideXPath(this.module, this.xpathFactoryProvider.get());
  }

  public static ClientSideAdsModule_ProvideXPathFactory create(ClientSideAdsModule module, Provider<XPathFactory> xpathFactoryProvider) {
    return new ClientSideAdsModule_ProvideXPathFactory(module, xpathFactoryProvider);
  }

  /**
   * Static form for callers that already hold an XPathFactory.
   */
  public static XPath provideXPath(ClientSideAdsModule instance, XPathFactory xpathFactory) {
    return Preconditions.<XPath>checkNotNullFromProvides(instance.provideXPath(xpathFactory));
  }
}
