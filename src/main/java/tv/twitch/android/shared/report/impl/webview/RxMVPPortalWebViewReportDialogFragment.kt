/*
 * Shows the report webview in a dialog that slides up, connecting an injected presenter to a view
 * delegate. onCreate registers the presenter for lifecycle events and subscribes to its event
 * stream, dismissing on a Dismiss or Error event. onCreateView builds the view delegate and
 * attaches it to the presenter, and onCreateDialog forwards back presses to the presenter. When
 * the dialog is shown, its window is resized to fill its parent.
 */
package tv.twitch.android.shared.report.impl.webview

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatDialog
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import tv.twitch.android.core.fragments.DialogDismissDelegate
import tv.twitch.android.core.fragments.TwitchDaggerDialogFragment
import tv.twitch.android.core.resources.R
import tv.twitch.android.shared.analytics.availability.AvailabilityTracker
import tv.twitch.android.util.ToastUtil
import tv.twitch.android.util.plusAssign
import tv.twitch.android.util.safeSubscribe

class RxMVPPortalWebViewReportDialogFragment : TwitchDaggerDialogFragment(), DialogDismissDelegate {

    companion object {}

    @Inject
    lateinit var presenter: RxMVPPortalWebViewReportPresenter
    @Inject
    lateinit var toastUtil: ToastUtil
    @Inject
    lateinit var availabilityTracker: AvailabilityTracker

    /**
     * Holds the presenter event subscription and is emptied in dismiss, after super.dismiss has
     * run.
     */
    private val disposables = CompositeDisposable()

    override fun dismiss() {
        super.dismiss()
        disposables.clear()
    }

    /**
     * Dismisses on a Dismiss or Error event. Since dismissing clears the subscription, only the
     * first such event is handled.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerForLifecycleEvents(presenter)
        disposables += presenter.eventObserver
            .filter {
                it is RxMVPPortalWebViewReportPresenter.Event.Dismiss ||
                    it is RxMVPPortalWebViewReportPresenter.Event.Error
            }
            .safeSubscribe { dismiss() }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AppCompatDialog(requireContext(), theme).apply {
            setOnShowListener(onShowListener)
            // Window animations use the shared slide-up style, applied only when the dialog has a
            // window.
            window?.attributes?.windowAnimations = R.style.SlideUpDialog
            // The callback is enabled from the start and tied to the dialog. Back presses go to
            // the presenter instead of closing the dialog here.
            onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    this@RxMVPPortalWebViewReportDialogFragment.presenter.onBackPressed()
                }
            })
        }

    /**
     * The delegate is attached to the presenter before its content view is returned, so the
     * presenter is linked to the view as soon as the fragment view exists.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = RxMVPPortalWebViewReportViewDelegate(
        this,
        container,
        availabilityTracker,
        toastUtil,
    ).apply { presenter.attach(this) }.contentView

    private val onShowListener =
        DialogInterface.OnShowListener {
            // The window is resized to match its parent in width and height only while the
            // fragment still has an activity.
            if (activity != null) {
                resizeDialog(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 0)
            }
        }
}
