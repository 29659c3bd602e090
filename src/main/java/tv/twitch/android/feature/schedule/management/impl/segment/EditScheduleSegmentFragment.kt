/*
 * Hosts the edit-schedule-segment screen as a dialog that connects an injected presenter to a
 * freshly built view delegate. onCreate registers the presenter for lifecycle events and
 * subscribes to its events, dismissing the dialog on a dismiss request. onCreateView then builds
 * and attaches the delegate, and onDestroy disposes the subscription. The window animation style
 * depends on whether the experience reports a phone.
 */
package tv.twitch.android.feature.schedule.management.impl.segment

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import tv.twitch.android.app.core.Experience
import tv.twitch.android.core.fragments.TwitchDaggerDialogFragment
import tv.twitch.android.core.resources.R
import tv.twitch.android.util.CoreDateUtil

class EditScheduleSegmentFragment : TwitchDaggerDialogFragment() {
    @Inject
    lateinit var coreDateUtil: CoreDateUtil

    @Inject
    lateinit var experience: Experience

    @Inject
    lateinit var presenter: EditScheduleSegmentPresenter

    private var disposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerForLifecycleEvents(presenter)
        // The subscription is kept in a field so that onDestroy can dispose it.
        disposable = presenter.observeEvents().subscribe {
            when (it) {
                EditScheduleSegmentPresenter.PresenterEvent.DismissDialogRequested -> {
                    dismiss()
                }
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Phones get one animation style and other devices another. If the dialog has no window,
        // no style is set.
        dialog.window?.attributes?.windowAnimations = if (experience.isPhone()) {
            R.style.SlideLeftDialog
        } else {
            R.style.OverShootAnticipateSlideUpDialog
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val context = inflater.context
        val viewDelegate = EditScheduleSegmentViewDelegate(context, container, coreDateUtil)
        // A new delegate is built and attached each time the view is created.
        presenter.attach(viewDelegate)
        return viewDelegate.contentView
    }

    override fun onDestroy() {
        disposable?.dispose()
        super.onDestroy()
    }

    companion object
}
