/*
 * Keeps chat filter settings per logged-in user in the chatFilters preferences file by appending
 * the user id to each base key. Unset settings fall back to a default derived lazily, once per
 * instance, from a stored cutoff date and the account creation date. getChatFiltersSettings
 * bundles five of the flags into a ChatFiltersSettings snapshot. resetChatFiltersSettings removes
 * all seven per-user keys, so later reads return the defaults again.
 */
package tv.twitch.android.shared.preferences.chatfilters

import android.content.Context
import javax.inject.Inject
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.preferences.NonNullStringDelegate
import tv.twitch.android.preferences.SharedPreferencesFile
import tv.twitch.android.util.CoreDateUtil

class ChatFiltersPreferenceFile @Inject constructor(
    context: Context,
    private val accountManager: TwitchAccountManager,
    private val coreDateUtil: CoreDateUtil
) : SharedPreferencesFile(context, "chatFilters") {
    companion object {
        private const val CHAT_FILTERS_CUTOFF_DATE = "chat_filters_cutoff_date"
        /**
         * Base keys end in a slash so the user id can follow: chat_filters_setting/ with user id
         * 123 becomes chat_filters_setting/123.
         */
        private const val CHAT_FILTERS_SETTING = "chat_filters_setting/"
        private const val CHAT_FILTERS_PROFANITY_SETTING = "chat_filters_profanity_setting/"
        private const val CHAT_FILTERS_IDENTITY_SETTING = "chat_filters_identity_setting/"
        private const val CHAT_FILTERS_SEXUALLY_EXPLICIT_SETTING = "chat_filters_sexually_explicit_setting/"
        private const val CHAT_FILTERS_AGGRESSIVE_SETTING = "chat_filters_aggressive_setting/"
        private const val CHAT_FILTERS_TOGGLED = "chat_filters_toggled/"
        private const val CHAT_FILTERS_AUTOENROLL_TRACKED = "chat_filters_autoenroll_tracked/"
        /**
         * Pattern used to parse chatFiltersNewUserCutoffDate, for example 2021-01-01.
         */
        private const val CHAT_FILTERS_DATE_FORMAT = "yyyy-MM-dd"
    }

    /**
     * Stored under a key without a user id, so one cutoff date applies to every account.
     */
    var chatFiltersNewUserCutoffDate by NonNullStringDelegate(CHAT_FILTERS_CUTOFF_DATE)

    /**
     * The user id is read on each call, so after an account switch the same instance reads and
     * writes the new user's keys.
     */
    private fun getKeyForLoggedInUser(baseKey: String): String {
        return baseKey + accountManager.userId
    }

    /**
     * An empty cutoff date gives false. With cutoff 2021-01-01, an account created after that
     * moment gives true, and one created at or before it gives false. Being lazy, the result does
     * not follow later changes to the cutoff or to the logged-in account.
     */
    val defaultChatFiltersToEnabled: Boolean by lazy {
        chatFiltersNewUserCutoffDate.isNotEmpty() && accountManager.getAccountCreationDateInMillis() > coreDateUtil.getDateInMillis(
            chatFiltersNewUserCutoffDate,
            CHAT_FILTERS_DATE_FORMAT
        )
    }

    var chatFiltersEnabled: Boolean
        get() {
            val key = getKeyForLoggedInUser(CHAT_FILTERS_SETTING)
            // The default is used only while this user has no stored value.
            return getBoolean(key, defaultChatFiltersToEnabled)
        }
        set(value) = updateBoolean(getKeyForLoggedInUser(CHAT_FILTERS_SETTING), value)

    var filterProfanity: Boolean
        get() {
            val key = getKeyForLoggedInUser(CHAT_FILTERS_PROFANITY_SETTING)
            return getBoolean(key, defaultChatFiltersToEnabled)
        }
        set(value) = updateBoolean(getKeyForLoggedInUser(CHAT_FILTERS_PROFANITY_SETTING), value)

    var filterIdentityLanguage: Boolean
        get() {
            val key = getKeyForLoggedInUser(CHAT_FILTERS_IDENTITY_SETTING)
            return getBoolean(key, defaultChatFiltersToEnabled)
        }
        set(value) = updateBoolean(getKeyForLoggedInUser(CHAT_FILTERS_IDENTITY_SETTING), value)

    var filterSexuallyExplicitLanguage: Boolean
        get() {
            val key = getKeyForLoggedInUser(CHAT_FILTERS_SEXUALLY_EXPLICIT_SETTING)
            return getBoolean(key, defaultChatFiltersToEnabled)
        }
        set(value) = updateBoolean(getKeyForLoggedInUser(CHAT_FILTERS_SEXUALLY_EXPLICIT_SETTING), value)

    var filterAggressiveLanguage: Boolean
        get() {
            val key = getKeyForLoggedInUser(CHAT_FILTERS_AGGRESSIVE_SETTING)
            return getBoolean(key, defaultChatFiltersToEnabled)
        }
        set(value) = updateBoolean(getKeyForLoggedInUser(CHAT_FILTERS_AGGRESSIVE_SETTING), value)

    /**
     * Each flag is looked up separately, so the snapshot reflects the stored values at the moment
     * of the call.
     */
    fun getChatFiltersSettings(): ChatFiltersSettings {
        return ChatFiltersSettings(
            chatFiltersEnabled = chatFiltersEnabled,
            filterIdentityLanguage = filterIdentityLanguage,
            filterSexuallyExplicitLanguage = filterSexuallyExplicitLanguage,
            filterAggressiveLanguage = filterAggressiveLanguage,
            filterProfanity = filterProfanity
        )
    }

    fun resetChatFiltersSettings() {
        val keys = listOf(
            getKeyForLoggedInUser(CHAT_FILTERS_SETTING),
            getKeyForLoggedInUser(CHAT_FILTERS_PROFANITY_SETTING),
            getKeyForLoggedInUser(CHAT_FILTERS_IDENTITY_SETTING),
            getKeyForLoggedInUser(CHAT_FILTERS_SEXUALLY_EXPLICIT_SETTING),
            getKeyForLoggedInUser(CHAT_FILTERS_AGGRESSIVE_SETTING),
            getKeyForLoggedInUser(CHAT_FILTERS_TOGGLED),
            getKeyForLoggedInUser(CHAT_FILTERS_AUTOENROLL_TRACKED)
        )
        // Removing the keys rather than writing false lets each getter fall back to its default
        // again.
        remove(keys)
    }

    var hasChatFiltersBeenToggled: Boolean
        get() {
            val key = getKeyForLoggedInUser(CHAT_FILTERS_TOGGLED)
            // An unset toggled flag reports defaultChatFiltersToEnabled, so for accounts created
            // after the cutoff it reads true before any toggle is stored.
            return getBoolean(key, defaultChatFiltersToEnabled)
        }
        set(value) = updateBoolean(getKeyForLoggedInUser(CHAT_FILTERS_TOGGLED), value)

    var hasTrackedChatFiltersAutoEnrolled: Boolean
        get() {
            val key = getKeyForLoggedInUser(CHAT_FILTERS_AUTOENROLL_TRACKED)
            // Unlike the other flags, this one defaults to false whatever the cutoff date says.
            return getBoolean(key, false)
        }
        set(value) = updateBoolean(getKeyForLoggedInUser(CHAT_FILTERS_AUTOENROLL_TRACKED), value)
}
