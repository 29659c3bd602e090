/*
 * Shows the not-invited error screen. create() parcels the optional host channel into the
 * fragment's arguments, the args getter reads it back, and the DI module passes that value to the
 * presenter. onCreate ties the presenter to the lifecycle before onCreateView builds a fresh view
 * delegate and attaches it, so the state pushed in the presenter's constructor renders once the
 * view exists.
 */
package tv.twitch.android.feature.gueststar.error

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import javax.inject.Inject
import tv.twitch.android.core.fragments.TwitchDaggerFragment
import tv.twitch.android.shared.gueststar.pub.models.GuestStarUserModel

/** Fragment that displays an error when the user is not invited to the Guest Star session */
class GuestStarNotInvitedFragment : TwitchDaggerFragment() {

    @Inject
    internal lateinit var presenter: GuestStarNotInvitedPresenter

    /**
     * Read through args on each access, so it only works after create() has set the arguments; the
     * module reads it at injection time.
     */
    val hostChannel: GuestStarUserModel?
        get() = args.hostChannel

    data class Args(val hostChannel: GuestStarUserModel?) : Parcelable {
        override fun writeToParcel(out: Parcel, flags: Int) {
            // Writes only the host channel, and createFromParcel reads back that single slot, so a
            // null host channel survives the round trip.
            out.writeParcelable(hostChannel, flags)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<Args> {
            override fun createFromParcel(parcel: Parcel): Args {
                return Args(parcel.readParcelable(Args::class.java.classLoader))
            }

            override fun newArray(size: Int): Array<Args?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate so the presenter is tied to the fragment's lifecycle before any
        // view is attached.
        registerForLifecycleEvents(presenter)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val viewDelegate = GuestStarNotInvitedViewDelegate(inflater, container)
        // A new delegate is created on each onCreateView; the presenter's subscriptions to it are
        // disposed when the view detaches.
        presenter.attach(viewDelegate)

        return viewDelegate.contentView
    }

    /**
     * requireArguments throws IllegalStateException when no arguments were set; a bundle without
     * KEY throws IllegalArgumentException instead.
     */
    private val args: Args
        get() {
            return requireArguments().getParcelable(
                KEY
            ) ?: throw IllegalArgumentException("Missing argument for GuestStarCallEndFragment: $KEY")
        }

    companion object {
        fun create(hostChannel: GuestStarUserModel?): GuestStarNotInvitedFragment {
            val fragment = GuestStarNotInvitedFragment()
            fragment.arguments = Bundle().also {
                it.putParcelable(KEY, Args(hostChannel))
            }
            return fragment
        }

        private const val KEY = "GuestStarNotInvitedFragment/args"
    }
}
