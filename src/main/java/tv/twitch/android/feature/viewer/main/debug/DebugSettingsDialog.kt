/*
 * Shows a debug dialog whose views are filled in onCreateView from the debugPrefs
 * SharedPreferences and from several injected preference files and managers. The switches listed
 * in keyToSwitchMap and the endpoint text fields are written back only when Save is pressed. Save
 * compares each field with its stored value, removes keys that return to their default, and shows
 * a restart toast if an endpoint setting changed. The reset and diagnostic rows act as soon as
 * they are tapped, and so does the QA crash switch: each calls one injected collaborator and most
 * then show a toast.
 */
package tv.twitch.android.feature.viewer.main.debug

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat

import javax.inject.Inject
import javax.inject.Named

import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.analytics.FailureThrottler
import tv.twitch.android.core.crashreporter.CrashReporterUtil
import tv.twitch.android.core.crashreporter.QaErrorActivity
import tv.twitch.android.core.fragments.TwitchDaggerDialogFragment
import tv.twitch.android.core.pubsub.experiment.NativePubSubExperiment
import tv.twitch.android.core.strings.R as StringsR
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.feature.viewer.main.R
import tv.twitch.android.models.onboarding.UserEducationType
import tv.twitch.android.provider.experiments.SavantEnvironment
import tv.twitch.android.shared.age.gating.AgeGatingPreferencesFile
import tv.twitch.android.shared.chat.settings.preferences.ChatSettingsPreferencesFile
import tv.twitch.android.shared.commerce.notices.subscriptions.priceincrease.PriceIncreaseNoticePreferenceFile
import tv.twitch.android.shared.experiments.ExperimentCache
import tv.twitch.android.shared.experiments.MiniExperimentFetcher
import tv.twitch.android.shared.fused.locale.FusedLocalePreferences
import tv.twitch.android.shared.onboarding.OnboardingManager
import tv.twitch.android.shared.preferences.TheatreLayoutPreferences
import tv.twitch.android.shared.preferences.chatfilters.ChatFiltersPreferenceFile
import tv.twitch.android.util.StringUtils
import tv.twitch.android.util.ToastUtil
import tv.twitch.android.util.UniqueDeviceIdentifier

class DebugSettingsDialog : TwitchDaggerDialogFragment() {

    /**
     * Maps each boolean preference key in debugPrefs to a property reference for its switch.
     * Calling a reference reads the lateinit view at that moment, so the map may only be iterated
     * after onCreateView has assigned the switches; an earlier call throws
     * UninitializedPropertyAccessException. Both the load loop and the Save handler walk this map,
     * so adding a key and its switch here is enough to load and persist that toggle.
     */
    private val keyToSwitchMap: Map<String, () -> SwitchCompat> = mapOf(
        ALWAYS_TRACK_NIELSEN to ::alwaysTrackNielsen,
        SHOW_VIDEO_DEBUG_PANEL to ::showVideoDebugPanel,
        ENABLE_ANALYTICS_DEBUG_TOASTER to ::enableAnalyticsDebugToaster,
        NEW_USER_FOR_CHAT_FILTERS to ::newUserForChatFilters,
        TWITCH_GUARD_DEBUG_OVERRIDE to ::twitchGuardDebugOverride,
        NEW_USER_FOR_CHAT_FILTERS to ::newUserForChatFilters,
        SHOW_TOAST_FOR_VISAGE to ::showToastForVisageCalls,
        DEBUG_DROPS_INVENTORY to ::dropsInventoryDebug,
        ALWAYS_SHOW_CHANNEL_TRAILER to ::alwaysShowChannelTrailer
    )
    /**
     * Exposes the same key set that the load and save loops use, so outside code sees exactly the
     * boolean keys this dialog manages.
     */
    val debugKeys: Set<String>
        get() = keyToSwitchMap.keys

    // Views
    private lateinit var enableQaCrashActivity: SwitchCompat
    private lateinit var apiDomainEditText: EditText
    private lateinit var gqlDomainEditText: EditText
    private lateinit var pubSubEndpointEditTextLabel: TextView
    private lateinit var pubSubEndpointEditText: EditText
    private lateinit var savantEnvironmentSpinner: Spinner
    private lateinit var usherDomainEditText: EditText
    private lateinit var chromecastReceiverIdEditText: EditText
    private lateinit var dumpGroupsToLogcat: TextView
    private lateinit var resetExtensionsOnboarding: TextView
    private lateinit var resetFollowingOnboarding: TextView
    private lateinit var resetBitsOnboarding: TextView
    private lateinit var resetSubCancelErrorEducation: TextView
    private lateinit var resetAllChannelResubEducation: TextView
    private lateinit var resetChatRules: TextView
    private lateinit var clearCustomSpadeDomain: TextView
    private lateinit var showSpadeSuccessFailureCounts: TextView
    private lateinit var resetFirstTimeLanguageTag: TextView
    private lateinit var resetChatFilterDefaults: TextView
    private lateinit var resetGiftSubsFTUE: TextView
    private lateinit var resetSubsFTUE: TextView
    private lateinit var reportNonFatal: TextView
    private lateinit var alwaysTrackNielsen: SwitchCompat
    private lateinit var showVideoDebugPanel: SwitchCompat
    private lateinit var enableAnalyticsDebugToaster: SwitchCompat
    private lateinit var newUserForChatFilters: SwitchCompat
    private lateinit var resetAgeGatingAttempts: TextView
    private lateinit var invalidateCountryCodeCache: TextView
    private lateinit var twitchGuardDebugOverride: SwitchCompat
    private lateinit var showToastForVisageCalls: SwitchCompat
    private lateinit var dropsInventoryDebug: SwitchCompat
    private lateinit var alwaysShowChannelTrailer: SwitchCompat
    /**
     * The device ID override is stored under its own key; unlike the endpoint fields, a change to
     * it does not make Save show the restart toast.
     */
    private lateinit var overrideDeviceIdEditText: EditText
    private lateinit var copyDeviceIdText: TextView
    private lateinit var resetNewCheerIconCallout: TextView
    private lateinit var resetHasSeenPriceIncreaseNotice: TextView

    @Inject lateinit var experimentCache: ExperimentCache
    @Inject lateinit var miniExperimentFetcher: MiniExperimentFetcher
    @Inject lateinit var onboardingManager: OnboardingManager
    @Inject lateinit var theatreLayoutPreferences: TheatreLayoutPreferences
    @Inject lateinit var crashReporterUtil: CrashReporterUtil
    /**
     * A separate SharedPreferences file from debugPrefs; the chat rules row wipes every key in it.
     */
    @Inject @Named("chatRulesPrefs") lateinit var chatRulesPrefs: SharedPreferences
    /**
     * Holds PERSISTED_LANGUAGE_TAG, which is written by resetPrefLanguageTag rather than stored in
     * debugPrefs.
     */
    @Inject @Named("languageTagPrefs") lateinit var languageTagPrefs: SharedPreferences
    @Inject lateinit var chatFiltersPreferenceFile: ChatFiltersPreferenceFile
    @Inject lateinit var ageGatingPreferencesFile: AgeGatingPreferencesFile
    @Inject lateinit var fusedLocalePrefs: FusedLocalePreferences
    @Inject lateinit var priceIncreaseNoticePreferenceFile: PriceIncreaseNoticePreferenceFile
    @Inject lateinit var nativePubSubExperiment: NativePubSubExperiment
    @Inject lateinit var toastUtil: ToastUtil
    /**
     * Only read here, for its running success and failure totals shown in a toast.
     */
    @Inject lateinit var spadeFailureThrottler: FailureThrottler
    @Inject lateinit var chatSettingsPreferences: ChatSettingsPreferencesFile
    @Inject lateinit var deviceIdentifier: UniqueDeviceIdentifier
    /**
     * Backing store for every switch key in keyToSwitchMap and for the custom domain, endpoint,
     * Savant and device ID keys in the companion object.
     */
    @Inject @Named("debugPrefs") lateinit var preferences: SharedPreferences
    @Inject lateinit var twitchAccountManager: TwitchAccountManager

    /**
     * Binds every view by ID, loads the current state, then attaches listeners. The binding must
     * come first because the map loop, the field setup and the listeners all touch the lateinit
     * views.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        // Inflates the layout with container as the parent and returns the resulting root view
        // from this method.
        val rootView = inflater.inflate(R.layout.debug_settings_fragment, container)
        enableQaCrashActivity = rootView.findViewById(R.id.enable_qa_crash_activity_switch)
        apiDomainEditText = rootView.findViewById(R.id.custom_api_domain)
        gqlDomainEditText = rootView.findViewById(R.id.custom_gql_domain)
        pubSubEndpointEditTextLabel = rootView.findViewById(R.id.custom_pubsub_endpoint_label)
        pubSubEndpointEditText = rootView.findViewById(R.id.custom_pubsub_endpoint)
        savantEnvironmentSpinner = rootView.findViewById(R.id.savant_environment)
        usherDomainEditText = rootView.findViewById(R.id.custom_usher_domain)
        chromecastReceiverIdEditText = rootView.findViewById(R.id.custom_chromecast_receiver_id)
        dumpGroupsToLogcat = rootView.findViewById(R.id.dump_groups_to_logcat)
        resetChatRules = rootView.findViewById(R.id.reset_chat_rules_state)
        resetFollowingOnboarding = rootView.findViewById(R.id.reset_following_onboarding_state)
        resetBitsOnboarding = rootView.findViewById(R.id.reset_bits_onboarding_state)
        resetSubCancelErrorEducation = rootView.findViewById(R.id.reset_sub_error_education_state)
        resetAllChannelResubEducation = rootView.findViewById(R.id.reset_all_channel_sub_education_state)
        resetExtensionsOnboarding = rootView.findViewById(R.id.reset_extensions_onboarding_state)
        clearCustomSpadeDomain = rootView.findViewById(R.id.clear_custom_spade_domain)
        showSpadeSuccessFailureCounts = rootView.findViewById(R.id.toast_spade_success_and_failure_counts)
        resetFirstTimeLanguageTag = rootView.findViewById(R.id.reset_first_time_language_tag)
        resetChatFilterDefaults = rootView.findViewById(R.id.reset_chat_filters_defaults)
        resetGiftSubsFTUE = rootView.findViewById(R.id.reset_gift_subs_ftue)
        resetSubsFTUE = rootView.findViewById(R.id.reset_subs_ftue)
        reportNonFatal = rootView.findViewById(R.id.report_non_fatal)
        alwaysTrackNielsen = rootView.findViewById(R.id.always_track_nielsen)
        showVideoDebugPanel = rootView.findViewById(R.id.show_video_debug_panel)
        enableAnalyticsDebugToaster = rootView.findViewById(R.id.enable_analytics_debug_toaster)
        newUserForChatFilters = rootView.findViewById(R.id.chat_filter_new_user)
        resetAgeGatingAttempts = rootView.findViewById(R.id.reset_age_gating_attempts)
        invalidateCountryCodeCache = rootView.findViewById(R.id.invalidate_country_code_cache)
        twitchGuardDebugOverride = rootView.findViewById(R.id.twitch_guard_override)
        showToastForVisageCalls = rootView.findViewById(R.id.show_visage_toast)
        dropsInventoryDebug = rootView.findViewById(R.id.debug_drops_inventory)
        alwaysShowChannelTrailer = rootView.findViewById(R.id.always_show_channel_trailer)
        overrideDeviceIdEditText = rootView.findViewById(R.id.device_id_override)
        copyDeviceIdText = rootView.findViewById(R.id.copy_device_id)
        resetNewCheerIconCallout = rootView.findViewById(R.id.reset_new_cheer_icon_callout)
        resetHasSeenPriceIncreaseNotice = rootView.findViewById(R.id.reset_has_seen_price_increase_notice)

        // Set state of UI
        keyToSwitchMap.forEach { entry ->
            entry.value()
                    .isChecked = preferences.getBoolean(entry.key, false)
        }

        // The switch reflects whatever QaErrorActivity reports for this context, not a debugPrefs
        // key.
        enableQaCrashActivity.isChecked = QaErrorActivity.isEnabled(context)
        // Writes on every click rather than on Save, so this toggle takes effect even if the
        // dialog is dismissed without saving.
        enableQaCrashActivity.setOnClickListener { QaErrorActivity.setEnabled(it.context, enableQaCrashActivity.isChecked) }

        // An absent key reads back as an empty field, which matches how Save removes the key when
        // the field is left empty.
        apiDomainEditText.setText(preferences.getString(KEY_CUSTOM_API_DOMAIN, ""))
        gqlDomainEditText.setText(preferences.getString(KEY_CUSTOM_GQL_DOMAIN, ""))
        // The PubSub endpoint row is shown, filled and later saved only while the experiment is
        // on. When it is off, any stored endpoint is left untouched and Save ignores it.
        if (nativePubSubExperiment.isEnabled) {
            pubSubEndpointEditTextLabel.visibilityForBoolean(true)
            pubSubEndpointEditText.visibilityForBoolean(true)
            pubSubEndpointEditText.setText(preferences.getString(KEY_CUSTOM_PUB_SUB_ENDPOINT, ""))
        } else {
            pubSubEndpointEditTextLabel.visibilityForBoolean(false)
            pubSubEndpointEditText.visibilityForBoolean(false)
        }

        // The adapter rows come from SavantEnvironment.names, while Save indexes
        // SavantEnvironment.values() by spinner position, so both lists must stay in the same
        // order.
        val savantEnvironmentAdapter =
            ArrayAdapter(context, R.layout.debug_settings_fragment_spinner_item, SavantEnvironment.names)
        savantEnvironmentAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        savantEnvironmentSpinner.adapter = savantEnvironmentAdapter
        // Finds the stored name in the list. A missing key yields PRODUCTION's name, and a name
        // not in the list gives -1, which takeIf turns into null, so the spinner falls back to
        // PRODUCTION.ordinal.
        savantEnvironmentSpinner.setSelection(
            preferences.getString(KEY_SAVANT_ENVIRONMENT_NAME, SavantEnvironment.PRODUCTION.name)
                ?.let { environmentName ->
                    SavantEnvironment.names.indexOf(environmentName).takeIf { it != -1 }
                }
                ?: SavantEnvironment.PRODUCTION.ordinal
        )

        usherDomainEditText.setText(preferences.getString(KEY_CUSTOM_USHER_DOMAIN, ""))
        chromecastReceiverIdEditText.setText(
            preferences.getString(KEY_CUSTOM_CHROMECAST_RECEIVER_ID, "")
        )
        // Shows the raw stored override. An empty field means no override is saved.
        overrideDeviceIdEditText.setText(
            preferences.getString(KEY_DEVICE_ID_OVERRIDE, "")
        )

        // Saves each setting in turn and then dismisses. restartNeeded is set when the API, GQL,
        // PubSub, Savant, Usher or Chromecast value differs from what is stored, and it triggers a
        // single toast at the end.
        rootView.findViewById<Button>(R.id.save).setOnClickListener {
            var restartNeeded = false
            // Persist into SharedPreferences
            keyToSwitchMap.forEach { entry ->
                preferences.edit().putBoolean(entry.key, entry.value().isChecked).apply()
            }

            // A null Editable is treated as an empty string so the comparison below still works.
            val apiDomain = apiDomainEditText.text?.toString() ?: ""
            if (apiDomain != preferences.getString(KEY_CUSTOM_API_DOMAIN, "")) {
                restartNeeded = true
                // An empty value removes the key instead of storing "", so an untouched blank
                // field compares equal on the next save and does not ask for a restart again.
                if (apiDomain.isEmpty()) {
                    preferences.edit().remove(KEY_CUSTOM_API_DOMAIN).apply()
                } else {
                    preferences.edit().putString(KEY_CUSTOM_API_DOMAIN, apiDomain).apply()
                }
            }

            val gqlDomain = gqlDomainEditText.text?.toString() ?: ""
            if (gqlDomain != preferences.getString(KEY_CUSTOM_GQL_DOMAIN, "")) {
                restartNeeded = true
                if (gqlDomain.isEmpty()) {
                    preferences.edit().remove(KEY_CUSTOM_GQL_DOMAIN).apply()
                } else {
                    preferences.edit().putString(KEY_CUSTOM_GQL_DOMAIN, gqlDomain).apply()
                }
            }

            if (nativePubSubExperiment.isEnabled) {
                val pubSubEndpoint = pubSubEndpointEditText.text?.toString() ?: ""
                if (pubSubEndpoint != preferences.getString(KEY_CUSTOM_PUB_SUB_ENDPOINT, "")) {
                    restartNeeded = true
                    if (pubSubEndpoint.isEmpty()) {
                        preferences.edit().remove(KEY_CUSTOM_PUB_SUB_ENDPOINT).apply()
                    } else {
                        preferences.edit().putString(KEY_CUSTOM_PUB_SUB_ENDPOINT, pubSubEndpoint).apply()
                    }
                }
            }

            // The selected position is read before mapping it to an enum name.
            val selectedSavantEnvironmentIndex = savantEnvironmentSpinner.selectedItemPosition
            val savantEnvironmentName =
                when (selectedSavantEnvironmentIndex) {
                    // With no selection the spinner reports INVALID_POSITION. That case maps to
                    // PRODUCTION, which also keeps the values() lookup from receiving -1.
                    AdapterView.INVALID_POSITION -> SavantEnvironment.PRODUCTION.name
                    else -> SavantEnvironment.values()[selectedSavantEnvironmentIndex].name
                }
            // The stored value defaults to PRODUCTION's name, so choosing PRODUCTION while the key
            // is absent counts as no change and needs no restart.
            if (savantEnvironmentName != preferences.getString(
                    KEY_SAVANT_ENVIRONMENT_NAME,
                    SavantEnvironment.PRODUCTION.name
                )
            ) {
                restartNeeded = true
                // PRODUCTION is the default and is stored by removing the key; only other
                // environments are written out by name.
                if (savantEnvironmentName == SavantEnvironment.PRODUCTION.name) {
                    preferences.edit().remove(KEY_SAVANT_ENVIRONMENT_NAME).apply()
                } else {
                    preferences.edit().putString(KEY_SAVANT_ENVIRONMENT_NAME, savantEnvironmentName).apply()
                }
            }

            // Uses the same compare, remove-if-empty and store-otherwise pattern as the API and
            // GQL domains.
            val usherDomain = usherDomainEditText.text.toString()
            if (usherDomain != preferences.getString(KEY_CUSTOM_USHER_DOMAIN, "")) {
                restartNeeded = true
                if (usherDomain.isEmpty()) {
                    preferences.edit().remove(KEY_CUSTOM_USHER_DOMAIN).apply()
                } else {
                    preferences.edit().putString(KEY_CUSTOM_USHER_DOMAIN, usherDomain).apply()
                }
            }

            val chromecastReceiverId = chromecastReceiverIdEditText.text.toString()
            if (chromecastReceiverId != preferences.getString(KEY_CUSTOM_CHROMECAST_RECEIVER_ID, "")) {
                restartNeeded = true
                if (StringUtils.isEmpty(chromecastReceiverId)) {
                    preferences.edit().remove(KEY_CUSTOM_CHROMECAST_RECEIVER_ID).apply()
                } else {
                    preferences.edit().putString(KEY_CUSTOM_CHROMECAST_RECEIVER_ID, chromecastReceiverId).apply()
                }
            }

            // An override change only updates debugPrefs; restartNeeded is not touched here.
            val overrideDeviceId = overrideDeviceIdEditText.text.toString()
            if (overrideDeviceId != preferences.getString(KEY_DEVICE_ID_OVERRIDE, "")) {
                if (StringUtils.isEmpty(overrideDeviceId)) {
                    preferences.edit().remove(KEY_DEVICE_ID_OVERRIDE).apply()
                } else {
                    preferences.edit().putString(KEY_DEVICE_ID_OVERRIDE, overrideDeviceId).apply()
                }
            }

            // One toast covers all changed endpoint settings, however many of them changed.
            if (restartNeeded) {
                showToast(StringsR.string.restart_app)
            }

            // Dismisses after every Save, whether or not anything changed.
            dismiss()
        }

        // Clears every key in the chat rules file and then confirms with a toast.
        resetChatRules.setOnClickListener {
            chatRulesPrefs.edit().clear().apply()
            showToast(StringsR.string.chat_rules_state_reset)
        }

        // Each of these onboarding rows passes a different UserEducationType to the same manager
        // call and shows the same confirmation string.
        resetFollowingOnboarding.setOnClickListener {
            onboardingManager.resetUserEducation(UserEducationType.FOLLOWING)
            showToast(StringsR.string.tutorial_state_reset)
        }

        resetBitsOnboarding.setOnClickListener {
            onboardingManager.resetUserEducation(UserEducationType.BITS)
            showToast(StringsR.string.tutorial_state_reset)
        }

        resetSubCancelErrorEducation.setOnClickListener {
            onboardingManager.resetUserEducation(UserEducationType.SUB_CANCEL_ERROR)
            showToast(StringsR.string.tutorial_state_reset)
        }

        resetAllChannelResubEducation.setOnClickListener {
            onboardingManager.resetUserEducation(UserEducationType.CHANNEL_RESUB)
            showToast(StringsR.string.tutorial_state_reset)
        }

        resetExtensionsOnboarding.setOnClickListener {
            onboardingManager.resetUserEducation(UserEducationType.EXTENSIONS)
            showToast(StringsR.string.tutorial_state_reset)
        }

        // Tapping any reset row takes effect at once; Save does not need to be pressed.
        resetHasSeenPriceIncreaseNotice.setOnClickListener {
            priceIncreaseNoticePreferenceFile.reset()
            showToast("Cleared price increase notice seen status")
        }

        // Writes the cached experiment groups to logcat and then confirms with a toast.
        dumpGroupsToLogcat.setOnClickListener {
            experimentCache.logActiveGroupsToLogcat()
            showToast(StringsR.string.experiment_groups_dumped)
        }

        // Passes an empty domain to the fetcher right away, independent of Save, then shows a
        // toast.
        clearCustomSpadeDomain.setOnClickListener {
            miniExperimentFetcher.updateSpadeDomain("")
            showToast(StringsR.string.spade_custom_url_cleared)
        }

        // Builds the message from the throttler's two running totals at tap time.
        showSpadeSuccessFailureCounts.setOnClickListener {
            showToast("Spade - successes = ${spadeFailureThrottler.totalSuccesses}; failures = ${spadeFailureThrottler.totalFailures}")
        }

        // Delegates to resetPrefLanguageTag, which writes a fixed value to languageTagPrefs.
        resetFirstTimeLanguageTag.setOnClickListener {
            resetPrefLanguageTag()
            showToast("First time language tag reset")
        }

        resetChatFilterDefaults.setOnClickListener {
            chatFiltersPreferenceFile.resetChatFiltersSettings()
            showToast("Chat filter defaults reset")
        }

        resetGiftSubsFTUE.setOnClickListener {
            theatreLayoutPreferences.resetGiftSubsFTUE()
            showToast("Gift subs FTUE reset")
        }

        resetSubsFTUE.setOnClickListener {
            theatreLayoutPreferences.resetSubsFTUE()
            showToast("Subs FTUE reset")
        }

        // Logs a fixed IllegalArgumentException with a string resource through the crash reporter,
        // so the non-fatal reporting path can be tested on demand.
        reportNonFatal.setOnClickListener {
            crashReporterUtil.logNonFatalException(
                IllegalArgumentException("StarCraft 2 cannot die because what is dead can never die."),
                StringsR.string.something_went_wrong
            )
            showToast("Non-fatal reported")
        }

        // Resets three age gating fields: attempts and reset time both go to zero, and eligibility
        // goes to false.
        resetAgeGatingAttempts.setOnClickListener {
            ageGatingPreferencesFile.ageEntryAttempts = 0
            ageGatingPreferencesFile.ageEntryResetTime = 0
            ageGatingPreferencesFile.isAgeEligible = false
            showToast("Age gating attempts reset")
        }

        // Sets the stored last-updated timestamp of the fused locale preferences to zero.
        invalidateCountryCodeCache.setOnClickListener {
            fusedLocalePrefs.lastUpdatedTimestamp = 0L
            showToast("Country Code cache cleared")
        }

        // Sends the device ID as plain text through the system share chooser, with no chooser
        // title. No toast is shown, and requireContext throws if the fragment is detached.
        copyDeviceIdText.setOnClickListener {
            Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_TEXT, deviceIdentifier.getUniqueID(requireContext()))
                type = "text/plain"
            }.also {
                startActivity(Intent.createChooser(it, null))
            }
        }

        // Sets the dismissed flag back to false and then shows a confirmation toast.
        resetNewCheerIconCallout.setOnClickListener {
            chatSettingsPreferences.hasDismissedNewCheerIconPrivateCallout = false
            showToast("New cheer icon callout dismissed setting cleared")
        }

        return rootView
    }

    /**
     * Writes the literal "unset" under PERSISTED_LANGUAGE_TAG instead of removing the key, so
     * readers of that file get that value back, not their own default.
     */
    private fun resetPrefLanguageTag() {
        languageTagPrefs.edit()
            .putString(
                PERSISTED_LANGUAGE_TAG,
                "unset"
            )
            .apply()
    }

    /**
     * Resource-ID messages use the short toast, while the String overload below uses the debug
     * toast.
     */
    private fun showToast(messageResId: Int) {
        toastUtil.showShortToast(messageResId)
    }

    /**
     * Used for the hard-coded debug messages in this dialog.
     */
    private fun showToast(message: String) {
        toastUtil.showDebugToast(message)
    }

    /**
     * Preference key strings. Renaming one makes earlier stored values unreachable, because loads
     * and saves look values up only by these exact strings.
     */
    companion object {
        private const val ALWAYS_TRACK_NIELSEN = "alwaysTrackNielsen"
        private const val SHOW_VIDEO_DEBUG_PANEL = "showVideoDebugPanel"
        private const val ENABLE_ANALYTICS_DEBUG_TOASTER = "enableAnalyticsDebugToaster"
        private const val KEY_CUSTOM_API_DOMAIN = "customApiDomain"
        private const val KEY_CUSTOM_GQL_DOMAIN = "customGqlDomain"
        private const val KEY_CUSTOM_PUB_SUB_ENDPOINT = "CUSTOM_PUB_SUB_ENDPOINT"
        private const val KEY_SAVANT_ENVIRONMENT_NAME = "savantEnvironmentName"
        private const val KEY_CUSTOM_USHER_DOMAIN = "customUsherDomain"
        private const val KEY_CUSTOM_CHROMECAST_RECEIVER_ID = "customChromecastReceiverId"
        /**
         * Only read and written by this dialog's field and Save handler.
         */
        private const val KEY_DEVICE_ID_OVERRIDE = "device_id_override"
        private const val NEW_USER_FOR_CHAT_FILTERS = "newUserForChatFilters"
        private const val TWITCH_GUARD_DEBUG_OVERRIDE = "twitch_guard_debug_override"
        private const val SHOW_TOAST_FOR_VISAGE = "showToastForVisage"
        private const val DEBUG_DROPS_INVENTORY = "debugDropsInventory"
        private const val ALWAYS_SHOW_CHANNEL_TRAILER = "alwaysShowChannelTrailer"
        /**
         * Key in languageTagPrefs, not debugPrefs.
         */
        private const val PERSISTED_LANGUAGE_TAG = "persisted_language_tag"
    }
}
