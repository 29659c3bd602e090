package tv.twitch.android.shared.firefly.onboarding

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import tv.twitch.android.navigator.NavigationDestination
import tv.twitch.android.navigator.NavigationKey
import tv.twitch.android.navigator.NavigationResolver

@Module
class FireflyOnboardingNavigationModule {
    /**
     * The companion resolves only FireflyOnboardingDialog destinations; the cast widens it so it
     * can join the navigator's resolver map.
     */
    @Suppress("UNCHECKED_CAST")
    @Provides
    @IntoMap
    @NavigationKey(NavigationDestination.FireflyOnboardingDialog::class)
    @JvmName("provideFireflyOnboardingDialogNavigation\$shared_firefly_onboarding_release")
    internal fun provideFireflyOnboardingDialogNavigation(): NavigationResolver<NavigationDestination> {
        return FireflyOnboardingDialogFragment.Companion as NavigationResolver<NavigationDestination>
    }
}
