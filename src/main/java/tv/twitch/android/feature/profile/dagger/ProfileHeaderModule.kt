package tv.twitch.android.feature.profile.dagger

import android.os.Bundle
import dagger.Module
import dagger.Provides
import javax.inject.Named

@Module
class ProfileHeaderModule {
    @Provides
    @Named("backButtonEnabled")
    fun provideBackButtonEnabledBoolean(
            arguments: Bundle?
    ): Boolean {
        // Back button shows unless the arguments mark creator mode; null arguments keep it
        // enabled.
        return arguments == null ||
                !arguments.getBoolean("booleanInCreatorMode")
    }

    @Provides
    @Named("isForceCollapseActionBar")
    fun provideForceCollapseActionBar(
            arguments: Bundle?
    ) = arguments?.getBoolean("collapseActionBar", false)
            ?: false

    @Provides
    @Named("safetyReport")
    fun provideSafetyReport(arguments: Bundle?): Boolean = arguments?.getBoolean("safetyReport", false) == true
}
