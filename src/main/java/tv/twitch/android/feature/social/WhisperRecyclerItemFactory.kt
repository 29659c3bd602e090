/*
 * Builds whisper list rows. Objects shared by every row (activity, message factory, account
 * manager) are injected once. The thread, listener and message cache are passed in with each call.
 */
package tv.twitch.android.feature.social

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import javax.inject.Provider
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.feature.social.list.WhisperListRecyclerItem
import tv.twitch.android.provider.social.model.WhisperThreadModel
import tv.twitch.android.shared.chat.messagefactory.ChatMessageFactory
import tv.twitch.android.shared.user.impl.UserProfileIconPresenter
import tv.twitch.android.util.FixedSizeHashMap

class WhisperRecyclerItemFactory @Inject constructor(
        private val fragmentActivity: FragmentActivity,
        private val chatMessageFactory: ChatMessageFactory,
        private val userProfileIconPresenterProvider: Provider<UserProfileIconPresenter>,
        private val twitchAccountManager: TwitchAccountManager
) {

    /**
     * The same cache map object is handed to each item built with it. A null listener is allowed
     * and passed through unchanged.
     */
    fun createItem(
            thread: WhisperThreadModel,
            listener: WhisperListRecyclerItem.Listener?,
            messageCache: FixedSizeHashMap<String, MessageIdAndSpan>
    ): WhisperListRecyclerItem {
        // The presenter provider is queried once per item, so whether rows share a presenter
        // depends on how that type is bound.
        return WhisperListRecyclerItem(
                fragmentActivity,
                thread,
                listener,
                messageCache,
                chatMessageFactory,
                userProfileIconPresenterProvider.get(),
                twitchAccountManager
        )
    }

}
