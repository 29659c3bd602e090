/*
 * This dialog fragment hosts the web-view report flow full screen. In onCreate it registers the
 * injected presenter for lifecycle events and dismisses itself when the presenter emits Dismiss or
 * Error. onCreateDialog builds a slide-up AppCompatDialog that resizes to match its parent when
 * shown and sends back presses to the presenter. onCreateView creates a fresh view delegate and
 * attaches it. The dialog is dismissed on pause, and its event subscription is cleared on every
 * dismiss.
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
import tv.twitch.android.shared.report.impl.webview.WebViewReportPresenter.Event
import tv.twitch.android.util.ToastUtil
import tv.twitch.android.util.plusAssign
import tv.twitch.android.util.safeSubscribe

class WebViewReportDialogFragment : TwitchDaggerDialogFragment(), DialogDismissDelegate {

    @Inject
    lateinit var presenter: WebViewReportPresenter

    @Inject
    lateinit var toastUtil: ToastUtil

    /**
     * This holds the presenter-event subscription and is emptied in dismiss.
     */
    private val disposables = CompositeDisposable()

    private val onShowListener = DialogInterface.OnShowListener {
        // The resize needs a hosting activity, so a show without one leaves the dialog at its
        // default size.
        if (activity != null) {
            resizeDialog(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 0)
        }
    }

    override fun dismiss() {
        super.dismiss()
        // Clearing after super.dismiss stops further presenter events from calling dismiss again.
        disposables.clear()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerForLifecycleEvents(presenter)
        // Only Dismiss and Error close the dialog; any other presenter event is ignored.
        disposables += presenter.eventObserver
            .filter { it is Event.Dismiss || it is Event.Error }
            .safeSubscribe {
                dismiss()
            }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = AppCompatDialog(requireContext(), theme)
        dialog.setOnShowListener(onShowListener)
        dialog.window?.attributes?.windowAnimations = R.style.SlideUpDialog
        // The callback is enabled from the start, so the dialog never closes itself on back. The
        // presenter logs the exit and emits Dismiss, which then closes it.
        dialog.onBackPressedDispatcher.addCallback(
            dialog,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    presenter.onBackPressed()
                }
            }
        )

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A new delegate is created each time the view is created and attached to the same
        // presenter.
        val delegate = WebViewReportViewDelegate(
            inflater.context,
            container,
            toastUtil
        )
        presenter.attach(delegate)
        return delegate.contentView
    }

    override fun onPause() {
        super.onPause()
        // Leaving the foreground ends the report flow rather than keeping the dialog around.
        dismiss()
    }

    companion object
}
