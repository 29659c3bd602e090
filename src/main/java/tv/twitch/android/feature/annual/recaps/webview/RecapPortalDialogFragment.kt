/*
 * Shows the recap web view in a full-screen dialog. onCreate registers the presenter for lifecycle
 * events and subscribes to its event stream. Later, onCreateView builds a RecapPortalViewDelegate
 * from the injected web helpers and attaches it to that presenter. A Dismiss action closes the
 * dialog, and dismiss then clears the subscription. The dialog slides up and is stretched to fill
 * its parent once it is shown.
 */
package tv.twitch.android.feature.annual.recaps.webview

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import tv.twitch.android.app.core.WebViewUtil
import tv.twitch.android.core.activities.webview.WebViewHelper
import tv.twitch.android.core.buildconfig.BuildConfigUtil
import tv.twitch.android.core.fragments.DialogDismissDelegate
import tv.twitch.android.core.fragments.TwitchDaggerDialogFragment
import tv.twitch.android.core.resources.R
import tv.twitch.android.routing.routers.IFragmentRouter
import tv.twitch.android.shared.webview.mobileweb.TwitchMobileWebUri
import tv.twitch.android.util.plusAssign
import tv.twitch.android.util.safeSubscribe

class RecapPortalDialogFragment : TwitchDaggerDialogFragment(),
    DialogDismissDelegate {

    @Inject
    lateinit var presenter: RecapPortalPresenter

    @Inject
    lateinit var webViewHelper: WebViewHelper

    @Inject
    lateinit var webViewUtil: WebViewUtil

    @Inject
    lateinit var mobileWebUri: TwitchMobileWebUri

    @Inject
    lateinit var recapUrlUtil: RecapUrlUtil

    @Inject
    lateinit var buildConfig: BuildConfigUtil

    @Inject
    lateinit var fragmentRouter: IFragmentRouter

    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerForLifecycleEvents(presenter)
        // Only Dismiss actions pass the filter; the fragment ignores every other presenter action.
        disposables += presenter.eventObserver
            .filter { it is RecapPortalPresenter.Action.Dismiss }
            .safeSubscribe {
                this.dismiss()
            }
    }

    override fun dismiss() {
        super.dismiss()
        // Clearing after super.dismiss drops the Dismiss subscription, so later actions cannot
        // call dismiss again. The CompositeDisposable stays usable for new additions.
        disposables.clear()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext(), theme)
        dialog.setOnShowListener(onShowListener)
        // If the window is null at this point, the slide-up animation is simply not set.
        dialog.window?.attributes?.windowAnimations = R.style.SlideUpDialog
        return dialog
    }

    private val onShowListener = object : DialogInterface.OnShowListener {
        override fun onShow(dialogInterface: DialogInterface) {
            // The dialog is resized only while attached to an activity; with no activity it keeps
            // its default size.
            activity?.let {
                resizeDialog(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, 0)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val context = inflater.context

        RecapPortalViewDelegate(
            context, container, webViewHelper, webViewUtil, mobileWebUri, recapUrlUtil, buildConfig
        ).let {
            presenter.attach(it)
            return it.contentView
        }
    }

    companion object
}
