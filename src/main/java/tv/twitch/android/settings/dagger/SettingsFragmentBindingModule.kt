/*
 * Each @ContributesAndroidInjector method declares a subcomponent for the fragment type it returns
 * and binds that subcomponent's factory into the class-keyed injector-factory map. Modules listed
 * in the annotation are installed in that subcomponent only, and nothing else sees them. The
 * methods are never called: only their return types and names matter, and each name gives the name
 * of its companion module; for example, contributeAboutUsFragment pairs with
 * SettingsFragmentBindingModule_ContributeAboutUsFragment. A fragment class returned by two
 * methods in the same graph would be a duplicate map key that Dagger rejects.
 */
package tv.twitch.android.settings.dagger

import dagger.Module
import dagger.android.ContributesAndroidInjector
import tv.twitch.android.feature.stream.manager.settings.StreamManagerSettingsFragment
import tv.twitch.android.settings.about.AboutUsFragment
import tv.twitch.android.settings.account.AccountSettingsFragment
import tv.twitch.android.settings.chatfilters.ViewerChatFiltersSettingsFragment
import tv.twitch.android.settings.contentfiltering.ContentFilteringFragment
import tv.twitch.android.settings.cookieconsent.CookieConsentDetailsFragment
import tv.twitch.android.settings.deletedisableaccount.DeleteAccountFragment
import tv.twitch.android.settings.deletedisableaccount.DisableAccountFragment
import tv.twitch.android.settings.editprofile.EditProfileEditBioFragment
import tv.twitch.android.settings.editprofile.EditProfileEditDisplayNameFragment
import tv.twitch.android.settings.editprofile.EditProfileEditUsernameCompleteFragment
import tv.twitch.android.settings.editprofile.EditProfileEditUsernameFragment
import tv.twitch.android.settings.editprofile.EditProfileFragment
import tv.twitch.android.settings.editprofile.EditProfileUsernameInstructionFragment
import tv.twitch.android.settings.editprofile.EditSocialLinkDetailsFragment
import tv.twitch.android.settings.editprofile.EditSocialLinksFragment
import tv.twitch.android.settings.entityinformation.KftcEntityInformationFragment
import tv.twitch.android.settings.main.MainSettingsFragment
import tv.twitch.android.settings.notifications.EmailNotificationsSettingsFragment
import tv.twitch.android.settings.notifications.MobileNotificationsSettingsFragment
import tv.twitch.android.settings.notifications.NotificationsSettingsFragment
import tv.twitch.android.settings.notifications.channels.ChannelNotificationSettingsFragment
import tv.twitch.android.settings.personalizedads.PersonalizedAdsFragment
import tv.twitch.android.settings.phonenumber.PhoneNumberSettingsFragment
import tv.twitch.android.settings.preferences.PreferencesSettingsFragment
import tv.twitch.android.settings.recommendationsfeedback.RecommendationsSettingsPerTypeFragment
import tv.twitch.android.settings.securityprivacy.SecurityPrivacyFragment
import tv.twitch.android.settings.system.SystemSettingsFragment
import tv.twitch.android.shared.account.connection.settings.ConnectionsSettingsFragment
import tv.twitch.android.shared.challenge.gates.dagger.ChallengeGatesWebViewFragmentModule
import tv.twitch.android.shared.challenge.gates.webview.ChallengeGatesWebViewFragment
import tv.twitch.android.shared.login.components.twofactorauth.disable.education.DisableTwoFactorAuthEducationFragment
import tv.twitch.android.shared.login.components.twofactorauth.disable.success.DisableTwoFactorAuthSuccessFragment
import tv.twitch.android.shared.login.components.twofactorauth.updatephonenumber.UpdateContactPhoneNumberFragment

/**
 * The settings activity's screens, each injected by its own subcomponent (see the
 * SettingsFragmentBindingModule_Contribute* modules) with its fragment module. Internal because some
 * of the screens are.
 */
@Module
internal abstract class SettingsFragmentBindingModule {
    /**
     * Bare annotation: this subcomponent installs no modules of its own, so every binding
     * AboutUsFragment uses must come from the enclosing component.
     */
    @ContributesAndroidInjector
    abstract fun contributeAboutUsFragment(): AboutUsFragment

    /**
     * SettingsActivity shows this fragment first for SettingsDestination.Account; this
     * contribution is what gives its class an entry in the injector map.
     */
    @ContributesAndroidInjector
    abstract fun contributeAccountSettingsFragment(): AccountSettingsFragment

    /**
     * Category variant of the nested per-type fragment. The map is keyed on this exact subclass,
     * so it needs its own contribution, separate from the Channel and Videos variants.
     */
    @ContributesAndroidInjector(modules = [CategoryRecommendationsSettingsFragmentModule::class])
    abstract fun contributeCategoryRecommendationsFeedbackPerTypeFragment(): RecommendationsSettingsPerTypeFragment.Category

    /**
     * Installs ChallengeGatesWebViewFragmentModule from the shared challenge-gates package, and
     * its bindings apply only inside this fragment's subcomponent.
     */
    @ContributesAndroidInjector(modules = [ChallengeGatesWebViewFragmentModule::class])
    abstract fun contributeChallengeGatesWebViewFragment(): ChallengeGatesWebViewFragment

    @ContributesAndroidInjector
    abstract fun contributeChannelNotificationSettingsFragment(): ChannelNotificationSettingsFragment

    /**
     * Channel variant, paired with ChannelRecommendationsSettingsFragmentModule in the same way
     * that the Category variant is paired with its own module.
     */
    @ContributesAndroidInjector(modules = [ChannelRecommendationsSettingsFragmentModule::class])
    abstract fun contributeChannelRecommendationsFeedbackPerTypeFragment(): RecommendationsSettingsPerTypeFragment.Channel

    @ContributesAndroidInjector
    abstract fun contributeConnectionsSettingsFragment(): ConnectionsSettingsFragment

    /**
     * First screen for SettingsDestination.ContentFiltering, injected with
     * ContentFilteringFragmentModule.
     */
    @ContributesAndroidInjector(modules = [ContentFilteringFragmentModule::class])
    abstract fun contributeContentFilteringFragment(): ContentFilteringFragment

    /**
     * The Injector suffix affects only the companion module's name; the bound fragment type is
     * CookieConsentDetailsFragment.
     */
    @ContributesAndroidInjector(modules = [CookieConsentDetailsFragmentModule::class])
    abstract fun contributeCookieConsentDetailsFragmentInjector(): CookieConsentDetailsFragment

    @ContributesAndroidInjector
    abstract fun contributeDeleteAccountFragment(): DeleteAccountFragment

    @ContributesAndroidInjector
    abstract fun contributeDisableAccountFragment(): DisableAccountFragment

    @ContributesAndroidInjector
    abstract fun contributeDisableTwoFactorAuthEducationFragment(): DisableTwoFactorAuthEducationFragment

    @ContributesAndroidInjector
    abstract fun contributeDisableTwoFactorAuthSuccessFragment(): DisableTwoFactorAuthSuccessFragment

    /**
     * First screen for SettingsDestination.EditBio in SettingsActivity.
     */
    @ContributesAndroidInjector
    abstract fun contributeEditProfileEditBioFragment(): EditProfileEditBioFragment

    @ContributesAndroidInjector
    abstract fun contributeEditProfileEditDisplayNameFragment(): EditProfileEditDisplayNameFragment

    @ContributesAndroidInjector
    abstract fun contributeEditProfileEditUsernameCompleteFragment(): EditProfileEditUsernameCompleteFragment

    @ContributesAndroidInjector
    abstract fun contributeEditProfileEditUsernameFragment(): EditProfileEditUsernameFragment

    /**
     * First screen for SettingsDestination.EditProfile in SettingsActivity.
     */
    @ContributesAndroidInjector
    abstract fun contributeEditProfileFragment(): EditProfileFragment

    @ContributesAndroidInjector
    abstract fun contributeEditProfileUsernameInstructionFragment(): EditProfileUsernameInstructionFragment

    /**
     * Only the social-link detail screen installs EditSocialLinkDetailsFragmentModule; the links
     * list below has no module of its own.
     */
    @ContributesAndroidInjector(modules = [EditSocialLinkDetailsFragmentModule::class])
    abstract fun contributeEditSocialLinkDetailsFragment(): EditSocialLinkDetailsFragment

    /**
     * First screen for SettingsDestination.EditSocialLinks.
     */
    @ContributesAndroidInjector
    abstract fun contributeEditSocialLinksFragment(): EditSocialLinksFragment

    @ContributesAndroidInjector
    abstract fun contributeEmailNotificationsSettingsFragment(): EmailNotificationsSettingsFragment

    /**
     * Installs KftcEntityInformationFragmentModule, so the named DisplayType.Settings binding is
     * visible only inside this fragment's subcomponent.
     */
    @ContributesAndroidInjector(modules = [KftcEntityInformationFragmentModule::class])
    abstract fun contributeKftcEntityInformationFragment(): KftcEntityInformationFragment

    /**
     * MainSettingsFragment is what showDestination creates in its else branch, so starts that
     * match no listed destination are injected through this entry.
     */
    @ContributesAndroidInjector
    abstract fun contributeMainSettingsFragment(): MainSettingsFragment

    /**
     * Installs MobileNotificationSettingsFragmentModule, so this subcomponent builds the sectioned
     * menu binder from the host activity; the same fragment is the first screen for
     * SettingsDestination.PushNotifications.
     */
    @ContributesAndroidInjector(modules = [MobileNotificationSettingsFragmentModule::class])
    abstract fun contributeMobileNotificationsSettingsFragment(): MobileNotificationsSettingsFragment

    /**
     * First screen for SettingsDestination.Notifications.
     */
    @ContributesAndroidInjector
    abstract fun contributeNotificationsSettingsFragment(): NotificationsSettingsFragment

    /**
     * As with the cookie consent entry, the Injector suffix shows up only in the companion
     * module's name.
     */
    @ContributesAndroidInjector
    abstract fun contributePersonalizedAdsFragmentInjector(): PersonalizedAdsFragment

    /**
     * First screen for SettingsDestination.PhoneNumberSettings.
     */
    @ContributesAndroidInjector
    abstract fun contributePhoneNumberSettingsFragment(): PhoneNumberSettingsFragment

    @ContributesAndroidInjector
    abstract fun contributePreferencesSettingsFragment(): PreferencesSettingsFragment

    /**
     * First screen for SettingsDestination.SecurityPrivacy.
     */
    @ContributesAndroidInjector
    abstract fun contributeSecurityPrivacyFragment(): SecurityPrivacyFragment

    /**
     * First screen for SettingsDestination.StreamManager, even though the fragment comes from the
     * stream manager feature package.
     */
    @ContributesAndroidInjector
    abstract fun contributeStreamManagerSettingsFragment(): StreamManagerSettingsFragment

    @ContributesAndroidInjector
    abstract fun contributeSystemSettingsFragment(): SystemSettingsFragment

    /**
     * UpdateContactPhoneNumberFragment comes from the shared login components but is injected here
     * with UpdateContactPhoneNumberFragmentModule.
     */
    @ContributesAndroidInjector(modules = [UpdateContactPhoneNumberFragmentModule::class])
    abstract fun contributeUpdateContactPhoneNumberFragment(): UpdateContactPhoneNumberFragment

    /**
     * Videos variant, injected with VideoRecommendationsFeedbackPerTypeFragmentModule under its
     * own exact-class key.
     */
    @ContributesAndroidInjector(modules = [VideoRecommendationsFeedbackPerTypeFragmentModule::class])
    abstract fun contributeVideoRecommendationsFeedbackPerTypeFragment(): RecommendationsSettingsPerTypeFragment.Videos

    /**
     * First screen for SettingsDestination.ViewerChatFilters.
     */
    @ContributesAndroidInjector
    abstract fun contributeViewerChatFiltersSettingsFragment(): ViewerChatFiltersSettingsFragment
}
