/*
 * Shows extension details in a bottom sheet whose logic lives in an injected
 * ExtensionDetailDialogPresenter. The fragment inflates the view delegate in onCreateView and
 * attaches it to the presenter. It also relays results that the presenter publishes to a listener
 * set by the host. Its arguments travel as one parcelable bundle under the "FragmentBundle" key,
 * built by create.
 */
package tv.twitch.android.shared.extensions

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
import tv.twitch.android.models.channel.ChannelInfo
import tv.twitch.android.models.extensions.ExtensionModel

class ExtensionDetailDialogFragment :
    DaggerBottomSheetDialogFragment(),
    FragmentResultPublisher<ExtensionDetailDialogFragment.FragmentResult> {

    @Inject
    lateinit var presenter: ExtensionDetailDialogPresenter

    /**
     * Holds the host's listener, and every publishResult call on this fragment is forwarded to it.
     */
    private val fragmentResultPublisher = SimpleFragmentResultPublisher<FragmentResult>()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This runs after super.onAttach and before onCreateView, so the presenter is registered
        // for lifecycle events before attach is called on it.
        registerForLifecycleEvents(presenter)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val viewDelegate = ExtensionDetailViewDelegate.create(inflater.context, container)
        // Every newly created view is attached to the same presenter, which then subscribes to
        // that view's click events.
        presenter.attach(viewDelegate)
        return viewDelegate.contentView
    }

    override fun publishResult(result: FragmentResult) {
        fragmentResultPublisher.publishResult(result)
    }

    override fun setOnFragmentResultListener(listener: (FragmentResult) -> Unit) {
        fragmentResultPublisher.setOnFragmentResultListener(listener)
    }

    sealed class FragmentResult {
        /**
         * Carries no value, so the listener must work out the new access state itself.
         */
        object GrantAccessToggled : FragmentResult()
    }

    /**
     * Both model fields may be null, and the presenter checks them before using them.
     */
    @Parcelize
    data class FragmentArgumentsBundle(
        val withGrantAccessButton: Boolean,
        val hasGrantedAccess: Boolean,
        val extensionModel: ExtensionModel?,
        val channelInfo: ChannelInfo?,
    ) : Parcelable

    companion object {
        fun create(
            withGrantAccessButton: Boolean,
            hasGrantedAccess: Boolean,
            extensionModel: ExtensionModel?,
            channelInfo: ChannelInfo?,
        ) = ExtensionDetailDialogFragment().apply {
            arguments = bundleOf(
                "FragmentBundle" to FragmentArgumentsBundle(
                    withGrantAccessButton,
                    hasGrantedAccess,
                    extensionModel,
                    channelInfo,
                )
            )
        }
    }
}
