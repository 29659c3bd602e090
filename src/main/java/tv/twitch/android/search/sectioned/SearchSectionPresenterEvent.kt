package tv.twitch.android.search.sectioned

import tv.twitch.android.shared.search.pub.model.SectionType

/**
 * Events that section presenters send up to the pager presenter.
 */
sealed class SearchSectionPresenterEvent {
    /**
     * Request switching the pager to the section at [position].
     */
    data class ViewAll(val position: Int) : SearchSectionPresenterEvent()

    /**
     * Inform anyone that it's appropriate to fetch more results for this section.
     */
    data class SectionScrolledToBottom(val type: SectionType) : SearchSectionPresenterEvent()
}
