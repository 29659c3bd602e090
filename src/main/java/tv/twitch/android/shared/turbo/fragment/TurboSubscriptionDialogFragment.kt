/*
 * Shows the Turbo purchase presenter inside a non-draggable bottom-sheet dialog. The presenter is
 * registered for lifecycle events on attach, its close events are observed from onCreate, and it
 * receives a new view delegate in onCreateView. Closing by a presenter event and cancelling by the
 * user both stop the presenter's session tracking.
 */
package tv.twitch.android.shared.turbo.fragment

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import tv.twitch.android.app.core.Experience
import tv.twitch.android.core.fragments.bottomsheet.DaggerBottomSheetDialogFragment
import tv.twitch.android.core.resources.R
import tv.twitch.android.models.commerce.TurboPurchaseScreen
import tv.twitch.android.shared.turbo.TurboSubscriptionPresenter
import tv.twitch.android.shared.turbo.TurboSubscriptionViewDelegate
import tv.twitch.android.shared.ui.elements.span.annotation.AnnotationSpanHelper
import tv.twitch.android.util.plusAssign
import tv.twitch.android.util.safeSubscribe

class TurboSubscriptionDialogFragment : DaggerBottomSheetDialogFragment() {
    @Inject
    lateinit var annotationSpanHelper: AnnotationSpanHelper
    @Inject
    lateinit var experienceHelper: Experience.Helper
    @Inject
    lateinit var presenter: TurboSubscriptionPresenter

    private val disposable = CompositeDisposable()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registering in onAttach means the presenter follows this fragment's lifecycle before
        // onCreate subscribes to its events.
        registerForLifecycleEvents(presenter)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The subscription lives until onDestroy clears the disposable, so close events can arrive
        // while the dialog is shown.
        disposable += presenter.eventObserver.safeSubscribe { event ->
            when (event) {
                TurboSubscriptionPresenter.TurboEvent.CloseRequested -> dismissPage()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setParentBackgroundTransparent(view)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val delegate = TurboSubscriptionViewDelegate(inflater.context, annotationSpanHelper = annotationSpanHelper)
        presenter.attach(delegate)
        return delegate.contentView
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        dialog.window?.apply {
            // In landscape the dialog slides in from the side; in portrait it slides up.
            val resId = if (experienceHelper.isLandscape) {
                R.style.SlideLeftDialog
            } else {
                R.style.SlideUpDialog
            }
            attributes?.windowAnimations = resId
        }
        dialog.setCanceledOnTouchOutside(true)
        // The bottom-sheet view only exists once the dialog is shown, so dragging is disabled in
        // the show listener rather than at creation.
        dialog.setOnShowListener {dialogInterface ->
            dialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
                ?.let { bottomSheet ->
                    val behavior = BottomSheetBehavior.from(bottomSheet)
                    // disable drag
                    behavior.isDraggable = false
                }
        }

        return dialog
    }

    override fun onDestroy() {
        super.onDestroy()

        disposable.clear()
    }

    /**
     * Back press or an outside touch cancels without going through dismissPage, so tracking is
     * stopped here as well.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        presenter.stopSessionTracking()
    }

    private fun dismissPage() {
        presenter.stopSessionTracking()

        dismiss()
    }

    companion object {
        /**
         * Stores the screen under the same "turboPurchaseScreen" key the full-screen fragment
         * uses.
         */
        fun create(screen: TurboPurchaseScreen) = TurboSubscriptionDialogFragment().apply {
            arguments = Bundle().apply {
                putParcelable("turboPurchaseScreen", screen)
            }
        }
    }
}
