/*
 * Derives the profile header's flags from optional arguments, and binds the concrete subscribe
 * button presenter to its interface. Every flag has a defined value when the Bundle is null.
 */
package tv.twitch.android.feature.profile.dagger

import android.os.Bundle
import dagger.Module
import dagger.Provides
import javax.inject.Named
import tv.twitch.android.shared.subscriptions.button.SubscribeButtonPresenter
import tv.twitch.android.shared.subscriptions.pub.button.ISubscribeButtonPresenter

@Module
class ProfileHeaderModule {
    @Provides
    @Named("backButtonEnabled")
    fun provideBackButtonEnabledBoolean(
            arguments: Bundle?
    ): Boolean {
        // The back button is shown unless creator mode is explicitly set. For example,
        // booleanInCreatorMode = true gives false, while no arguments or a missing key gives true.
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

    @Provides
    fun provideSubscribeButtonPresenter(presenter: SubscribeButtonPresenter): ISubscribeButtonPresenter = presenter
}
