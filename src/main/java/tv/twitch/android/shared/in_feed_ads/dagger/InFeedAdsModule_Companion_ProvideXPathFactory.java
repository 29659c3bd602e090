/*
 * Supplies an XPath for in-feed ads. It obtains an XPathFactory from the provider and passes it to
 * the companion's provideXPath.
 */
package tv.twitch.android.shared.in_feed_ads.dagger;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathFactory;

public final class InFeedAdsModule_Companion_ProvideXPathFactory implements Factory<XPath> {
    private final Provider<XPathFactory> xPathFactoryProvider;

    public InFeedAdsModule_Companion_ProvideXPathFactory(Provider<XPathFactory> xPathFactoryProvider) {
        this.xPathFactoryProvider = xPathFactoryProvider;
    }

    @Override
    public XPath get() {
        // The XPathFactory is requested anew on every get, and the resulting XPath is not kept, so
        // repeated calls can return distinct objects.
        return provideXPath(this.xPathFactoryProvider.get());
    }

    public static InFeedAdsModule_Companion_ProvideXPathFactory create(Provider<XPathFactory> xPathFactoryProvider) {
        return new InFeedAdsModule_Companion_ProvideXPathFactory(xPathFactoryProvider);
    }

    public static XPath provideXPath(XPathFactory xPathFactory) {
        // A null from the companion makes checkNotNullFromProvides throw a NullPointerException,
        // so callers get a non-null XPath.
        return Preconditions.checkNotNullFromProvides(InFeedAdsModule.Companion.provideXPath(xPathFactory));
    }
}
