/*
 * Runs the content-filtering settings screen. When the screen becomes active it loads the user's
 * discovery preference from the API and caches it in preferenceModel. It then rebuilds two menu
 * sections, the filter and blur toggles and the recommendation-feedback links, and binds them to
 * the adapter. Toggle flips come back through the preference controller, which builds a new
 * preference value, sends it to the backend, replaces the cached model and logs an analytics
 * event. The shared sections list must be refilled by updateSettingModels before bindSettings
 * runs, so the adapter receives current models.
 */
package tv.twitch.android.settings.contentfiltering

import androidx.annotation.StringRes
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.app.core.SnackbarHelperWrapper
import tv.twitch.android.core.adapters.HeaderConfig
import tv.twitch.android.core.adapters.SectionHeaderDisplayConfig
import tv.twitch.android.core.analytics.AnalyticsTracker
import tv.twitch.android.core.strings.R
import tv.twitch.android.models.settings.SettingsDestination
import tv.twitch.android.settings.recommendationsfeedback.RecommendationsFeedbackNavController
import tv.twitch.android.shared.discovery.preferences.pub.IContentDiscoveryPreferenceApi
import tv.twitch.android.shared.discovery.preferences.pub.models.ContentDiscoveryPreference
import tv.twitch.android.shared.discovery.preferences.pub.models.ContentDiscoveryTogglePreference
import tv.twitch.android.shared.discovery.preferences.pub.models.ContentDiscoveryPreferenceType
import tv.twitch.android.shared.settings.BaseSettingsPresenter
import tv.twitch.android.shared.settings.SettingsTracker
import tv.twitch.android.shared.ui.menus.SettingsPreferencesController
import tv.twitch.android.shared.ui.menus.core.MenuModel
import tv.twitch.android.shared.ui.menus.core.MenuSection
import tv.twitch.android.shared.ui.menus.core.SectionedMenuAdapterBinder
import tv.twitch.android.shared.ui.menus.infomenu.InfoMenuModel
import tv.twitch.android.shared.ui.menus.subscription.SubMenuModel
import tv.twitch.android.shared.ui.menus.togglemenu.ToggleMenuModel

/**
 * The constructor only passes the activity, adapter binder and tracker to the base presenter; the
 * other dependencies serve loading, saving, snackbars, navigation and analytics.
 */
class ContentFilteringPresenter @Inject constructor(
    activity: FragmentActivity,
    adapterBinder: SectionedMenuAdapterBinder,
    settingsTracker: SettingsTracker,
    private val contentDiscoveryPreferenceApi: IContentDiscoveryPreferenceApi,
    private val snackbarHelperWrapper: SnackbarHelperWrapper,
    private val recommendationsFeedbackNavController: RecommendationsFeedbackNavController,
    private val analyticsTracker: AnalyticsTracker
) : BaseSettingsPresenter(activity, adapterBinder, settingsTracker) {

    override fun getNavController(): RecommendationsFeedbackNavController = recommendationsFeedbackNavController

    /**
     * The same list instance is refilled in place and handed to bindSections each time.
     */
    private val sections = mutableListOf<MenuSection>()
    /**
     * Stays null until a load returns a non-empty filtering list; while null, the classification
     * section is built with no items.
     */
    private var preferenceModel: ContentDiscoveryPreference? = null

    init {
        settingsTracker.setScreenNames("settings", "content_preferences")
    }

    override fun bindSettings() {
        (adapterBinder as SectionedMenuAdapterBinder).bindSections(sections, mSettingActionListener)
    }

    override fun updateSettingModels() {
        // Clearing first keeps repeated rebuilds from stacking duplicate sections; the add order
        // puts classification above recommendations.
        sections.clear()
        sections.add(buildContentClassificationMenuSection())
        sections.add(buildRecommendationsMenuSection())
    }

    private fun buildContentClassificationMenuSection(): MenuSection {
        val settings = mutableListOf<MenuModel>()

        preferenceModel?.also {
            // The explanatory info row is added only after at least one filter toggle has been
            // added.
            if (it.filteringPreference.isNotEmpty()) {
                it.filteringPreference.forEach { pref ->
                    settings.add(
                        ToggleMenuModel(
                            primaryText = pref.label,
                            toggleState = pref.isEnabled,
                            settingsPref = SettingsPreferencesController.SettingsPreference.ContentFiltering
                        )
                    )
                }
                settings.add(
                    InfoMenuModel(null, activity.getString(R.string.discovery_preferences_filtering_toggles))
                )
            }

            // The blur toggle depends only on blurringPreference being present, not on how many
            // filter toggles exist.
            it.blurringPreference?.also { blurPreference ->
                // Blurring can only be changed while the sexual themes filter is enabled
                val sexualThemesPreference =
                    it.filteringPreference.firstOrNull { pref -> pref.type == ContentDiscoveryPreferenceType.FilterSexualThemes }
                // Example: if no FilterSexualThemes entry exists, or it has isEnabled false, then
                // enabled is false and the blur toggle is built with isEnabled false.
                val enabled = sexualThemesPreference?.isEnabled == true

                settings.add(
                    ToggleMenuModel(
                        primaryText = blurPreference.label,
                        toggleState = blurPreference.isEnabled,
                        isEnabled = enabled,
                        settingsPref = SettingsPreferencesController.SettingsPreference.ContentBlurring
                    )
                )
                settings.add(
                    InfoMenuModel(null, blurPreference.description)
                )
            }
        }

        val settingsConfig = HeaderConfig(
            SectionHeaderDisplayConfig.IF_CONTENT,
            titleText = activity.getString(R.string.discovery_preferences_display_subtitle)
        )
        return MenuSection(settings, headerConfig = settingsConfig)
    }

    private fun buildRecommendationsMenuSection(): MenuSection {
        // These three entries do not depend on preferenceModel, so this section still has rows
        // after a failed load.
        val settings = mutableListOf<MenuModel>(
            SubMenuModel(
                primaryText = activity.getString(R.string.categories),
                destination = SettingsDestination.RecommendationsFeedbackPerCategory
            ),

            SubMenuModel(
                primaryText = activity.getString(R.string.channels),
                destination = SettingsDestination.RecommendationsFeedbackPerChannel
            ),

            SubMenuModel(
                primaryText = activity.getString(R.string.videos),
                destination = SettingsDestination.RecommendationsFeedbackPerVideos
            )
        )
        val settingsConfig = HeaderConfig(
            SectionHeaderDisplayConfig.ALWAYS_SHOW,
            titleText = activity.getString(R.string.recommendations)
        )
        return MenuSection(settings, headerConfig = settingsConfig)
    }

    private fun showErrorSnackbar(@StringRes resId: Int) {
        // If no view or content view is attached, no snackbar is created and the error goes
        // unreported.
        viewDelegate?.contentView?.also {
            snackbarHelperWrapper.createErrorSnackbar(it, resId)
        }
    }

    private fun trackPreferenceChange(type: ContentDiscoveryPreferenceType, enabled: Boolean) {
        analyticsTracker.trackEvent(
            "discovery_change_preference",
            mutableMapOf<String, Any?>().apply {
                // The event carries the preference type's tracking value plus "enabled" or
                // "disabled" for the new state.
                put("preference_name", type.tracking)
                put("new_choice",
                    if (enabled) "enabled" else "disabled")
            }
        )
    }

    private fun updateBackendPreferences(preferencesModel: ContentDiscoveryPreference) {
        // Progress is shown before the save and hidden in both the success and error callbacks.
        viewDelegate?.showProgress()
        asyncSubscribe(
            contentDiscoveryPreferenceApi.setDiscoveryPreference(preferencesModel),
            {
                viewDelegate?.hideProgress()
            },
            {
                viewDelegate?.hideProgress()
                // On failure only a snackbar is shown; the cached model, already replaced by the
                // caller, is left as is.
                showErrorSnackbar(R.string.discovery_preferences_set_error)
            }
        )
    }

    override fun getPrefController(): SettingsPreferencesController = object : SettingsPreferencesController {

            override fun updatePreferenceBooleanState(
                model: ToggleMenuModel,
                enabled: Boolean
            ) {
                // Routing relies on the settingsPref tag that the section builder set on each
                // ToggleMenuModel; toggles with any other tag are ignored.
                when (model.settingsPref) {
                    SettingsPreferencesController.SettingsPreference.ContentFiltering -> updateFilteringToggleModel(model, enabled)
                    SettingsPreferencesController.SettingsPreference.ContentBlurring -> updateSexualThemesBlurToggleModel(enabled)
                    else -> { /* no-op */ }
                }
            }
        }

    override fun getToolbarTitle(): String {
        return activity.getString(R.string.discovery_preferences_title)
    }

    override fun onActive() {
        // When the load settles, the result handlers hide the progress that is shown after this
        // subscription is set up.
        asyncSubscribe(
            contentDiscoveryPreferenceApi.getDiscoveryPreference(true),
            {
                viewDelegate?.hideProgress()
                // An empty filtering list is treated as a failed load, so any earlier
                // preferenceModel is kept.
                if (it.filteringPreference.isNotEmpty()) {
                    preferenceModel = it
                } else {
                    showErrorSnackbar(R.string.discovery_preferences_get_error)
                }

                updateSettingModels()
                bindSettings()
            },
            {
                viewDelegate?.hideProgress()
                showErrorSnackbar(R.string.discovery_preferences_get_error)
                // Rebuilding on error still binds the recommendations section and whatever cached
                // model exists.
                updateSettingModels()
                bindSettings()
            }
        )
        viewDelegate?.showProgress()
        super.onActive()
    }

    private fun updateFilteringToggleModel(model: ToggleMenuModel, enabled: Boolean) {
        preferenceModel?.also {
            // The matched preference is captured from inside the map lambda so its type can be
            // tracked afterwards.
            var foundPref : ContentDiscoveryTogglePreference? = null
            val newPref = ContentDiscoveryPreference(
                filteringPreference = it.filteringPreference.map { pref ->
                    if (pref.label == model.primaryText) {
                        foundPref = pref
                        pref.copy(isEnabled = enabled)
                    } else {
                        pref
                    }
                },
                blurringPreference = it.blurringPreference
            )

            // The cached model is replaced right after the request is issued, without waiting for
            // it to succeed.
            updateBackendPreferences(newPref)
            preferenceModel = newPref
            foundPref?.also { pref ->
                trackPreferenceChange(pref.type, enabled)
            }
            // Rebuilding here lets the blur toggle's isEnabled follow a change to the sexual
            // themes filter.
            updateSettingModels()
            bindSettings()
        }
    }

    private fun updateSexualThemesBlurToggleModel(enabled: Boolean) {
        // Nothing happens if no preference has loaded or there is no blurring preference to
        // change.
        preferenceModel?.also {
            it.blurringPreference?.also { pref ->
                val newPref = it.copy(
                    blurringPreference = pref.copy(isEnabled = enabled)
                )
                // Unlike filter changes, no sections are rebuilt here, because no other row's
                // state is derived from the blur value.
                updateBackendPreferences(newPref)
                preferenceModel = newPref
                // The event uses the blurring preference's own type, with the new state as its
                // choice.
                trackPreferenceChange(pref.type, enabled)
            }
        }
    }
}
