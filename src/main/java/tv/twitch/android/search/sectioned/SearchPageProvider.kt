/*
 * Builds one section presenter per SectionType and serves them to a presenter pager, using the
 * enum ordinal as the page position everywhere: page titles, grid ids and pagination targets are
 * all looked up by that index. A full search response goes to every section through bind, while
 * paginate sends a follow-up response only to the section it was fetched for. Events from all
 * sections come from the factory's single event dispatcher, not from each presenter.
 */
package tv.twitch.android.search.sectioned

import android.view.LayoutInflater

import androidx.fragment.app.FragmentActivity

import io.reactivex.Flowable

import javax.inject.Inject

import tv.twitch.android.core.adapters.PresenterPageProvider
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.core.resources.R
import tv.twitch.android.core.strings.R as StringsR
import tv.twitch.android.search.R as SearchR
import tv.twitch.android.search.util.SearchUtil
import tv.twitch.android.shared.search.pub.model.AggregateSearchResponseModel
import tv.twitch.android.shared.search.pub.model.SectionType
import tv.twitch.android.shared.ui.elements.list.ContentListViewDelegate
import tv.twitch.android.shared.ui.elements.list.ListViewDelegateConfig
import tv.twitch.android.shared.ui.elements.list.NoContentConfig

/**
 * Page provider for the sectioned search pager: creates presenters for sections and allows the adapter to get them.
 */
class SearchPageProvider @Inject constructor(
    private val activity: FragmentActivity,
    private val sectionPresenterFactory: SearchSectionPresenter.Factory,
    private val searchUtil: SearchUtil,
) : PresenterPageProvider {

    /**
     * Maps a page position to a separate grid view id for each section; the position must be a
     * valid ordinal, or values()[position] throws.
     */
    private fun getGridViewIdByPosition(position: Int): Int {
        return when (SectionType.values()[position]) {
            SectionType.Top -> R.id.search_top
            SectionType.Channel -> R.id.search_users
            SectionType.Category -> R.id.search_games
            SectionType.Video -> R.id.search_vods
        }
    }

    /**
     * Built once at construction in ordinal order, so presenters[i] belongs to
     * SectionType.values()[i]; for example, the presenter at Top.ordinal is the one paginate picks
     * for SectionType.Top.
     */
    private val presenters: List<SearchSectionPresenter> = SectionType.values()
        .map { sectionType ->
            sectionPresenterFactory.createPresenter(sectionType)
        }

    /**
     * Expose events from the corresponding event dispatcher.
     */
    fun getEventObserver(): Flowable<SearchSectionPresenterEvent> {
        return sectionPresenterFactory.eventDispatcher.eventObserver()
    }

    /**
     * @param response: The aggregated search response.
     * This method renders the response in all sections.
     */
    fun bind(response: AggregateSearchResponseModel) {
        // Every section, not just the visible page, receives the same full response.
        presenters.forEach { presenter ->
            presenter.bind(response)
        }
    }

    override fun createAndAttachViewDelegate(position: Int, presenter: BasePresenter): BaseViewDelegate {
        if (presenter !is SearchSectionPresenter) {
            // Only presenters from this provider's list are expected here; any other type fails at
            // once instead of being attached to a search list view.
            throw IllegalStateException("BasePresenter subclass not supported in Search")
        }

        val emptyStateConfig = NoContentConfig(
            SearchR.drawable.ic_logo_glitch,
            title = activity.getString(StringsR.string.sushi_search_no_results_title),
            body = activity.getString(StringsR.string.sushi_search_no_results_body)
        )

        // The list view is inflated with no parent container and shows the search no-results title
        // and body when its section has no content.
        return ContentListViewDelegate.createCustom(
            LayoutInflater.from(activity),
            null,
            ListViewDelegateConfig.rowsWithCustomDivider(null),
            emptyStateConfig
        ).apply {
            setGridViewId(getGridViewIdByPosition(position))
            presenter.attach(this)
        }
    }

    override fun createPresenters(): List<BasePresenter> {
        // Returns the same instances on every call, so the adapter, bind and paginate all work on
        // shared presenters.
        return presenters
    }

    override fun getPageTitle(position: Int): String {
        val sectionType = SectionType.values()[position]

        return searchUtil.getDisplayTitleForSectionType(activity, sectionType)
    }

    /**
     * @param response: The paginated response from the search fetcher.
     * This method is called to append to the contents of a particular section.
     */
    fun paginate(response: AggregateSearchResponseModel, section: SectionType) {
        // Appends only to the section the page was fetched for; for example, a Video page reaches
        // presenters[SectionType.Video.ordinal].
        presenters[section.ordinal].paginate(response)
    }
}
