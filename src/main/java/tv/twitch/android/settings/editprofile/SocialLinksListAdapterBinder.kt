/*
 * Builds the social links list and exposes its events. setItems empties the adapter and adds two
 * sections: one row per link, then a single bottom row holding the add button. Both row types
 * share this class's one dispatcher, so listEventObserver emits AddLink and EditLink events from
 * both.
 */
package tv.twitch.android.settings.editprofile

import android.content.Context
import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.adapters.ContentAdapterSection
import tv.twitch.android.core.adapters.HeaderConfig
import tv.twitch.android.core.adapters.SectionHeaderDisplayConfig
import tv.twitch.android.core.adapters.SpanCountStrategy
import tv.twitch.android.core.adapters.TwitchSectionAdapter
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.models.profile.SocialMediaLink

class SocialLinksListAdapterBinder @Inject constructor(
    private val context: Context,
    val adapter: TwitchSectionAdapter
) {
    /**
     * The event type is sealed, so a `when` over AddLink and EditLink can cover every event.
     */
    sealed class SocialLinksListEvent {
        object AddLink : SocialLinksListEvent()
        data class EditLink(
            val socialLink: SocialMediaLink
        ) : SocialLinksListEvent()
    }

    private val eventDispatcher = EventDispatcher<SocialLinksListEvent>()

    fun listEventObserver(): Flowable<SocialLinksListEvent> {
        return eventDispatcher.eventObserver()
    }

    fun setItems(items: List<SocialMediaLink>) {
        // Clearing first means repeated calls replace the list instead of adding more sections.
        adapter.clearSections()

        adapter.addContentSection(
            key = SOCIAL_LINKS_SECTION_ID,
            items = items.map { item -> SocialLinkAdapterItem(context, item, eventDispatcher) },
            config = HeaderConfig(SectionHeaderDisplayConfig.NEVER_SHOW)
        )

        // With 4 links, 4 < 5 makes the add button clickable; with 5 links it is disabled. An
        // empty list still gets an active add button under an empty links section.
        adapter.addSection(
            ContentAdapterSection(
                headerConfig = HeaderConfig(SectionHeaderDisplayConfig.NEVER_SHOW),
                items = mutableListOf(
                    SocialLinksBottomSection(
                        eventDispatcher = eventDispatcher,
                        isAddButtonClickable = items.size < MAX_NUM_OF_SOCIAL_LINKS
                    )
                ),
                spanCountStrategy = SpanCountStrategy.ConstantItemCount(1)
            )
        )
    }

    companion object {
        private const val SOCIAL_LINKS_SECTION_ID = "social_links"
        /**
         * This cap is enforced here only by disabling the add button.
         */
        private const val MAX_NUM_OF_SOCIAL_LINKS = 5
    }
}
