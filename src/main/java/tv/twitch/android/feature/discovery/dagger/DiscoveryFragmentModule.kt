/*
 * Dagger module for the discovery fragment that supplies its page and screen names, an empty
 * argument Bundle and a UserEducationPresenter fixed to the DISCOVER education type.
 */
package tv.twitch.android.feature.discovery.dagger

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import dagger.Module
import dagger.Provides
import javax.inject.Named
import tv.twitch.android.models.onboarding.UserEducationType
import tv.twitch.android.routing.routers.UserEducationRouter
import tv.twitch.android.shared.onboarding.OnboardingManager
import tv.twitch.android.shared.onboarding.usereducation.UserEducationPresenter

@Module
class DiscoveryFragmentModule {
    @Provides
    @Named("PageName")
    fun providePageName(): String {
        return "discover"
    }

    @Provides
    @Named("screenName")
    fun provideScreenName(): String {
        // Delegating keeps "screenName" equal to "PageName", so changing the page name changes
        // both.
        return providePageName()
    }

    @Provides
    @Named("subscreenName")
    fun provideSubScreenName(): String? {
        // Discovery has no subscreen, so consumers of "subscreenName" must accept null.
        return null
    }

    @Provides
    fun provideArgs(): Bundle {
        // A fresh empty Bundle is returned on each call, so no arguments reach the fragment
        // through this binding.
        return Bundle()
    }

    @Provides
    fun providesUserEducationPresenter(
        activity: FragmentActivity,
        onboardingManager: OnboardingManager,
        userEducationRouter: UserEducationRouter,
    ) = UserEducationPresenter(
        activity,
        onboardingManager,
        userEducationRouter,
        UserEducationType.DISCOVER
    )
}
