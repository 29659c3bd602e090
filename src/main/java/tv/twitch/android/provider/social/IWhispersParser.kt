/*
 * Maps a whisper pub-sub event to a message model, and the non-null return type leaves no null
 * result for any event.
 */
package tv.twitch.android.provider.social

import tv.twitch.android.provider.social.model.WhisperMessageModel
import tv.twitch.android.provider.social.model.pubsub.WhisperPubSubEvent

interface IWhispersParser {
    fun parsePubSubEvent(event: WhisperPubSubEvent): WhisperMessageModel
}
