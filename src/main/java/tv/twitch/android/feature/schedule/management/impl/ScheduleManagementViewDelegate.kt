/*
 * Inflates schedule_management_view, puts a default content list inside its fragment container,
 * and renders presenter State as the list's progress or error display. The bottom sheet and
 * background from the shared layout are hidden when the delegate is created. The public
 * constructor inflates the layout, and the private one finds the views.
 */
package tv.twitch.android.feature.schedule.management.impl

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.shared.ui.elements.list.ContentListViewDelegate

class ScheduleManagementViewDelegate private constructor(context: Context, contentView: View) :
    RxViewDelegate<ScheduleManagementPresenter.State, ScheduleManagementPresenter.Event.ViewEvent>(context, contentView) {

        private val container = findView<ViewGroup>(R.id.schedule_fragment_container)
    private val contentListViewDelegate = ContentListViewDelegate.createDefaultList(context)
    private val bottomSheetBehavior: BottomSheetBehavior<View> =
        BottomSheetBehavior.from<View>(contentView.findViewById(tv.twitch.android.shared.ui.elements.R.id.bottom_sheet))
    private val background: FrameLayout = contentView.findViewById(tv.twitch.android.shared.ui.elements.R.id.background)

    init {
        // A peek height of 0 makes the collapsed sheet take no visible space; together with the
        // invisible background, nothing from the sheet shows at first.
        bottomSheetBehavior.peekHeight = 0
        background.visibility = View.INVISIBLE
        // The list is added in code rather than declared in the layout, so every row, spinner and
        // error view lives inside this container.
        container.addView(contentListViewDelegate.contentView)
    }

    private fun setLoadingSpinner(visible: Boolean) {
        if (visible)
            contentListViewDelegate.showProgress()
        else
            contentListViewDelegate.hideProgress()
    }

    /**
     * The delegate does not build rows itself; list content comes from whatever adapter the caller
     * passes in.
     */
    fun setAdapter(adapter: RecyclerView.Adapter<*>) {
        contentListViewDelegate.setAdapter(adapter)
    }

    override fun render(state: ScheduleManagementPresenter.State) {
        // Uninitialized and Initialized only toggle the spinner from loadingSpinnerVisible; Error
        // shows the list's error view and leaves the spinner unchanged.
        when (state) {
            is ScheduleManagementPresenter.State.Uninitialized -> setLoadingSpinner(state.loadingSpinnerVisible)
            is ScheduleManagementPresenter.State.Initialized -> setLoadingSpinner(state.loadingSpinnerVisible)
            is ScheduleManagementPresenter.State.Error -> {
                contentListViewDelegate.showError()
            }
        }
    }

    /**
     * attachToRoot is false, so the container only supplies layout params; the fragment returns
     * contentView for the system to add.
     */
    constructor(inflater: LayoutInflater, container: ViewGroup?)
            : this(inflater.context, inflater.inflate(R.layout.schedule_management_view, container, false))
}
