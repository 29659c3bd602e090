package tv.twitch.android.feature.theatre.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathFactory;

public final class TheatreAdsModule_Companion_ProvideXPathFactory implements Factory<XPath> {
    public static XPath provideXPath(XPathFactory xPathFactory) {
        // Fails with a NullPointerException if the companion's provideXPath returns null, so
        // consumers of XPath never receive null.
        return Preconditions.checkNotNullFromProvides(TheatreAdsModule.Companion.provideXPath(xPathFactory));
    }
}
