/*
 * Shows a bottom-sheet menu of actions for one VOD and returns the chosen action to the caller as
 * a FragmentResult. create stores the VOD in the arguments, and Dagger builds the presenter from
 * them. onAttach lets the presenter dismiss this sheet, and onCreateView attaches the presenter to
 * a fresh view delegate. The fragment serves as the result publisher by forwarding to an internal
 * SimpleFragmentResultPublisher, so a caller receives DeleteClicked by registering with
 * setOnFragmentResultListener.
 */
package tv.twitch.android.shared.videos.list.optionsmenu

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import javax.inject.Inject
import kotlinx.parcelize.Parcelize
import tv.twitch.android.core.fragments.bottomsheet.DaggerBottomSheetDialogFragment
import tv.twitch.android.core.fragments.result.FragmentResultPublisher
import tv.twitch.android.core.fragments.result.SimpleFragmentResultPublisher
import tv.twitch.android.models.videos.VodModel

class VideoMoreOptionsMenuFragment :
    DaggerBottomSheetDialogFragment(),
    FragmentResultPublisher<VideoMoreOptionsMenuFragment.FragmentResult> {

    sealed class FragmentResult {
        data class DeleteClicked(
            val vodModel: VodModel
        ) : FragmentResult()
    }

    @Parcelize
    data class FragmentArgumentsBundle(
        val vodModel: VodModel
    ) : Parcelable

    private val resultPublisher = SimpleFragmentResultPublisher<FragmentResult>()

    @Inject lateinit var presenter: VideoMoreOptionsMenuPresenter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val viewDelegate = VideoMoreOptionsMenuViewDelegate.Factory().create(inflater.context, container)
        presenter.attach(viewDelegate = viewDelegate)
        return viewDelegate.contentView
    }

    override fun onAttach(context: Context) {
        // presenter is read only after super.onAttach, which must already have injected it, or the
        // lateinit access throws.
        super.onAttach(context)
        registerForLifecycleEvents(presenter)
        // Lets the presenter close the sheet once it has published a result.
        presenter.onDismissListener = { dismiss() }
    }

    override fun publishResult(result: FragmentResult) = resultPublisher.publishResult(result)

    override fun setOnFragmentResultListener(listener: (result: FragmentResult) -> Unit) =
        resultPublisher.setOnFragmentResultListener(listener)

    companion object {
        fun create(vodModel: VodModel) =
            VideoMoreOptionsMenuFragment().apply {
                // Uses the same "FragmentBundle" key that the Dagger module reads back.
                arguments = bundleOf("FragmentBundle" to FragmentArgumentsBundle(vodModel))
            }
    }
}
