package tv.twitch.android.shared.chat.chatrules

import android.content.SharedPreferences
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.user.TwitchAccountManager

/*
 * This is a helper class for ChatRules feature that takes care about storing information related to showing or not showing chat rules
 */
class ChatRulesPreferencesHelper @Inject constructor(
    @Named("chatRulesPrefs") private val sharedPreferences: SharedPreferences,
    private val accountManager: TwitchAccountManager
) {

    /**
     * Stored as the inverse: accepting writes false under the "show rules" key.
     */
    fun setHasAcceptedChatRules(channelId: String, hasAccepted: Boolean) {
        val showRules = !hasAccepted
        sharedPreferences.edit().putBoolean(accountManager.userId.toString() + channelId, showRules).apply()
    }

    // sharedPreferences will return 'true' as default if no value is present for a specific channel id, meaning the 'ShowChatRules' is true until the user accepts the rules once.
    fun shouldShowChatRules(channelId: String): Boolean {
        // The key is user id plus channel id with no separator, so it is scoped per account and
        // per channel.
        return sharedPreferences.getBoolean(accountManager.userId.toString() + channelId, true)
    }
}
