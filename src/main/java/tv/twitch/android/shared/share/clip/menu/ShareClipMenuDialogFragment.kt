/*
 * Hosts the clip share menu as a bottom sheet driven by an injected presenter. The presenter is
 * registered for lifecycle events in onAttach. In onCreateView it is attached to a view delegate
 * that wraps the inflated binding, and that delegate's content view is what the fragment returns.
 * The companion holds the argument keys and the tag that ShareClipButtonRouter uses.
 */
package tv.twitch.android.shared.share.clip.menu

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import javax.inject.Inject
import tv.twitch.android.core.fragments.bottomsheet.DaggerBottomSheetDialogFragment
import tv.twitch.android.shared.share.clip.menu.databinding.ShareClipMenuBinding

class ShareClipMenuDialogFragment : DaggerBottomSheetDialogFragment() {

    @Inject lateinit var presenter: ShareClipMenuPresenter

    override fun onAttach(context: Context) {
        super.onAttach(context)
        registerForLifecycleEvents(presenter)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Passing false means the layout is not added to the container here, because the returned
        // view is attached by the fragment framework.
        val binding = ShareClipMenuBinding.inflate(inflater, container, false)
        val shareClipMenuViewDelegate = ShareClipMenuViewDelegate(binding)
        presenter.attach(shareClipMenuViewDelegate)
        return shareClipMenuViewDelegate.contentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setParentBackgroundTransparent(view)
    }

    companion object {
        const val ARG_CLIP_MODEL = "clipModel"
        const val ARG_SCREEN_NAME = "screenName"
        const val ARG_MEDIUM = "medium"
        const val ARG_CLIP_ASSET = "clipAsset"
        /**
         * The tag string does not match the class name.
         */
        const val TAG = "CreatorShareMenuDialogFragment"
    }
}
