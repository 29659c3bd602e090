/*
 * Turns a "/marker" chat command into a stream marker request and reports the outcome in chat as a
 * system message. parseChatCommand builds a Marker action from the split input and the channel.
 * executeChatCommand hands that action to createVideoBookmarkForChannel, which trims the
 * description, calls the bookmark API through async(), and routes the response to
 * onBookmarkSuccess or onBookmarkFailure. Each request subscription is kept in one
 * CompositeDisposable, which onDestroy disposes so that pending results post nothing afterwards.
 */
package tv.twitch.android.shared.chat.command

import androidx.fragment.app.FragmentActivity
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.strings.R
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.models.channel.ChannelInfo
import tv.twitch.android.shared.chat.messages.ChatMessagesDispatcher
import tv.twitch.android.shared.video.bookmarks.pub.BookmarkMedium
import tv.twitch.android.shared.video.bookmarks.pub.IVideoBookmarkApi
import tv.twitch.android.shared.videobookmarks.CreateVideoBookmarkErrorHandler
import tv.twitch.android.util.addTo
import tv.twitch.android.util.async

class MarkerCommandInterceptor @Inject constructor(
    private val activity: FragmentActivity,
    private val chatMessagesDispatcher: ChatMessagesDispatcher,
    private val createVideoBookmarkApi: IVideoBookmarkApi,
    private val createVideoBookmarkErrorHandler: CreateVideoBookmarkErrorHandler,
    @Named("streamMarkerMedium") private val streamMarkerMedium: BookmarkMedium
) : ChatCommandInterceptor {

    /**
     * Once this is disposed, RxJava disposes anything added to it at once, so a marker executed
     * after onDestroy is cancelled immediately.
     */
    private var compositeDisposable: CompositeDisposable = CompositeDisposable()

    override fun parseChatCommand(
        input: Array<String>,
        channel: ChannelInfo?,
        broadcastId: Long?
    ): ChatCommandAction {
        if (input.isNotEmpty()) {
            val command = input[0]
            // A null channel returns NoOp before the command text is even checked.
            val channelId = channel?.id ?: return ChatCommandAction.NoOp

            // Example: ["/MARKER", "big", "play"] gives Marker(channelId, broadcastId, "big
            // play"), while ["/marker"] alone gives an empty description.
            if (command.equals("/marker", ignoreCase = true)) {
                val description = input.drop(1).joinToString(" ")
                return ChatCommandAction.Marker(channelId, broadcastId, description)
            }
        }

        return ChatCommandAction.NoOp
    }

    override fun executeChatCommand(command: ChatCommandAction) {
        if (command is ChatCommandAction.Marker) {
            createVideoBookmarkForChannel(command.channelId, command.broadcastId, command.description)
        }
    }

    override fun onDestroy() {
        if (!compositeDisposable.isDisposed) compositeDisposable.dispose()
    }

    private fun createVideoBookmarkForChannel(channelId: Int, broadcastId: Long?, inputDescription: String) {

        // Checked before truncation, so input made only of spaces counts as no description: the
        // API gets null and chat shows the plain success string.
        val hasDescription = inputDescription.isNotBlank()

        // Limit to MAX_TAG_LENGTH characters
        val description = when {
            // Example: a 200-character description keeps only its first 140 characters, and that
            // trimmed text is also what the success message shows.
            inputDescription.length > MAX_TAG_LENGTH -> inputDescription.substring(0, MAX_TAG_LENGTH)
            else -> inputDescription
        }

        // A null broadcastId is passed on as null rather than as a string.
        val disposable = createVideoBookmarkApi.createBookmark(
            channelId.toString(),
            broadcastId?.toString(),
            description = if (hasDescription) description else null,
            medium = streamMarkerMedium
        ).async().subscribe({ response ->
            // If response has a non-null error-code present then something went wrong!
            val errorCode = response.errorCode
            // When an error code is present, the handler turns it into the text that is shown, so
            // success is reported only when the code is null.
            if (errorCode != null) onBookmarkFailure(createVideoBookmarkErrorHandler.process(errorCode))
            else onBookmarkSuccess(hasDescription, description)
        }) {
            // if something throws an exception, default to a generic error message
            onBookmarkFailure(activity.getString(R.string.stream_markers_generic_error))
        }

        // Tracked so that onDestroy cancels a request that is still in flight.
        disposable.addTo(compositeDisposable)
    }

    private fun onBookmarkSuccess(hasDescription: Boolean, description: String) {
        if (hasDescription) chatMessagesDispatcher.addSystemMessage(
            StringResource.fromStringId(R.string.stream_markers_success_with_description, description),
            false
        ) else chatMessagesDispatcher.addSystemMessage(
            StringResource.fromStringId(R.string.stream_markers_success),
            false
        )
    }

    private fun onBookmarkFailure(message: String) {
        // The message is already resolved text, so it is wrapped with fromString instead of being
        // looked up by id.
        val response = StringResource.fromString(message)
        chatMessagesDispatcher.addSystemMessage(response, false)
    }

    companion object {
        /**
         * A count of characters in the String, not a count of words.
         */
        private const val MAX_TAG_LENGTH = 140
    }
}
