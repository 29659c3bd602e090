/*
 * Dagger module whose companion supplies two theatre ad bindings: a Boolean named
 * forceAdPodConverter fixed to false, and an XPath built from the injected XPathFactory.
 */
package tv.twitch.android.feature.theatre.dagger.module

import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.xml.xpath.XPath
import javax.xml.xpath.XPathFactory

@Module
abstract class TheatreAdsModule {

    companion object {

        /**
         * Whether the ad pod converter is forced; always off.
         */
        @Named("forceAdPodConverter")
        @Provides
        fun provideShouldForceAdPodConverter(): Boolean {
            return false
        }

        /**
         * The binding is unscoped, so each injection site gets its own new XPath.
         */
        @Provides
        fun provideXPath(xPathFactory: XPathFactory): XPath {
            return xPathFactory.newXPath()
        }
    }
}
