package tv.twitch.android.shared.video.ads.sdk;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathFactory;

/**
 * Creates an XPath from the injected factory; a null result is rejected.
 */
public final class ClientSideAdsModule_ProvideXPathFactory implements Factory<XPath> {
  public static XPath provideXPath(ClientSideAdsModule instance, XPathFactory xpathFactory) {
    return Preconditions.<XPath>checkNotNullFromProvides(instance.provideXPath(xpathFactory));
  }
}
