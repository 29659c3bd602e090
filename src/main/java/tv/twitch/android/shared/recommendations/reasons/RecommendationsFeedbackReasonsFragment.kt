/*
 * Shows the feedback-reasons screen as a dialog and links it to its injected presenter. onCreate
 * gives the presenter a listener and registers it for lifecycle events, and onCreateView builds
 * the view delegate and attaches it. The presenter calls back through the listener to close the
 * dialog or to pass removal tracking info on to removeCellsListener.
 */
package tv.twitch.android.shared.recommendations.reasons

import android.app.Dialog
import android.content.ContextWrapper
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.fragments.TwitchDaggerDialogFragment
import tv.twitch.android.models.discovery.RemoveItemListener
import tv.twitch.android.models.recommendationfeedback.ItemRemovedTrackingInfo

class RecommendationsFeedbackReasonsFragment @Inject constructor() : TwitchDaggerDialogFragment() {
    @field:Named("RecommendationsFeedbackContextWrapper")
    @Inject lateinit var contextWrapper: ContextWrapper
    @Inject lateinit var presenter: RecommendationsFeedbackReasonsPresenter
    /**
     * Set by the host; while it is null, removal requests from the presenter are dropped.
     */
    var removeCellsListener: RemoveItemListener? = null

    private val listener = object : RecommendationsFeedbackReasonsPresenter.Listener {
        override fun dismissDialog() {
            dismiss()
        }

        override fun removeCellViewsFromDiscoverFragment(info: ItemRemovedTrackingInfo) {
            removeCellsListener?.onItemRequestedForRemoval(info)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The listener is set before lifecycle registration so it is in place when lifecycle
        // events reach the presenter.
        presenter.setListener(listener)
        registerForLifecycleEvents(presenter)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Resizing waits for the show callback, when the dialog's window exists, and asks for
        // match-parent width and height.
        dialog.setOnShowListener {
            resizeDialog(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, Gravity.NO_GRAVITY)
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val viewDelegate = RecommendationsFeedbackReasonsViewDelegate(inflater.context)
        presenter.attachViewDelegate(viewDelegate)
        return viewDelegate.contentView
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        // Cloning the inflater with the injected wrapper makes views inflated for this dialog use
        // that context.
        return super.onGetLayoutInflater(savedInstanceState).cloneInContext(contextWrapper)
    }
}
