/*
 * Hosts the share menu as a bottom sheet whose behaviour lives in an injected presenter. The
 * presenter is read right after super.onAttach to register it for lifecycle events, so it must
 * already be injected by then. In onCreateView it is attached to a view delegate built from the
 * inflated binding, and it is given dismiss as its way to close the sheet.
 */
package tv.twitch.android.shared.share.downloadable.menu

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import javax.inject.Inject
import tv.twitch.android.core.fragments.bottomsheet.DaggerBottomSheetDialogFragment
import tv.twitch.android.shared.share.downloadable.menu.databinding.ShareDownloadableMenuBinding

class ShareDownloadableMenuDialogFragment : DaggerBottomSheetDialogFragment() {
    @Inject lateinit var presenter: ShareDownloadableMenuPresenter

    override fun onAttach(context: Context) {
        super.onAttach(context)
        registerForLifecycleEvents(presenter)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The result of super is unused; the view returned is the delegate's content view.
        super.onCreateView(inflater, container, savedInstanceState)
        val root = ShareDownloadableMenuBinding.inflate(
            inflater,
            container,
            false,
        )
        val viewDelegate = ShareDownloadableMenuViewDelegate(root)
        presenter.attach(viewDelegate)
        // Passes dismiss as a function reference, so the presenter can close the sheet without
        // referencing the fragment itself.
        presenter.setDismissListener(::dismiss)
        return viewDelegate.contentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setParentBackgroundTransparent(view)
    }

    companion object
}
