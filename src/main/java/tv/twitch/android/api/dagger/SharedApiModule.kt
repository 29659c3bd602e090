/*
 * Tells Dagger which concrete class to hand out for each network-layer interface:
 * CronetExperimentProvider, CronetTracker, NorvoMexTracker, ClientIntegrityTracker,
 * LoggedInUserInfoProvider and LoggedInUserInfoUpdater. Each method just returns its injected
 * argument as the interface type. The one TwitchAccountManagerUpdater type backs both the
 * logged-in user reader and the writer.
 */
package tv.twitch.android.api.dagger

import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import tv.twitch.android.api.TwitchAccountManagerUpdater
import tv.twitch.android.api.graphql.ClientIntegrityTrackerImpl
import tv.twitch.android.api.graphql.NorvoMexTrackerImpl
import tv.twitch.android.api.graphql.TwitchCronetExperimentProvider
import tv.twitch.android.api.graphql.TwitchCronetTracker
import tv.twitch.android.core.user.LoggedInUserInfoProvider
import tv.twitch.android.core.user.LoggedInUserInfoUpdater
import tv.twitch.android.network.NorvoMexTracker
import tv.twitch.android.network.clientintegrity.ClientIntegrityTracker
import tv.twitch.android.network.graphql.cronet.CronetExperimentProvider
import tv.twitch.android.network.graphql.cronet.CronetTracker

@Module
abstract class SharedApiModule {

    /**
     * The providers sit in the companion object so Dagger can call them without an instance of the
     * abstract module.
     */
    companion object {
        @Provides
        @Singleton
        fun provideCronetExperimentProvider(
            cronetExperimentProvider: TwitchCronetExperimentProvider
        ): CronetExperimentProvider = cronetExperimentProvider

        /**
         * This binding is unscoped, so Dagger re-runs the method on every request. Whether the
         * tracker is shared depends on how TwitchCronetTracker itself is bound.
         */
        @Provides
        fun provideCronetTracker(twitchCronetTracker: TwitchCronetTracker): CronetTracker = twitchCronetTracker

        @Provides
        fun provideNorvoMexTracker(
            norvoMexTracker: NorvoMexTrackerImpl
        ): NorvoMexTracker = norvoMexTracker

        @Provides
        fun provideClientIntegrityTracker(
            clientIntegrityTracker: ClientIntegrityTrackerImpl
        ): ClientIntegrityTracker = clientIntegrityTracker

        @Provides
        @Singleton
        fun provideLoggedInUserProvider(
            twitchAccountManagerUpdater: TwitchAccountManagerUpdater
        ): LoggedInUserInfoProvider = twitchAccountManagerUpdater

        @Provides
        @Singleton
        fun provideLoggedInUserUpdater(
            twitchAccountManagerUpdater: TwitchAccountManagerUpdater
        ): LoggedInUserInfoUpdater = twitchAccountManagerUpdater
    }
}
