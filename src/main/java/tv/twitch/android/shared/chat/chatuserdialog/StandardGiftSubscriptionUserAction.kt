package tv.twitch.android.shared.chat.chatuserdialog

import javax.inject.Inject
import tv.twitch.android.core.strings.R
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.models.social.ChatUser

/**
 * Decides whether the chat user card offers "gift a sub" to the user shown: only a logged-in
 * viewer can gift, never to themselves, and only to a user the server reports as able to receive
 * a gift in this channel.
 */
class StandardGiftSubscriptionUserAction @Inject constructor(
    private val accountManager: TwitchAccountManager
) {

    data class Configuration(
        val isVisible: Boolean,
        val buttonText: StringResource
    )

    fun getConfiguration(chatUser: ChatUser): Configuration =
        Configuration(
            isVisible = accountManager.isLoggedIn &&
                !accountManager.isLoggedInUserId(chatUser.userId) &&
                chatUser.standardGiftEligibility.canReceiveGift,
            buttonText = StringResource.fromStringId(R.string.gift_a_sub)
        )
}
