package tv.twitch.android.shared.video.ads.sdk;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.xml.xpath.XPathFactory;

/**
 * Supplies the XPathFactory that the XPath provider consumes.
 */
public final class ClientSideAdsModule_ProvideXPathFactoryFactory implements Factory<XPathFactory> {
  public static XPathFactory provideXPathFactory(ClientSideAdsModule instance) {
    return Preconditions.<XPathFactory>checkNotNullFromProvides(instance.provideXPathFactory());
  }
}
