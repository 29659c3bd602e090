/*
 * Hosts the schedule more-options bottom sheet: it builds the view delegate, hands it to an
 * injected presenter, and relays the presenter's chosen action to a caller through a result
 * publisher. The presenter is wired up in onAttach, before any view exists, and is given a way to
 * close the sheet. Results reach whoever registered with setOnFragmentResultListener.
 */
package tv.twitch.android.feature.schedule.management.impl.bottomsheet

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import javax.inject.Inject
import tv.twitch.android.core.fragments.bottomsheet.DaggerBottomSheetDialogFragment
import tv.twitch.android.core.fragments.result.FragmentResultPublisher
import tv.twitch.android.core.fragments.result.SimpleFragmentResultPublisher

class ScheduleMoreOptionsBottomSheetFragment : DaggerBottomSheetDialogFragment(),
    FragmentResultPublisher<ScheduleMoreOptionsBottomSheetFragment.FragmentResult> {
    /**
     * The two outcomes a registered listener can receive from this sheet.
     */
    sealed class FragmentResult {
        object DeleteScheduleClicked : FragmentResult()
        object VacationModeClicked : FragmentResult()
    }

    companion object {
        fun create(): ScheduleMoreOptionsBottomSheetFragment {
            return ScheduleMoreOptionsBottomSheetFragment()
        }
    }

    @Inject
    lateinit var presenter: ScheduleMoreOptionsBottomSheetPresenter

    /**
     * Holds the registered listener; publishResult and setOnFragmentResultListener both forward
     * here.
     */
    private val resultDelegate = SimpleFragmentResultPublisher<FragmentResult>()

    /**
     * The presenter is read right after super.onAttach, so it must already be injected by then, or
     * the lateinit access throws.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        registerForLifecycleEvents(presenter)
        presenter.onDismissListener = { dismiss() }
    }

    /**
     * Creates a fresh view delegate without adding it to container, attaches it to the presenter,
     * and returns its root as the sheet's content.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return ScheduleMoreOptionsBottomSheetViewDelegate.create(inflater.context, container).apply {
            presenter.attach(this)
        }.contentView
    }

    override fun publishResult(result: FragmentResult) {
        resultDelegate.publishResult(result)
    }

    override fun setOnFragmentResultListener(listener: (FragmentResult) -> Unit) {
        resultDelegate.setOnFragmentResultListener(listener = listener)
    }
}
