/*
 * Turns a chomment into styled text and a list row. createChommentItem builds the text through
 * createChommentSpan and puts it into a ChommentRecyclerItem. createChommentSpan picks a name
 * color, wraps the model in ChommentModelDelegate together with the parser provider and tokenizer,
 * and hands both to ChatMessageFactory.
 */
package tv.twitch.android.shared.chat.chomments

import android.graphics.Color
import android.text.Spanned
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import javax.inject.Provider
import tv.twitch.android.core.resources.R
import tv.twitch.android.models.chomments.ChommentModel
import tv.twitch.android.shared.chat.ChatMessageParser
import tv.twitch.android.shared.chat.messagefactory.ChatMessageFactory
import tv.twitch.android.shared.chat.pub.model.ChatMessageTokenizerWrapper
import tv.twitch.android.shared.chat.settings.data.readablecolors.ReadableColors
import tv.twitch.android.util.StringUtils

class ChommentMessageFactory @Inject constructor(
    private val activity: FragmentActivity,
    private val chatMessageFactory: ChatMessageFactory,
    private val readableColors: ReadableColors,
    private val chatMessageParserProvider: Provider<ChatMessageParser>,
    private val chatMessageTokenizer: ChatMessageTokenizerWrapper
) {
    fun createChommentItem(
        chomment: ChommentModel,
        chommentItemListener: (ChommentModel) -> Unit
    ): ChommentRecyclerItem {
        // The text is always built without legibility adjustment because the default false is
        // used.
        return ChommentRecyclerItem(
            activity,
            chomment,
            createChommentSpan(chomment),
            chommentItemListener,
            false
        )
    }

    fun createChommentSpan(
        chomment: ChommentModel,
        improveLegibility: Boolean = false
    ): Spanned {
        // The first match wins: a commenter whose id equals the channel id always gets red, even
        // if a userColor is set. Otherwise a non-empty userColor is parsed, where a string
        // Color.parseColor cannot read throws. Otherwise text_alt is used.
        var color: Int =
            if (chomment.channelId == chomment.commenter.id) {
                ContextCompat.getColor(activity, R.color.red)
            } else if (!StringUtils.isEmpty(chomment.message.userColor)) {
                Color.parseColor(chomment.message.userColor)
            } else {
                ContextCompat.getColor(activity, R.color.text_alt)
            }

        if (improveLegibility) {
            // This runs after the color is chosen, so it applies to all three branches.
            color = readableColors.improveLegibility(color)
        }

        val message = ChommentModelDelegate(
            chomment,
            chatMessageParserProvider,
            chatMessageTokenizer
        )

        return chatMessageFactory
            .createChommentSpan(
                message,
                color,
                chomment.channelId.toInt()
            )
    }
}
