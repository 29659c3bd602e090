package tv.twitch.android.shared.ui.menus

import tv.twitch.android.shared.ui.menus.togglemenu.ToggleMenuModel

/**
 * Stores the value of a settings switch when it is flipped; the switch's model names the setting.
 */
interface SettingsPreferencesController {

    fun updatePreferenceBooleanState(toggleMenuModel: ToggleMenuModel, isChecked: Boolean)

    enum class SettingsPreference {
        AdTracking,
        AdditionalAccountCreation,
        BlockGiftedSubs,
        BlockWhispersFromStrangers,
        ContentBlurring,
        ContentFiltering,
        FilterAggressiveLanguage,
        FilterIdentityLanguage,
        FilterProfanity,
        FilterRiskyChatMessages,
        FilterSexuallyExplicitLanguage,
        HideGiftedSubCount,
        InAppAll,
        PersonalizedAds
    }
}
