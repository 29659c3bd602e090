/*
 * Shows the mature-content disclosure as a bottom sheet. create() stores an Arguments parcelable
 * under the "FragmentBundle" key, and the fragment's Dagger module reads it back to build injected
 * dependencies. onCreate registers the injected presenter for lifecycle events. onCreateView
 * builds a fresh view delegate, attaches it to the presenter, and returns its root view.
 */
package tv.twitch.android.shared.mature.content.disclosure

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import javax.inject.Inject
import tv.twitch.android.core.fragments.DialogDismissDelegate
import tv.twitch.android.core.fragments.bottomsheet.DaggerBottomSheetDialogFragment
import tv.twitch.android.models.contentclassification.MatureContentViewerTrackingModel

class MatureContentDisclosureBottomSheetFragment : DaggerBottomSheetDialogFragment(), DialogDismissDelegate {

    /**
     * Both name fields may be null, but trackingModel must not be. This must survive the parcel
     * round trip below.
     */
    data class Arguments(
        val channelName: String?,
        val contentLabelNames: List<String>?,
        val trackingModel: MatureContentViewerTrackingModel
    ) : Parcelable {
        /**
         * Returns 0 because no field holds a file descriptor.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Write order is string, string list, parcelable. createFromParcel reads in exactly this
         * order, so the two must change together.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            with(out) {
                writeString(channelName)
                writeStringList(contentLabelNames)
                writeParcelable(trackingModel, flags)
            }
        }

        companion object {
            @JvmField val CREATOR = object : Parcelable.Creator<Arguments> {
                // createStringArrayList returns null when a null list was written, which keeps
                // contentLabelNames nullable across the round trip.
                override fun createFromParcel(parcel: Parcel) = Arguments(
                        parcel.readString(),
                        parcel.createStringArrayList(),
                        parcel.readParcelable<MatureContentViewerTrackingModel>(Arguments::class.java.classLoader)!!
                    )

                override fun newArray(size: Int): Array<Arguments?> = arrayOfNulls(size)
            }
        }
    }

    companion object {
        /**
         * This is the expected way to build the sheet: without this arguments bundle, the module's
         * argument provider throws.
         */
        fun create(channelName: String?, contentLabelNames: List<String>?, trackingModel: MatureContentViewerTrackingModel) = MatureContentDisclosureBottomSheetFragment().apply {
            arguments = bundleOf("FragmentBundle" to MatureContentDisclosureBottomSheetFragment.Arguments(channelName, contentLabelNames, trackingModel))
        }
    }

    @Inject lateinit var presenter: MatureContentDisclosureBottomSheetPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerForLifecycleEvents(presenter)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val viewDelegate = MatureContentDisclosureBottomSheetViewDelegate(inflater.context)
        // Attaches a new delegate each time the view is created, so a recreated view is wired to
        // the same presenter.
        presenter.attach(viewDelegate)
        return viewDelegate.contentView
    }

}
