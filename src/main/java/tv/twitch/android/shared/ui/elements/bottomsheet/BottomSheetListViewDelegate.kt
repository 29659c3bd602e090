package tv.twitch.android.shared.ui.elements.bottomsheet

import android.content.Context
import android.view.View
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.subjects.PublishSubject
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate

/**
 * A ViewDelegate class that can be used in tandem with the BottomSheetBehaviorViewDelegate
 * to render a bottom sheet that has a list of items.
 *
 * Event is the ideal class for event that every list item object can be casted to.
 */
class BottomSheetListViewDelegate<Event : Any>(
    context: Context, contentView: View
) : BaseViewDelegate(context, contentView) {

    /**
     * A subject with no subscribers drops clicks; nothing is replayed to later observers.
     */
    private val clickedSubject = PublishSubject.create<BottomSheetActionEvent<Event>>()
    private var eventTransform: ((Event) -> BottomSheetActionEvent<Event>)? = null

    /**
     * Takes in list of items for the bottom sheet, expects the ViewDelegate's
     * content view to have a InteractiveRowView with proper IdRes.
     *
     * Item clicks will be emitted through observeItemClicks()
     */
    fun configureItems(items: List<BottomSheetListItemModel<Event>>) {
        for (item in items) {
            // Each item id must resolve to an InteractiveRowView in the content view, or the call
            // fails.
            contentView.findViewById<InteractiveRowView>(item.itemIdRes).let { view ->
                if (item.isVisible) {
                    view.setTitle(item.itemLabel)
                    // A null icon leaves whatever icon the row already shows.
                    item.iconDrawable?.let { iconDrawable ->
                        view.mIcon?.setImageDrawable(iconDrawable)
                    }
                    view.setOnClickListener {
                        // Clicks before setEventTransform is called are dropped silently.
                        eventTransform?.let {
                            // The transform is read at click time, so replacing it affects rows
                            // configured earlier.
                            clickedSubject.onNext(it(item.clickEvent))
                        }
                    }
                    view.visibility = View.VISIBLE
                } else {
                    // Hidden rows keep any click listener set by an earlier configureItems call.
                    view.visibility = View.GONE
                }
            }
        }
    }

    fun setEventTransform(transform: (Event) -> BottomSheetActionEvent<Event>) {
        eventTransform = transform
    }

    fun observeItemClicks(): Flowable<BottomSheetActionEvent<Event>> {
        // LATEST keeps only the newest click when the subscriber falls behind.
        return clickedSubject.toFlowable(BackpressureStrategy.LATEST)
    }
}
