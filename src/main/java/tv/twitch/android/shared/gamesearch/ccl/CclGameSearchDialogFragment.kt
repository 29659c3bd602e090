/*
 * Hosts CclGameSearchPresenter in a slide-up, full-screen dialog and relays its external events to
 * the caller. The presenter is registered and subscribed to in onCreate, then attached to a new
 * CclGameSearchViewDelegate in onCreateView. The subscription is disposed in onDestroy, so events
 * reach the listener only between those two calls.
 */
package tv.twitch.android.shared.gamesearch.ccl

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import tv.twitch.android.core.fragments.TwitchDaggerDialogFragment
import tv.twitch.android.core.resources.R as CoreR
import tv.twitch.android.models.contentclassification.ContentClassificationCategoryModel

/**
 * Full-screen category search that hands back the picked category with its content
 * classification flags; the close button dismisses it without a pick.
 */
class CclGameSearchDialogFragment : TwitchDaggerDialogFragment(), DialogInterface.OnShowListener {

    @Inject lateinit var presenter: CclGameSearchPresenter

    private var onGameSelected: ((ContentClassificationCategoryModel) -> Unit)? = null

    private var selectionDisposable: Disposable? = null

    fun setOnGameSelected(listener: (ContentClassificationCategoryModel) -> Unit) {
        onGameSelected = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerForLifecycleEvents(presenter)
        selectionDisposable = presenter.observeGameSelectEvents().subscribe { event ->
            when (event) {
                is CclGameSearchPresenter.ExternalEvent.CategoryClick -> {
                    // The model is handed on as the presenter emitted it, so its classification
                    // flags reach the caller together with the category. With no listener set, the
                    // pick is dropped and the dialog still closes.
                    onGameSelected?.invoke(event.model)
                    dismiss()
                }
                CclGameSearchPresenter.ExternalEvent.CloseClicked -> dismiss()
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Registering this fragment as the show listener makes onShow below run when the
            // dialog appears. The window animation style gives the slide-up entry.
            setOnShowListener(this@CclGameSearchDialogFragment)
            window?.attributes?.windowAnimations = CoreR.style.SlideUpDialog
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A fresh view delegate is built on each view creation and attached to the presenter,
        // which outlives the view.
        val viewDelegate = CclGameSearchViewDelegate(inflater.context, container)
        presenter.attach(viewDelegate)
        return viewDelegate.contentView
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposed after super.onDestroy, ending the event subscription started in onCreate.
        selectionDisposable?.dispose()
    }

    override fun onShow(dialogInterface: DialogInterface?) {
        // Once shown, the dialog's window is stretched to match the parent in both directions.
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
    }
}
