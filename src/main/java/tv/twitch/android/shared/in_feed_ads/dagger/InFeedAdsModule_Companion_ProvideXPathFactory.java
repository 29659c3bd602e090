package tv.twitch.android.shared.in_feed_ads.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathFactory;

public final class InFeedAdsModule_Companion_ProvideXPathFactory implements Factory<XPath> {
    public static XPath provideXPath(XPathFactory xPathFactory) {
        // Fails with a NullPointerException if the companion returns null, so in-feed ad parsing
        // never receives a null XPath.
        return Preconditions.checkNotNullFromProvides(InFeedAdsModule.Companion.provideXPath(xPathFactory));
    }
}
