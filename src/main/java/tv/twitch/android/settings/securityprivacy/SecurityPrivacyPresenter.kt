/*
 * Builds and drives the security and privacy settings screen: it rebuilds a list of menu rows from
 * account data, app preferences and consent state, then turns row taps into navigation and toggle
 * or dropdown changes into API calls. The init block subscribes to user data consent, and those
 * values decide which ad-related row `updateSettingModels` shows. `onActive` starts async fetches
 * of whisper, gift and stories settings and copies the results into `AppSettingsManager`, which
 * the row builders then read. Toggle and dropdown handlers write preferences or call APIs; on
 * failure they restore any value they changed locally and call `updateSettingModels` so the UI
 * matches the stored state again.
 */
package tv.twitch.android.settings.securityprivacy

import android.content.Context
import android.os.Bundle
import android.telephony.PhoneNumberUtils
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.adapters.TwitchArrayAdapter
import tv.twitch.android.core.adapters.TwitchArrayAdapterModel
import tv.twitch.android.core.fragments.TwitchDaggerFragment
import tv.twitch.android.core.strings.R
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.models.privacy.PrivacyLaw
import tv.twitch.android.models.security.TwoFactorAuthenticationStatus
import tv.twitch.android.models.settings.SettingsDestination
import tv.twitch.android.provider.experiments.helpers.StoriesExperiment
import tv.twitch.android.provider.social.IWhispersApi
import tv.twitch.android.routing.routers.EmailRouter
import tv.twitch.android.routing.routers.IFragmentRouter
import tv.twitch.android.settings.SettingsSnapshotTracker
import tv.twitch.android.settings.personalizedads.PersonalizedAdsFragment
import tv.twitch.android.settings.phonenumber.PhoneNumberSettingsFragment
import tv.twitch.android.shared.creator.briefs.data.models.CreatorStoriesSettings
import tv.twitch.android.shared.creator.briefs.data.models.StoryPermissionSetting
import tv.twitch.android.shared.creator.briefs.network.CreatorBriefsApi
import tv.twitch.android.shared.email.emailmodification.EmailModificationFragment
import tv.twitch.android.shared.experiments.ExperimentHelperImpl
import tv.twitch.android.shared.login.components.api.AccountApi
import tv.twitch.android.shared.login.components.changepassword.ChangePasswordFragment
import tv.twitch.android.shared.login.components.twofactorauth.disable.education.DisableTwoFactorAuthEducationFragment
import tv.twitch.android.shared.login.components.twofactorauth.enable.education.EnableTwoFactorAuthEducationFragment
import tv.twitch.android.shared.preferences.AppSettingsManager
import tv.twitch.android.shared.preferences.StorySharingSetting
import tv.twitch.android.shared.privacy.PrivacyConsentHolder
import tv.twitch.android.shared.privacy.ServerSideConsentProvider
import tv.twitch.android.shared.settings.BaseSettingsPresenter
import tv.twitch.android.shared.settings.SettingsNavigationController
import tv.twitch.android.shared.settings.SettingsTracker
import tv.twitch.android.shared.subscriptions.pub.SubscriptionGiftApi
import tv.twitch.android.shared.subscriptions.pub.models.gifts.GiftSubSettings
import tv.twitch.android.shared.ui.menus.SettingsPreferencesController
import tv.twitch.android.shared.ui.menus.core.MenuAdapterBinder
import tv.twitch.android.shared.ui.menus.dropdown.DropDownMenuModel
import tv.twitch.android.shared.ui.menus.subscription.SubMenuModel
import tv.twitch.android.shared.ui.menus.togglemenu.ToggleMenuModel
import tv.twitch.android.util.then

/**
 * Presenter for the security and privacy settings list; `activity`, `adapterBinder` and
 * `settingsTracker` go only to `BaseSettingsPresenter`, and the other dependencies are kept for
 * building rows and handling changes.
 */
class SecurityPrivacyPresenter @Inject constructor(
    activity: FragmentActivity,
    adapterBinder: MenuAdapterBinder,
    settingsTracker: SettingsTracker,
    private val snapshotTracker: SettingsSnapshotTracker,
    private val appSettingsManager: AppSettingsManager,
    private val storiesExperiment: StoriesExperiment,
    private val storiesApi: CreatorBriefsApi,
    private val whispersApi: IWhispersApi,
    private val giftApi: SubscriptionGiftApi,
    private val serverSideConsentProvider: ServerSideConsentProvider,
    private val twitchAccountManager: TwitchAccountManager,
    private val experimentHelper: ExperimentHelperImpl,
    private val accountApi: AccountApi,
    private val privacyConsentHolder: PrivacyConsentHolder,
    private val emailRouter: EmailRouter,
    private val fragmentRouter: IFragmentRouter,
) : BaseSettingsPresenter(activity, adapterBinder, settingsTracker) {

    /**
     * Set from the consent stream and read only in `updateSettingModels`; while it is still false,
     * the screen shows the plain ad tracking toggle instead of the personalized ads row.
     */
    private var canShowPersonalizedAdSettings: Boolean = false
    /**
     * When true and personalized ad settings are allowed, `updateSettingModels` shows neither the
     * personalized ads row nor the ad tracking toggle.
     */
    private var isUserUnderage: Boolean = false

    init {
        settingsTracker.setScreenNames("settings", "privacy_settings")
        // Each consent emission overwrites both flags, but this handler does not rebuild the rows,
        // so the new values appear on the next `updateSettingModels` call.
        directSubscribe(serverSideConsentProvider.observeUserDataConsent(), onNext = {
            canShowPersonalizedAdSettings = it.consentOptions.shouldShowSettingsPage
            isUserUnderage = it.consentOptions.isDeniedUnderage
        })
    }

    /**
     * Builds the story clip sharing dropdown, or returns null when stories are disabled; the
     * current selection comes from the stored `storyClipSharingSetting`.
     */
    private fun getStoriesClipShareMenuModel(): DropDownMenuModel<TwitchArrayAdapterModel>? {
        return getStoriesDropDownSetting(
            titleRes = R.string.story_clip_sharing,
            detailsRes = R.string.story_clip_sharing_details,
            setting = appSettingsManager.storyClipSharingSetting,
            selection = DropDownMenuModel.DropDownMenuItemSelection { _, position ->
                val clipSharingSetting = StorySharingSetting.values()[position]
                // `position` indexes `StorySharingSetting.values()`, which is the same order the
                // adapter was built from. On success the value echoed by the server is stored. On
                // error nothing was written locally, so rebuilding the rows resets the dropdown to
                // the stored setting.
                asyncSubscribe(
                    single = storiesApi
                        .updateBriefClipSharingSetting(clipSharingSetting.toApiInput()),
                    onSuccess = {
                        appSettingsManager.storyClipSharingSetting = it.toStorySharingSetting()
                    },
                    onError = { updateSettingModels() }
                )
            }
        )
    }

    /**
     * Shared builder for both story dropdowns; each dropdown lists every `StorySharingSetting`
     * value and differs only in its texts, current value and selection handler.
     */
    private fun getStoriesDropDownSetting(
        @StringRes titleRes: Int,
        @StringRes detailsRes: Int,
        setting: StorySharingSetting,
        selection: DropDownMenuModel.DropDownMenuItemSelection<TwitchArrayAdapterModel>
    ): DropDownMenuModel<TwitchArrayAdapterModel>? {
        // Returns null when stories are off, and callers then add no row.
        if (!storiesExperiment.storiesEnabled()) return null
        val storySharingSettingOptions = StorySharingSetting.values()
        // Adapter rows are in enum declaration order, and the selection handlers depend on that
        // when they map `position` back to a value.
        val adapter = TwitchArrayAdapter(
            activity,
            storySharingSettingOptions
                .map { toViewModel(it) }
        )
        // The selected index is the setting's position in the enum array. For example, if
        // `setting` is the second declared constant, the dropdown opens on index 1; because
        // `setting` is one of these values, `indexOf` never returns -1 here.
        return DropDownMenuModel(
            adapter,
            storySharingSettingOptions.indexOf(setting),
            activity.getString(titleRes),
            activity.getString(detailsRes),
            null,
            null,
            selection
        )
    }

    /**
     * The mentions dropdown needs both the mentions flag checked here and the general stories flag
     * checked in `getStoriesDropDownSetting`.
     */
    private fun getStoriesMentionsMenuModel(): DropDownMenuModel<TwitchArrayAdapterModel>? {
        if (!storiesExperiment.storiesMentionsEnabled()) return null
        return getStoriesDropDownSetting(
            titleRes = R.string.story_mentions,
            detailsRes = R.string.story_mentions_details,
            setting = appSettingsManager.storyMentionSetting,
            selection = DropDownMenuModel.DropDownMenuItemSelection { _, position ->
                val mentionSetting = StorySharingSetting.values()[position]
                // Works like the clip sharing handler: store the server's echoed value on success,
                // and rebuild from the unchanged preference on error.
                asyncSubscribe(
                    single = storiesApi
                        .updateStoryMentionsSetting(mentionSetting.toApiInput()),
                    onSuccess = {
                        appSettingsManager.storyMentionSetting = it.toStorySharingSetting()
                    },
                    onError = { updateSettingModels() }
                )
            }
        )
    }

    /**
     * Maps the local sharing choice to the API enum one to one, so `toStorySharingSetting`
     * reverses it exactly.
     */
    private fun StorySharingSetting.toApiInput() = when (this) {
        StorySharingSetting.Everybody -> StoryPermissionSetting.ANYONE
        StorySharingSetting.Nobody -> StoryPermissionSetting.NO_ONE
        StorySharingSetting.Following -> StoryPermissionSetting.FOLLOWING
    }

    /**
     * Reverse mapping used for server responses; because the `when` covers every constant, it has
     * no else branch.
     */
    private fun StoryPermissionSetting.toStorySharingSetting() = when (this) {
        StoryPermissionSetting.ANYONE -> StorySharingSetting.Everybody
        StoryPermissionSetting.NO_ONE -> StorySharingSetting.Nobody
        StoryPermissionSetting.FOLLOWING -> StorySharingSetting.Following
    }

    /**
     * Wraps a setting so the array adapter can ask it for its label using a `Context`.
     */
    private fun toViewModel(setting: StorySharingSetting): TwitchArrayAdapterModel =
        object : TwitchArrayAdapterModel {
            override fun getDisplayString(context: Context): String =
                setting.getDisplayString(context)
        }

    /**
     * Copies both fetched story permissions into preferences, and the dropdowns read these values
     * the next time rows are built.
     */
    private fun updateCreatorBriefSettings(settings: CreatorStoriesSettings) {
        appSettingsManager.storyClipSharingSetting =
            settings.clipPermission.toStorySharingSetting()
        appSettingsManager.storyMentionSetting =
            settings.mentionPermission.toStorySharingSetting()
    }

    /**
     * Stores both server gift flags locally, so the gift toggles and the gift API calls in the
     * preference controller start from server state.
     */
    private fun updateGiftSubSettings(settings: GiftSubSettings) {
        appSettingsManager.blockGiftedSubEnabled = settings.giftsToFollowedChannelsOnly
        appSettingsManager.hideGiftedSubCountEnabled = settings.isGiftCountHidden
    }

    override fun getToolbarTitle(): String {
        return activity.getString(R.string.security_and_privacy)
    }

    /**
     * Maps a tapped row's destination to a screen. Most destinations become fragments, while the
     * two email destinations are shown through `EmailRouter` directly.
     */
    override fun getNavController(): SettingsNavigationController {
        return object : SettingsNavigationController {
            override fun navigateToSettingFragment(
                settingsDestination: SettingsDestination,
                bundle: Bundle
            ) {
                // A null result means no fragment is added, either because the router already
                // showed a screen or because the destination has no match here.
                val fragment: TwitchDaggerFragment? = when (settingsDestination) {
                    SettingsDestination.PersonalizedAds -> PersonalizedAdsFragment()
                    SettingsDestination.ChangePassword -> ChangePasswordFragment()
                    SettingsDestination.AddEmail -> EmailModificationFragment()
                    SettingsDestination.EmailSettingsVerified -> {
                        emailRouter.showEmailVerifiedScreen(
                            activity
                        )
                        null
                    }
                    SettingsDestination.EmailSettingsUnverified -> {
                        emailRouter.showEmailUnverifiedScreen(
                            activity
                        )
                        null
                    }
                    SettingsDestination.PhoneNumberSettings -> PhoneNumberSettingsFragment()
                    SettingsDestination.TwoFactorAuthenticationEnable -> EnableTwoFactorAuthEducationFragment()
                    SettingsDestination.TwoFactorAuthenticationDisable -> DisableTwoFactorAuthEducationFragment()
                    else -> null
                }

                // The destination's `toString()` is the fragment tag; a new empty `Bundle` is
                // passed, and the incoming `bundle` is not forwarded.
                fragment?.let {
                    fragmentRouter.addOrRecreateFragmentWithDefaultTransitions(
                        activity,
                        fragment,
                        settingsDestination.toString(),
                        Bundle()
                    )
                }
            }
        }
    }

    /**
     * Handles toggle changes by switching on the row's `settingsPref`; any preference not listed
     * here does nothing.
     */
    override fun getPrefController(): SettingsPreferencesController {
        return object : SettingsPreferencesController {
            override fun updatePreferenceBooleanState(
                toggleMenuModel: ToggleMenuModel,
                enabled: Boolean
            ) {
                when (toggleMenuModel.settingsPref) {
                    // Stores the flag right away with no server call, then records a snapshot of
                    // the mobile settings state.
                    SettingsPreferencesController.SettingsPreference.AdTracking -> {
                        AppSettingsManager.instance.adTrackingEnabled = enabled
                        snapshotTracker.trackMobileSettingsState(activity)
                    }
                    // Nothing is written locally before the call. On error, the rows are rebuilt
                    // from `blockWhispersFromStrangersEnabled`, which resets the toggle.
                    SettingsPreferencesController.SettingsPreference.BlockWhispersFromStrangers -> {
                        asyncSubscribe(
                            whispersApi.setBlockWhispersFromStrangers(enabled),
                            onSuccess = { },
                            onError = { updateSettingModels() }
                        )

                        // This tracking runs right after the request starts, so it records the
                        // requested value whether or not the server accepts it.
                        snapshotTracker.trackSettingsStateOnWhisperSettingsChanged(
                            activity,
                            enabled,
                        )
                    }
                    // Optimistic update: the new value is stored first and the old one is kept for
                    // rollback.
                    SettingsPreferencesController.SettingsPreference.BlockGiftedSubs -> {
                        val previousBlockGiftedSub = appSettingsManager.blockGiftedSubEnabled
                        appSettingsManager.blockGiftedSubEnabled = enabled
                        // The API takes both gift flags together, so the other flag is read from
                        // preferences and sent unchanged. For example, turning blocking on while
                        // hide-count is false sends (true, false).
                        asyncSubscribe(
                            giftApi.updateUserGiftSubSettings(
                                giftsToFollowedChannelsOnly = enabled,
                                hideGiftCount = appSettingsManager.hideGiftedSubCountEnabled
                            ), onSuccess = { }, onError = {
                                appSettingsManager.blockGiftedSubEnabled = previousBlockGiftedSub
                                updateSettingModels()
                            }
                        )
                    }
                    // Mirror of the block-gifts case: the hide flag changes, and the stored block
                    // flag is sent with it.
                    SettingsPreferencesController.SettingsPreference.HideGiftedSubCount -> {
                        val previousHideGiftedSubCount = appSettingsManager.hideGiftedSubCountEnabled
                        appSettingsManager.hideGiftedSubCountEnabled = enabled
                        asyncSubscribe(
                            giftApi.updateUserGiftSubSettings(
                                giftsToFollowedChannelsOnly = appSettingsManager.blockGiftedSubEnabled,
                                hideGiftCount = enabled
                            ), onSuccess = { }, onError = {
                                appSettingsManager.hideGiftedSubCountEnabled = previousHideGiftedSubCount
                                updateSettingModels()
                            }
                        )
                    }
                    // Sends the new reusable-email flag for the current user ID. Nothing is
                    // written locally, so on error the rebuild reads `isEmailReusable` from the
                    // account manager again.
                    SettingsPreferencesController.SettingsPreference.AdditionalAccountCreation -> {
                        asyncSubscribe(
                            single = accountApi.setIsEmailReusable(
                                isReusable = enabled,
                                userId = twitchAccountManager.userId.toString()
                            ),
                            onSuccess = { },
                            onError = { updateSettingModels() }
                        )
                    }
                    else -> Unit
                }
            }
        }
    }

    /**
     * Starts the settings fetches before the base class activates; both run asynchronously, so
     * rows may first be built from older stored values.
     */
    override fun onActive() {
        // Gift settings are fetched only after the whisper settings request succeeds. If the
        // whisper request fails, the gift fetch never runs and both sets of stored values stay as
        // they were.
        val gifting = whispersApi.getWhispersSettings()
            .doOnSuccess { appSettingsManager.blockWhispersFromStrangersEnabled = it.restrictWhispers }
            .then {
                giftApi.getUserGiftSubSettings()
            }.doOnSuccess { updateGiftSubSettings(it) }

        // Errors are ignored here, so a failed fetch leaves the earlier preference values in
        // place.
        asyncSubscribe(single = gifting, onSuccess = { }, onError = { })

        // Story settings are fetched only when stories are enabled, which matches when the story
        // dropdowns can appear.
        if (storiesExperiment.storiesEnabled()) {
            asyncSubscribe(
                onSuccess = ::updateCreatorBriefSettings,
                onError = { },
                single = storiesApi.getStoriesSettings()
            )
        }

        super.onActive()
    }

    /**
     * Rebuilds every row from current account, preference and consent state, in a fixed order:
     * email, account creation, phone, 2FA, password, ads, gifting, whispers and stories.
     */
    override fun updateSettingModels() {
        // Clearing first means repeated calls, including the rollbacks on error, replace the list
        // instead of adding to it.
        settingModels.clear()
        val email = twitchAccountManager.email

        // A null or blank email shows a single "add an email" row and skips the account creation
        // toggle.
        if (email.isNullOrBlank()) {
            settingModels.add(
                SubMenuModel(
                    primaryText = activity.getString(R.string.email),
                    description = activity.getString(R.string.add_an_email),
                    destination = SettingsDestination.AddEmail
                )
            )
        } else {
            // The email row's subtitle and destination both depend on whether the email is
            // verified, so a tap opens either the verified or the unverified email screen.
            settingModels.add(
                SubMenuModel(
                    primaryText = activity.getString(R.string.email),
                    description = if (twitchAccountManager.isEmailVerified) {
                        activity.getString(R.string.email_verified, email)
                    } else {
                        activity.getString(R.string.email_unverified, email)
                    },
                    destination = if (twitchAccountManager.isEmailVerified) {
                        SettingsDestination.EmailSettingsVerified
                    } else {
                        SettingsDestination.EmailSettingsUnverified
                    }
                )
            )

            // With a verified email, the account creation toggle shows `isEmailReusable` and sends
            // changes through the `AdditionalAccountCreation` branch.
            if (twitchAccountManager.isEmailVerified) {
                settingModels.add(
                    ToggleMenuModel(
                        primaryText = activity.getString(R.string.account_creation_toggle_name),
                        secondaryText = activity.getString(R.string.account_creation_toggle_description),
                        toggleState = twitchAccountManager.isEmailReusable,
                        settingsPref = SettingsPreferencesController.SettingsPreference.AdditionalAccountCreation
                    )
                )
            } else {
                // With an unverified email, the toggle always shows on, uses the unverified
                // description, and is built without a `settingsPref` argument.
                settingModels.add(
                    ToggleMenuModel(
                        primaryText = activity.getString(R.string.account_creation_toggle_name),
                        secondaryText = activity.getString(R.string.account_creation_toggle_description_unverified),
                        toggleState = true,
                    )
                )
            }
        }

        // A null or blank phone number shows the "add a number" prompt; otherwise the stored
        // number is formatted for display.
        val phoneNumber = if (twitchAccountManager.phoneNumber.isNullOrBlank()) {
            activity.getString(R.string.add_a_number)
        } else {
            PhoneNumberUtils.formatNumber(twitchAccountManager.phoneNumber)
        }
        settingModels
            .add(
                SubMenuModel(
                    primaryText = activity.getString(R.string.phone),
                    description = phoneNumber,
                    destination = SettingsDestination.PhoneNumberSettings
                )
            )

        // The 2FA row appears only when the experiment flag is on.
        if (experimentHelper.twoFactorAuthenticationEnabled) {
            // The account's 2FA value is parsed into a status; any status other than Disabled or
            // Enabled falls to the else branch and adds no row.
            val status = TwoFactorAuthenticationStatus.fromString(twitchAccountManager.hasTwoFactorAuthenticationEnabled)
            when (status) {
                // While 2FA is off, the row is disabled until the email is verified, and its
                // subtitle changes to explain why.
                TwoFactorAuthenticationStatus.Disabled -> {
                    val descriptionRes =
                        if (twitchAccountManager.isEmailVerified) R.string.two_factor_auth_menu_subtitle_disabled
                        else R.string.two_factor_auth_menu_subtitle_email_not_verified
                    settingModels.add(
                        SubMenuModel(
                            primaryText = activity.getString(R.string.two_factor_authentication),
                            description = activity.getString(descriptionRes),
                            destination = SettingsDestination.TwoFactorAuthenticationEnable,
                            isEnabled = twitchAccountManager.isEmailVerified
                        )
                    )
                }

                // While 2FA is on, the row leads to the screen for turning it off.
                TwoFactorAuthenticationStatus.Enabled -> {
                    settingModels.add(
                        SubMenuModel(
                            primaryText = activity.getString(R.string.two_factor_authentication),
                            description = activity.getString(R.string.two_factor_auth_menu_subtitle_enabled),
                            destination = SettingsDestination.TwoFactorAuthenticationDisable
                        )
                    )
                }

                else -> Unit
            }
        }

        // The password row is added in every state and has no subtitle.
        settingModels
            .add(
                SubMenuModel(
                    primaryText = activity.getString(R.string.password),
                    destination = SettingsDestination.ChangePassword
                )
            )

        // Allowed and not underage shows the personalized ads row. Allowed but underage shows no
        // ad row at all. Not allowed shows the ad tracking toggle.
        if (canShowPersonalizedAdSettings) {
            if (!isUserUnderage) {
                settingModels
                    .add(
                        SubMenuModel(
                            primaryText = activity.getString(
                                when (privacyConsentHolder.getPrivacyLawValue()) {
                                    PrivacyLaw.CCPA -> R.string.ccpa_personalized_ads
                                    PrivacyLaw.GDPR -> R.string.cookie_consent_actionbar_title
                                    PrivacyLaw.Row -> R.string.gdpr_personalized_ads_toggle
                                    else -> R.string.gdpr_personalized_ads_toggle
                                }
                            ),
                            destination = SettingsDestination.PersonalizedAds
                        )
                    )
            }
        } else {
            settingModels
                .add(
                    ToggleMenuModel(
                        primaryText = activity.getString(R.string.ad_tracking),
                        toggleState = appSettingsManager.adTrackingEnabled,
                        settingsPref = SettingsPreferencesController.SettingsPreference.AdTracking
                    )
                )
        }

        // The gift toggles show the stored preferences, which `onActive` refreshes from the server
        // and the handlers roll back on failure.
        settingModels.add(
            ToggleMenuModel(
                primaryText = activity.getString(R.string.app_settings_sub_gifting_block_title),
                secondaryText = activity.getString(R.string.app_settings_sub_gifting_block_description),
                toggleState = appSettingsManager.blockGiftedSubEnabled,
                settingsPref = SettingsPreferencesController.SettingsPreference.BlockGiftedSubs
            )
        )
        settingModels.add(
            ToggleMenuModel(
                primaryText = activity.getString(R.string.app_settings_sub_gifting_hide_count_title),
                secondaryText = activity.getString(R.string.app_settings_sub_gifting_hide_count_description),
                toggleState = appSettingsManager.hideGiftedSubCountEnabled,
                settingsPref = SettingsPreferencesController.SettingsPreference.HideGiftedSubCount
            )
        )

        // Shows the stored whisper flag, which is refreshed only when the whisper settings fetch
        // in `onActive` succeeds.
        settingModels.add(
            ToggleMenuModel(
                primaryText = activity.getString(R.string.block_whispers_strangers),
                secondaryText = activity.getString(R.string.block_whispers_details),
                toggleState = appSettingsManager.blockWhispersFromStrangersEnabled,
                settingsPref = SettingsPreferencesController.SettingsPreference.BlockWhispersFromStrangers
            )
        )

        // Story dropdowns come last, and each one is left out when its builder returns null
        // because its stories flag is off.
        getStoriesMentionsMenuModel()?.let { settingModels.add(it) }
        getStoriesClipShareMenuModel()?.let { settingModels.add(it) }
    }
}
