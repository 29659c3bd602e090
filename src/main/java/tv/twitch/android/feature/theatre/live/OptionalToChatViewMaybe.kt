/*
 * Turns an optional chat view into a Maybe source through the toMaybe extension, for use as a
 * flat-mapping function in an RxJava chain.
 */
package tv.twitch.android.feature.theatre.live

import io.reactivex.MaybeSource
import tv.twitch.android.shared.chat.ChatViewDelegate
import tv.twitch.android.util.Optional
import tv.twitch.android.util.toMaybe

internal object OptionalToChatViewMaybe : (Optional<ChatViewDelegate>) -> MaybeSource<out ChatViewDelegate> {
    override fun invoke(optionalChatView: Optional<ChatViewDelegate>): MaybeSource<out ChatViewDelegate> {
        return optionalChatView.toMaybe()
    }
}
