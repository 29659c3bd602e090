/*
 * Dagger factory for XPathFactory with no dependencies: each get() calls the module's
 * provideXPathFactory through the static helper, which throws through Preconditions if the module
 * returns null.
 */
package tv.twitch.android.shared.video.ads.sdk;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.xml.xpath.XPathFactory;

public final class ClientSideAdsModule_ProvideXPathFactoryFactory implements Factory<XPathFactory> {
  private final ClientSideAdsModule module;

  public ClientSideAdsModule_ProvideXPathFactoryFactory(ClientSideAdsModule module) {
    this.module = module;
  }

  @Override
  public XPathFactory get() {
    return provideXPathFactory(this.module);
  }

  /**
   * Only wraps the module; nothing is created until get().
   */
  public static ClientSideAdsModule_ProvideXPathFactoryFactory create(ClientSideAdsModule module) {
    return new ClientSideAdsModule_ProvideXPathFactoryFactory(module);
  }

  public static XPathFactory provideXPathFactory(ClientSideAdsModule instance) {
    return Preconditions.<XPathFactory>checkNotNullFromProvides(instance.provideXPathFactory());
  }
}
