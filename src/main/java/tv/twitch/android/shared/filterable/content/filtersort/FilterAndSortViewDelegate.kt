/*
 * Builds the filter sheet from one layout. The public constructor inflates it, and the private one
 * wraps its toolbar in ToolbarHelper, whose IToolbarHelper members this class exposes by
 * delegation. The tag selector and sort method delegates are created against the content container
 * and appended to it in init.
 */
package tv.twitch.android.shared.filterable.content.filtersort

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import io.reactivex.Flowable
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.shared.filterable.content.R
import tv.twitch.android.shared.filterable.content.filtersort.sort.SortMethodContainerViewDelegate
import tv.twitch.android.shared.filterable.content.filtersort.tags.TagSelectorContainerViewDelegate
import tv.twitch.android.shared.ui.elements.toolbar.IToolbarHelper
import tv.twitch.android.shared.ui.elements.toolbar.ToolbarHelper

/**
 * The filter sheet: a toolbar with back and apply, the tag selector, the sort methods and a reset
 * button, whose clicks go out through eventObserver.
 */
class FilterAndSortViewDelegate private constructor(
    context: Context,
    view: View,
    toolbarHelper: IToolbarHelper
) : BaseViewDelegate(context, view), IToolbarHelper by toolbarHelper {

    private constructor(context: Context, view: View) :
        this(context, view, ToolbarHelper(view.findViewById<Toolbar>(R.id.toolbar)))

    /**
     * Inflated with no parent, so the root's XML layout params are dropped until the view is added
     * somewhere.
     */
    constructor(context: Context) :
        this(context, LayoutInflater.from(context).inflate(R.layout.filter_and_sort_view, null, false))

    private val contentContainer: ViewGroup = view.findViewById(R.id.sort_and_filter_content_container)
    private val eventDispatcher = EventDispatcher<ResetClicked>()

    /**
     * Initializers and init run in source order, so contentContainer is set before these delegates
     * are built, and both exist before init adds their views.
     */
    val tagSelectorContainerViewDelegate = TagSelectorContainerViewDelegate(context, contentContainer)
    val sortMethodContainerViewDelegate = SortMethodContainerViewDelegate(context, contentContainer)

    init {
        contentContainer.addView(tagSelectorContainerViewDelegate.contentView)
        contentContainer.addView(sortMethodContainerViewDelegate.contentView)
        // Every reset tap pushes the same ResetClicked object.
        view.findViewById<View>(R.id.filter_sort_reset).setOnClickListener { eventDispatcher.pushEvent(ResetClicked) }
    }

    val eventObserver: Flowable<ResetClicked>
        get() = eventDispatcher.eventObserver()

    /**
     * A singleton with no data: the event only says reset was tapped.
     */
    object ResetClicked
}
