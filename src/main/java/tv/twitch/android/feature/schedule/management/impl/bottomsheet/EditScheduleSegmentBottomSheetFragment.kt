/*
 * Hosts the bottom sheet for editing one schedule segment. On attach it hands its lifecycle to the
 * injected presenter and lets the presenter dismiss the sheet. On view creation it builds the view
 * delegate and attaches it to the presenter. Results go through a SimpleFragmentResultPublisher:
 * callers register a listener here, and the module supplies this fragment as the publisher for
 * FragmentResult.
 */
package tv.twitch.android.feature.schedule.management.impl.bottomsheet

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
import tv.twitch.android.models.profile.ScheduleSegmentItem

class EditScheduleSegmentBottomSheetFragment :
    DaggerBottomSheetDialogFragment(),
    FragmentResultPublisher<EditScheduleSegmentBottomSheetFragment.FragmentResult> {
    @Inject
    lateinit var presenter: EditScheduleSegmentBottomSheetPresenter
    private val resultPublisher = SimpleFragmentResultPublisher<FragmentResult>()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The lateinit presenter must already be set at this point, after super.onAttach; reading
        // it before injection throws UninitializedPropertyAccessException.
        registerForLifecycleEvents(presenter)
        presenter.setOnDismissListener { dismiss() }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return EditScheduleSegmentBottomSheetViewDelegate.create(inflater.context, container)
            .also { viewDelegate ->
                presenter.attach(viewDelegate)
            }.contentView
    }

    /**
     * Travels in the fragment arguments under the key "FragmentBundle", which the module reads
     * back, so both places must use the same key.
     */
    @Parcelize
    data class FragmentArgumentsBundle(val scheduleId: String, val segmentItem: ScheduleSegmentItem) : Parcelable

    sealed class FragmentResult {
        data class EditScheduleClicked(
            val scheduleId: String,
            val segmentId: String,
            val shouldCancel: Boolean
        ) : FragmentResult()
    }

    override fun publishResult(result: FragmentResult) {
        resultPublisher.publishResult(result)
    }

    override fun setOnFragmentResultListener(listener: (FragmentResult) -> Unit) {
        resultPublisher.setOnFragmentResultListener(listener)
    }

    companion object {
        /**
         * This is the only place shown that fills the arguments. A fragment built any other way
         * has none, and the module's argument provider then throws IllegalArgumentException.
         */
        fun create(
            scheduleId: String,
            segmentItem: ScheduleSegmentItem
        ): EditScheduleSegmentBottomSheetFragment {
            return EditScheduleSegmentBottomSheetFragment().apply {
                arguments = bundleOf(
                    "FragmentBundle" to FragmentArgumentsBundle(scheduleId, segmentItem)
                )
            }
        }
    }
}
