/*
 * Declares a lifecycle-aware source of one kind of filterable list content. It exposes sort
 * options, an optional tag-click stream and the list configuration, and it takes a nav tag, tag,
 * sort and language filters and the list view it fills.
 */
package tv.twitch.android.shared.filterable.content

import io.reactivex.Observable
import tv.twitch.android.core.mvp.lifecycle.LifecycleAware
import tv.twitch.android.models.BroadcasterLanguage
import tv.twitch.android.models.NavTag
import tv.twitch.android.models.tags.Tag
import tv.twitch.android.shared.ui.elements.list.ContentListViewDelegate
import tv.twitch.android.shared.ui.elements.list.ListViewDelegateConfig

interface FilterableContentProvider : LifecycleAware {
    val onTagClickSubject: Observable<out Tag>?
    val globalDefaultSortMethod: FilterableContentSortMethod?
    val userSavedDefaultSortMethod: FilterableContentSortMethod?
    val sortMethods: List<FilterableContentSortMethod>
    val listViewConfig: ListViewDelegateConfig

    fun setNavTag(navTag: NavTag?)
    /**
     * Tag and sort method are nullable, while languages is a non-null list that may be empty.
     */
    fun applyTags(tag: Tag?, sortMethod: FilterableContentSortMethod?, languages: List<BroadcasterLanguage>)
    fun supportsFilterByTag(): Boolean
    fun attachViewDelegate(viewDelegate: ContentListViewDelegate)
}
