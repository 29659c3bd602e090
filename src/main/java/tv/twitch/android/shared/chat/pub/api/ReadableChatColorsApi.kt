package tv.twitch.android.shared.chat.pub.api

import io.reactivex.Single
import tv.twitch.android.shared.chat.pub.model.ReadableChatColorsModel

/**
 * Saves the readable chat colors preference and emits the updated model.
 */
interface ReadableChatColorsApi {
    fun setReadableChatColorPreference(enabled: Boolean): Single<ReadableChatColorsModel>
}
