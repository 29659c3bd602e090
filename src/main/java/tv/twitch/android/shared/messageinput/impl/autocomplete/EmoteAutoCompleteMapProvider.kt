/*
 * Supplies emote suggestions from every emote the user can use, keyed by emote token. An RxJava
 * subscription started at construction fills the map, and `cleanup` disposes of that subscription.
 * Queries drop a leading colon and match tokens ignoring case. Tokens starting with the query come
 * first, then tokens that only contain it, and each group is sorted by token.
 */
package tv.twitch.android.shared.messageinput.impl.autocomplete

import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import tv.twitch.android.models.emotes.EmoteModel
import tv.twitch.android.shared.emotes.emotepicker.EmoteFetcher
import tv.twitch.android.util.plusAssign
import tv.twitch.android.util.safeSubscribe

class EmoteAutoCompleteMapProvider @Inject constructor(
    emoteFetcher: EmoteFetcher
) : IAutoCompleteMapProvider<EmoteModel> {

    private val compositeDisposable = CompositeDisposable()

    /**
     * Each emission from the fetcher is merged in. A later emote with the same token replaces the
     * earlier one, and nothing is ever removed.
     */
    private val emoteNamesToEmotes: MutableMap<String, EmoteModel> = LinkedHashMap()
    /**
     * Orders emotes by token, ignoring case.
     */
    private val comparator = Comparator<EmoteModel> { left, right -> left.token.compareTo(right.token, true) }

    init {
        compositeDisposable += emoteFetcher.getAllUserEmotesObservable().safeSubscribe(onNext = {
            emoteNamesToEmotes.putAll(it.flatMap { it.emotes }.associateBy { it.token })
        })
    }

    /**
     * Stops further map updates by clearing the subscription; the entries already loaded stay.
     */
    fun cleanup() {
        compositeDisposable.clear()
    }

    override fun containsKey(key: String): Boolean {
        return emoteNamesToEmotes.containsKey(key)
    }

    override fun getFilteredMap(charSequence: CharSequence): List<EmoteModel> {
        val autoCompleteResults = mutableListOf<EmoteModel>()
        // Example: ":lu" becomes "lu", so "LUL" is listed before "BlueCat".
        val query = charSequence.removePrefix(":")
        // prefix matches come first, followed by the remaining names that contain the query
        val prefixValues = emoteNamesToEmotes.filterKeys {
            it.lowercase().startsWith(query.toString().lowercase())
        }.values
        val containsValues = emoteNamesToEmotes.filterKeys {
            !it.lowercase().startsWith(query.toString().lowercase()) &&
                it.lowercase().contains(query.toString().lowercase())
        }.values
        autoCompleteResults.addAll(prefixValues.sortedWith(comparator))
        autoCompleteResults.addAll(containsValues.sortedWith(comparator))
        return autoCompleteResults
    }

    override fun getValue(key: String): EmoteModel? {
        return emoteNamesToEmotes[key]
    }
}
