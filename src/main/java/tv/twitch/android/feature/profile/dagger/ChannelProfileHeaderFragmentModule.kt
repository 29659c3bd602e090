package tv.twitch.android.feature.profile.dagger

import android.os.Bundle
import dagger.Module
import dagger.Provides
import javax.inject.Named

/**
 * The channel profile header's flags in the fragment component, read from its arguments by [ProfileHeaderModule]
 * (whose subscribe button binding the fragment component already has from the theatre).
 */
@Module
class ChannelProfileHeaderFragmentModule {
    private val profileHeaderModule = ProfileHeaderModule()

    @Provides
    @Named("backButtonEnabled")
    fun provideBackButtonEnabledBoolean(arguments: Bundle): Boolean =
        profileHeaderModule.provideBackButtonEnabledBoolean(arguments)

    @Provides
    @Named("isForceCollapseActionBar")
    fun provideForceCollapseActionBar(arguments: Bundle): Boolean =
        profileHeaderModule.provideForceCollapseActionBar(arguments)

    @Provides
    @Named("safetyReport")
    fun provideSafetyReport(arguments: Bundle): Boolean = profileHeaderModule.provideSafetyReport(arguments)
}
