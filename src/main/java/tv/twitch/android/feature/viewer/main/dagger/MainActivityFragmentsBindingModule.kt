package tv.twitch.android.feature.viewer.main.dagger

import dagger.Module
import dagger.android.ContributesAndroidInjector
import dagger.hilt.android.scopes.FragmentScoped
import tv.twitch.android.app.consumer.dagger.AdFactoriesModule
import tv.twitch.android.feature.creator.main.menu.ViewerModeMenuModule
import tv.twitch.android.feature.followed.FollowingFragment
import tv.twitch.android.feature.followed.dagger.FollowingFragmentModule
import tv.twitch.android.feature.onboarding.OnboardingFragment
import tv.twitch.android.feature.onboarding.dagger.OnboardingFragmentModule
import tv.twitch.android.shared.billing.postalcodecapture.PostalCodeCaptureDialogFragment
import tv.twitch.android.shared.billing.postalcodecapture.PostalCodeCaptureDialogFragmentModule
import tv.twitch.android.shared.commerce.debug.CommerceDebugDialogFragment
import tv.twitch.android.shared.headliner.ads.dagger.HeadlinerAdsModule
import tv.twitch.android.shared.mature.content.tagselection.MatureTagSelectionDialogFragment
import tv.twitch.android.shared.onboarding.dagger.UserEducationDialogFragmentModule
import tv.twitch.android.shared.onboarding.usereducation.UserEducationDialogFragment
import tv.twitch.android.shared.subscriptions.dagger.StandardGiftSubscriptionDialogFragmentModule
import tv.twitch.android.shared.subscriptions.dagger.SubscriptionInfoDialogFragmentModule
import tv.twitch.android.shared.subscriptions.dagger.SubscriptionListFragmentModule
import tv.twitch.android.shared.subscriptions.dagger.SubscriptionPagerDialogFragmentModule
import tv.twitch.android.shared.subscriptions.dagger.SubscriptionProductDialogFragmentModule
import tv.twitch.android.shared.subscriptions.dagger.SubscriptionProductFragmentModule
import tv.twitch.android.shared.subscriptions.dagger.SubscriptionsDataModule
import tv.twitch.android.shared.subscriptions.dagger.TurboSubscriptionDialogFragmentModule
import tv.twitch.android.shared.subscriptions.gift.StandardGiftSubscriptionDialogFragment
import tv.twitch.android.shared.subscriptions.iap.SubscriptionPagerDialogFragment
import tv.twitch.android.shared.subscriptions.iap.SubscriptionProductDialogFragment
import tv.twitch.android.shared.subscriptions.iap.SubscriptionProductFragment
import tv.twitch.android.shared.subscriptions.list.SubscriptionListFragment
import tv.twitch.android.shared.subscriptions.web.SubscriptionInfoDialog
import tv.twitch.android.shared.subscriptions.web.SubscriptionWebViewFragment
import tv.twitch.android.shared.turbo.fragment.TurboSubscriptionDialogFragment
import tv.twitch.android.shared.turbo.fragment.TurboSubscriptionFragment
import tv.twitch.android.shared.turbo.fragment.TurboSubscriptionFragmentModule

/**
 * The fragments that the main activity hosts, each injected by its own subcomponent (see the
 * MainActivityFragmentsBindingModule_Contribute* modules) with its fragment module.
 */
@Module
abstract class MainActivityFragmentsBindingModule {
    // group A: main shell tabs and gates, feed, following, browse, category, search, explore, tags
    @ContributesAndroidInjector(modules = [FollowingFragmentModule::class, HeadlinerAdsModule::class, AdFactoriesModule::class, ViewerModeMenuModule::class])
    abstract fun contributeFollowingFragment(): FollowingFragment

    // Group E: onboarding, user education, and the purchase screens (subscriptions, gifts, Turbo, billing)
    @ContributesAndroidInjector(modules = [OnboardingFragmentModule::class])
    abstract fun contributeOnboardingFragment(): OnboardingFragment

    @ContributesAndroidInjector(modules = [UserEducationDialogFragmentModule::class])
    abstract fun contributeUserEducationDialogFragment(): UserEducationDialogFragment

    @ContributesAndroidInjector
    abstract fun contributeCommerceDebugDialogFragment(): CommerceDebugDialogFragment

    @ContributesAndroidInjector(modules = [PostalCodeCaptureDialogFragmentModule::class])
    abstract fun contributePostalCodeCaptureDialogFragment(): PostalCodeCaptureDialogFragment

    @FragmentScoped
    @ContributesAndroidInjector(modules = [SubscriptionPagerDialogFragmentModule::class, SubscriptionsDataModule::class])
    abstract fun contributeSubscriptionPagerDialogFragment(): SubscriptionPagerDialogFragment

    @FragmentScoped
    @ContributesAndroidInjector(modules = [SubscriptionProductDialogFragmentModule::class, SubscriptionsDataModule::class])
    abstract fun contributeSubscriptionProductDialogFragment(): SubscriptionProductDialogFragment

    @FragmentScoped
    @ContributesAndroidInjector(modules = [SubscriptionProductFragmentModule::class, SubscriptionsDataModule::class])
    abstract fun contributeSubscriptionProductFragment(): SubscriptionProductFragment

    @ContributesAndroidInjector(modules = [SubscriptionInfoDialogFragmentModule::class])
    abstract fun contributeSubscriptionInfoDialog(): SubscriptionInfoDialog

    @ContributesAndroidInjector
    abstract fun contributeSubscriptionWebViewFragment(): SubscriptionWebViewFragment

    @ContributesAndroidInjector(modules = [StandardGiftSubscriptionDialogFragmentModule::class])
    abstract fun contributeStandardGiftSubscriptionDialogFragment(): StandardGiftSubscriptionDialogFragment

    @ContributesAndroidInjector(modules = [SubscriptionListFragmentModule::class])
    abstract fun contributeSubscriptionListFragment(): SubscriptionListFragment

    @ContributesAndroidInjector(modules = [TurboSubscriptionFragmentModule::class])
    abstract fun contributeTurboSubscriptionFragment(): TurboSubscriptionFragment

    @ContributesAndroidInjector(modules = [TurboSubscriptionDialogFragmentModule::class])
    abstract fun contributeTurboSubscriptionDialogFragment(): TurboSubscriptionDialogFragment

    @ContributesAndroidInjector
    abstract fun contributeMatureTagSelectionDialogFragment(): MatureTagSelectionDialogFragment
}
