/*
 * Breaks a chat message into MessageToken values through a fixed pipeline. tokenizeChatMessage
 * first cuts the text into AutoMod spans and plain segments, then builds an ordered queue of emote
 * texts from the character ranges. Each word of a plain segment is tried as an emote, cheer, URL
 * and mention before falling back to text, as the options allow. The emote queue is shared by all
 * segments and shrinks as words match it. Adjacent text tokens with equal flags are merged at the
 * end.
 */
package tv.twitch.chat.library

import tv.twitch.chat.library.debug.Logger
import tv.twitch.chat.library.model.MessageToken
import tv.twitch.chat.library.repo.bits.BitsConfig
import tv.twitch.chat.library.tokenization.AutoModFlagsRange
import tv.twitch.chat.library.tokenization.ChatTokenizationOptions
import tv.twitch.chat.library.tokenization.EmoteRangeList

class ChatParser(private val logger: Logger?) {

    // Leading punctuation is skipped; the text after '@' must equal the user's display name or username.
    private fun getMention(word: String, loggedInUser: LoggedInUser): String? {
        var foundPercent = false
        val sbString = StringBuilder()
        for (c in word) {
            // Before '@' only the listed punctuation may appear and is skipped; any other
            // character rejects the word. Once foundPercent is set every later character is kept,
            // so "(@bob" yields "bob" but "@bob," yields "bob," and fails the case-sensitive
            // comparison.
            if (!foundPercent && c !in listOf('"', '*', '(', '[', '{', '<', '/')) {
                if (c == '@') {
                    foundPercent = true
                } else {
                    return null
                }
            } else if (foundPercent) {
                sbString.append(c)
            }
        }

        val mentionName = sbString.toString()
        if (mentionName == loggedInUser.displayName || mentionName == loggedInUser.username) {
            return mentionName
        }

        return null
    }

    // Keeps only ranges with start < end that lie completely inside the message.
    private fun sanitizeAutoModRanges(ranges: List<AutoModFlagsRange>, message: String): List<AutoModFlagsRange> {
        // End is inclusive, so it must be at most length - 1: with "hello", 1..4 is kept, 1..5 is
        // dropped, and a one-character range such as 2..2 is dropped too.
        return ranges.filter { range ->
            if (range.start < range.end) {
                if (range.start < message.length) {
                    if (range.end < message.length) {
                        true
                    } else {
                        false
                    }
                } else {
                    false
                }
            } else {
                false
            }
        }
    }

    // Step 1: group by auto-mod ranges
    private fun tokenizeRawMessage(ranges: List<AutoModFlagsRange>, rawMessage: String): List<IntermediateToken> {
        val sanitizedRanges = sanitizeAutoModRanges(ranges, rawMessage)
        if (sanitizedRanges.isEmpty()) {
            return listOf(IntermediateToken.Parseable(rawMessage))
        }

        var lastStringEnd = 0
        val tokenizedMessage = mutableListOf<IntermediateToken>()

        // Ranges must be sorted and must not overlap, since one starting before lastStringEnd
        // makes the substring start exceed its end and throw. For "hi bad ok" with 3..5 the result
        // is Parseable("hi "), AutoMod("bad"), Parseable(" ok").
        for (range in sanitizedRanges) {
            val lastStringBit = rawMessage.substring(lastStringEnd, range.start)
            if (lastStringBit.isNotEmpty()) {
                tokenizedMessage.add(IntermediateToken.Parseable(lastStringBit))
                lastStringEnd += lastStringBit.length
            }
            val autoModBit = rawMessage.substring(range.start..range.end)
            tokenizedMessage.add(IntermediateToken.AutoMod(autoModBit, range.flags))
            lastStringEnd = range.end + 1
        }

        if (lastStringEnd < rawMessage.length) {
            tokenizedMessage.add(IntermediateToken.Parseable(rawMessage.substring(lastStringEnd)))
        }

        return tokenizedMessage
    }

    private fun createEmotesList(rawMessage: String, emoteRangeList: EmoteRangeList): List<Pair<String, String>> {
        val emoteList = mutableListOf<Pair<String, String>>()
        // Each in-bounds range becomes its inclusive text paired with its id, in list order;
        // ranges past the end are dropped without logging.
        if (emoteRangeList.value.isNotEmpty()) {
            when (emoteRangeList) {
                is EmoteRangeList.Character -> {
                    emoteList.addAll(
                        emoteRangeList.value.mapNotNull {
                            if (it.start < rawMessage.length && it.end < rawMessage.length) {
                                "${rawMessage.subSequence(startIndex = it.start, endIndex = it.end + 1)}" to it.id
                            } else null
                        }
                    )
                }
            }
        }

        return emoteList.toList()
    }

    // Step 3: Look for custom emotes
    private fun tryParseEmote(word: String, emoteList: MutableList<Pair<String, String>>): MessageToken.EmoteToken? {
        // Only the queue head is compared and positions are not checked, so in "Kappa Kappa" with
        // a range only on the second word, the first word takes the emote and the second stays
        // text.
        if (emoteList.firstOrNull()?.first == word) {
            val emote = emoteList.removeFirst()
            return MessageToken.EmoteToken(word, emote.second)
        }

        return null
    }

    // Step 4: Look for urls
    private fun tryParseUrl(word: String): MessageToken.UrlToken? {
        // The whole word must match an optional http or https scheme, labels each ending in '.', a
        // lowercase ending of 2 to 8 letters and an optional path; "twitch.tv/dir" matches,
        // "Twitch.TV" and "a.b" do not.
        return if (Regex("""^(?:(https?://)?((?:[\w#%\-+=:~]+\.)+[a-z]{2,8}(?:/[\w./#%&()\-+=:?~]*)?))$""").matches(word)) {
            MessageToken.UrlToken(word)
        } else null
    }

    // Step 5: Look for mentions
    private fun tryParseMention(word: String, loggedInUser: LoggedInUser?): MessageToken.MentionToken? {
        loggedInUser?.let {
            getMention(word, it)?.let { mentionWord ->
                val isLoggedInUserMentioned = mentionWord == it.username || mentionWord == it.displayName
                return MessageToken.MentionToken(word, mentionWord, isLoggedInUserMentioned)
            }
        }
        return null
    }

    private fun getCheer(word: String, acceptedCheerPrefixes: Set<String>): MessageToken.BitsToken? {
        val prefix = word.indexOfFirst { it.isDigit() }.takeIf { it >= 0 }?.let { word.substring(0 until it) } ?: return null
        if (acceptedCheerPrefixes.all { !prefix.equals(it, ignoreCase = true) }) return null

        // The prefix before the first digit must match an accepted prefix ignoring case, and the
        // rest must parse as an Int: "Cheer100" with prefix "cheer" gives ("Cheer", 100), while
        // "cheer10x" or a count too large for Int gives null.
        val bits = word.substring(startIndex = prefix.length).toIntOrNull() ?: return null
        return MessageToken.BitsToken(prefix, bits)
    }

    // Step 6: Look for cheers (bits effects)
    private fun tryParseCheer(word: String, bitsConfig: BitsConfig): MessageToken.BitsToken? {
        val cheermotes = bitsConfig.cheermotes
        val acceptedCheerPrefixes = cheermotes.map { it.prefix }.toSet()
        return getCheer(word, acceptedCheerPrefixes)?.let { (bitNameText, bits) ->
            MessageToken.BitsToken(bitNameText, bits)
        }
    }

    // Step 7: Split up tokens based on separators and handle emotes
    private fun tokenizeIntermediateTokens(
        intermediateTokens: List<IntermediateToken>,
        emoteList: MutableList<Pair<String, String>>,
        bitsConfig: BitsConfig,
        loggedInUser: LoggedInUser?,
        options: ChatTokenizationOptions
    ): List<MessageToken> {
        return intermediateTokens.map {
            when (it) {
                is IntermediateToken.AutoMod -> {
                    // AutoMod spans become one flagged text token and are never searched for
                    // emotes, cheers, URLs or mentions.
                    listOf(MessageToken.TextToken(it.text, it.flags))
                }

                is IntermediateToken.Parseable -> {
                    val fullyTokenizedText = mutableListOf<MessageToken>()
                    // Splitting on each single whitespace character turns runs of spaces into
                    // empty words, and every separator, tabs and newlines included, is rebuilt as
                    // one " ". The first enabled parser that succeeds wins, so an emote beats a
                    // cheer with the same text.
                    val words = it.text.split("\\s".toRegex()).map { word ->
                        (if (options.parseEmotes) tryParseEmote(word, emoteList) else null)
                            ?: (if (options.parseBits) tryParseCheer(word, bitsConfig) else null)
                            ?: (if (options.parseUrls) tryParseUrl(word) else null)
                            ?: (if (options.parseMentions) tryParseMention(word, loggedInUser) else null)
                            ?: MessageToken.TextToken(word)
                    }
                    // A space goes after every word but the last; a segment's own edge spaces
                    // already produce empty words, e.g. "hi " gives "hi", " ", "".
                    words.forEachIndexed { index, messageToken ->
                        if (index < words.lastIndex) {
                            fullyTokenizedText.addAll(listOf(messageToken, MessageToken.TextToken(" ")))
                        } else {
                            fullyTokenizedText.addAll(listOf(messageToken))
                        }
                    }
                    fullyTokenizedText
                }
            }
        }.flatten()
    }

    fun tokenizeChatMessage(
        message: String,
        sortedEmoteRanges: EmoteRangeList,
        sortedAutoModFlagsCharacterRanges: List<AutoModFlagsRange>,
        bitsConfig: BitsConfig,
        loggedInUser: LoggedInUser?,
        options: ChatTokenizationOptions
    ): List<MessageToken> {
        // Step 1: group by auto-mod ranges
        val groupedByAutoMod = tokenizeRawMessage(sortedAutoModFlagsCharacterRanges, message)

        // Step 2: collect the emotes in the order they appear in the message
        val emoteList = createEmotesList(message, sortedEmoteRanges).toMutableList()

        // Step 3-7:
        val tokenizedString = tokenizeIntermediateTokens(
            intermediateTokens = groupedByAutoMod,
            emoteList = emoteList,
            bitsConfig = bitsConfig,
            loggedInUser = loggedInUser,
            options = options
        )

        // Step 8: merge consecutive text tokens that share the same flags into a single text token
        fun combine(list: List<MessageToken>): MutableList<MessageToken> {
            val myList = list.toMutableList()
            val iter = myList.listIterator()
            if (!iter.hasNext()) {
                return myList
            }
            var prev = iter.next()
            while (iter.hasNext()) {
                var current = iter.next()
                // Only text tokens with equal flags merge: Text("a"), Text(" "), Emote, Text(" "),
                // Text("b") becomes Text("a "), Emote, Text(" b").
                if (prev is MessageToken.TextToken && current is MessageToken.TextToken && prev.flags == current.flags) {
                    // The merged token keeps the flags shared by both tokens.
                    val newCurrent = MessageToken.TextToken(prev.text + current.text, prev.flags)
                    // remove drops current, previous steps back onto prev, set replaces it with
                    // the merged token and next moves past it, so a following text token can merge
                    // again.
                    iter.remove()
                    iter.previous()
                    iter.set(newCurrent)
                    iter.next()
                    current = newCurrent
                }
                prev = current
            }
            return myList
        }

        return combine(tokenizedString)
    }
}
