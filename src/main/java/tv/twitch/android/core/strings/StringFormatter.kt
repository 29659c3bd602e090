package tv.twitch.android.core.strings

import android.content.Context
import javax.inject.Inject
import tv.twitch.android.util.toHtmlSpanned

/**
 * A utility class for formatting strings.
 */
class StringFormatter @Inject constructor() {
    /**
     * Generate a formatted localized list from the list of items provided. A single item is returned as is.
     * Note: This does not localize each items, please provide items that could be localized beforehand.
     * @param context a Context
     * @param items a list of strings
     */
    fun localizedList(context: Context, items: List<String>): String {
        // The same resource serves every list of two items, and separate start, middle and end
        // resources serve lists of three or more, so each language can choose its own joiners,
        // such as a serial comma before the last item.
        return localizedList(
            context,
            { context: Context, item1: String, item2: String ->
                context.getString(
                    R.string.list_formal_length_2,
                    item1,
                    item2
                )
            },
            ::localizedStartItem,
            { context: Context, middleItem: String ->
                context.getString(
                    R.string.list_formal_length_3_plus_middle,
                    middleItem
                )
            },
            ::localizedEndItem,
            items
        )
    }

    /**
     * Get the string resource for start item in the list when the list contains 3 or more items.
     */
    private fun localizedStartItem(context: Context, item: String): String {
        return context.getString(R.string.list_formal_length_3_plus_start, item)
    }

    /**
     * Get the string resource for the last item in the list when the list contains 3 or more items.
     */
    private fun localizedEndItem(context: Context, item: String): String {
        return context.getString(R.string.list_formal_length_3_plus_end, item)
    }

    /**
     * Generate a list with concatenation according to the list size and the formatting functions.
     */
    private fun localizedList(
        context: Context,
        formatList2: (Context, String, String) -> String,
        itemFormatStart: (Context, String) -> String,
        itemFormatMiddle: (Context, String) -> String,
        itemFormatEnd: (Context, String) -> String,
        list: List<String>
    ): String {
        // An empty list gives an empty string and a single item comes back unchanged, so no
        // resource is ever looked up for fewer than two items.
        return when (list.size) {
            0 -> ""
            1 -> list[0]
            2 -> formatList2(context, list[0], list[1])
            else -> {
                // The pieces are formatted before joining so their total length is known and the
                // StringBuilder needs only one allocation.
                val builder = ArrayList<String>(list.size)
                var length = 0
                val formattedStart = itemFormatStart(context, list[0])
                length += formattedStart.length
                builder.add(formattedStart)
                // Holds every item except the first and last; for three items that is just
                // list[1], and each one goes through the middle format.
                for (item in list.subList(1, list.size - 1)) {
                    val formatted = itemFormatMiddle(context, item)
                    length += formatted.length
                    builder.add(formatted)
                }
                val formattedEnd = itemFormatEnd(context, list[list.size - 1])
                length += formattedEnd.length
                builder.add(formattedEnd)

                // The pieces are appended in order with no separator, so any punctuation or
                // spacing has to come from the start, middle and end resources.
                StringBuilder(length).apply { builder.forEach { append(it) } }.toString()
            }
        }
    }

    /**
     * @param context a Context.
     * @param game The game to be added to the string.
     * @param isAllCaps Whether to use the all-caps version of the string.
     * @return A localized "playing " string based on the given game.
     */
    fun playingGameWithTitleCase(context: Context, game: String, isAllCaps: Boolean): CharSequence {
        // The resource text is parsed as HTML, so any markup in it turns into spans on the
        // returned CharSequence.
        return unformattedPlayingGameWithTitleCase(context, game, isAllCaps).toHtmlSpanned()
    }

    /**
     * @param context a Context.
     * @param game The game to be added to the string.
     * @param isAllCaps Whether to use the all-caps version of the string.
     * @return An unformatted localized "playing " string based on the given game.
     */
    private fun unformattedPlayingGameWithTitleCase(
        context: Context,
        game: String,
        isAllCaps: Boolean
    ): String {
        val res = if (isAllCaps) {
            R.string.playing_game_uppercase
        } else {
            R.string.playing_game_lowercase
        }
        return context.getString(res, game)
    }

    /**
     * @param context a Context.
     * @param channel The broadcaster name to be added to the string.
     * @param game The game to be added to the string.
     * @param shouldFormat Whether the formatted variant of the string should be used and parsed as HTML.
     * @return A localized "(channel) is playing (game)". Or, if the stream is on Creative mode, "(channel) is being creative".
     */
    @JvmOverloads
    fun channelPlayingGame(
        context: Context,
        channel: String,
        game: String,
        shouldFormat: Boolean = true
    ): CharSequence {
        // A game named "Creative", in any letter case, uses the being-creative strings, which take
        // only the channel and never the game.
        val res = if (game.equals("Creative", ignoreCase = true)) {
            val creativeRes = if (shouldFormat) {
                R.string.channel_being_creative
            } else {
                R.string.channel_being_creative_no_formatting
            }
            // Returns straight away, so the channel-and-game formatting below does not run for
            // this case.
            return context.getString(creativeRes, channel).let {
                if (shouldFormat) it.toHtmlSpanned() else it
            }
        } else if (shouldFormat) {
            R.string.channel_playing_game
        } else {
            R.string.channel_playing_game_no_formatting
        }

        // Only the formatted variant is parsed as HTML; the no-formatting variant comes back as a
        // plain String.
        return context.getString(res, channel, game).let {
            if (shouldFormat) it.toHtmlSpanned() else it
        }
    }
}
