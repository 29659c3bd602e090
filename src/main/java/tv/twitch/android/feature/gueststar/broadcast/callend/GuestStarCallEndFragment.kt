/*
 * Shows the screen a guest sees after a guest star call ends, with a way to open the host's
 * channel. create stores the host in a parcelable Args entry in the arguments bundle, the args
 * getter reads it back on every access, and hostChannel exposes it for dependency injection. In
 * onCreate the injected presenter is registered for lifecycle events. In onCreateView the inflated
 * layout is wrapped in a view delegate and attached to that presenter.
 */
package tv.twitch.android.feature.gueststar.broadcast.callend

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kotlinx.parcelize.Parcelize
import tv.twitch.android.core.fragments.TwitchDaggerFragment
import tv.twitch.android.feature.gueststar.R
import tv.twitch.android.shared.gueststar.pub.models.GuestStarUserModel
import javax.inject.Inject

class GuestStarCallEndFragment : TwitchDaggerFragment() {

    companion object {
        /**
         * This is the only place the args key is written, so the fragment must be built through
         * create for args to resolve.
         */
        fun create(hostChannel: GuestStarUserModel) = GuestStarCallEndFragment().apply {
            arguments = Bundle().apply {
                putParcelable(
                    "GuestStarCallEndFragment/args",
                    Args(
                        hostChannel = hostChannel,
                    ),
                )
            }
        }
    }

    /**
     * Throws IllegalArgumentException when the bundle lacks the Args entry, for example when the
     * fragment was created without create.
     */
    private val args: Args
        get() = requireArguments().getParcelable<Args>("GuestStarCallEndFragment/args")
            ?: throw IllegalArgumentException("Missing argument for GuestStarCallEndFragment: GuestStarCallEndFragment/args")

    val hostChannel get() = args.hostChannel

    @Inject
    internal lateinit var presenter: GuestStarCallEndPresenter

    /**
     * The lateinit presenter is read after super.onCreate, and accessing it throws if it has not
     * been set by then.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerForLifecycleEvents(presenter)
    }

    /**
     * Inflating with attachToRoot false leaves adding the view to the container to the fragment
     * framework.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.guest_star_call_end_fragment, container, false)
        presenter.attach(GuestStarCallEndViewDelegate(root))
        return root
    }

    @Parcelize
    data class Args(val hostChannel: GuestStarUserModel) : Parcelable
}
