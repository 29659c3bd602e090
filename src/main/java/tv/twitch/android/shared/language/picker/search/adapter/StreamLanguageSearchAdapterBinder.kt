/*
 * Turns language view models into rows of the injected adapter and exposes their clicks as one
 * stream. Every row built by bindLanguages shares this binder's single dispatcher, so one
 * subscriber sees clicks from every batch of rows.
 */
package tv.twitch.android.shared.language.picker.search.adapter

import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.adapters.TwitchAdapter
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.models.BroadcasterLanguage

class StreamLanguageSearchAdapterBinder @Inject constructor(val adapter: TwitchAdapter) {
    sealed class Event {
        data class LanguageSelected(val language: BroadcasterLanguage) : Event()
    }

    private val eventDispatcher = EventDispatcher<Event>()

    fun bindLanguages(languages: List<LanguageViewModel>) {
        // Every row gets the same dispatcher; an empty list yields no rows.
        val items = languages.map { LanguageRecycleItem(it, eventDispatcher) }
        adapter.setAdapterItems(items)
    }

    fun observeAdapterEvents(): Flowable<Event> = eventDispatcher.eventObserver()
}
