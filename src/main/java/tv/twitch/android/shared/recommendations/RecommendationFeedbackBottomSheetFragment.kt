/*
 * Shows a bottom sheet dialog with a "not interested" action for a recommendation and reports that
 * choice to a listener. onCreateView builds the view delegate and wires its action to publish
 * NotInterestedSelected and then dismiss the sheet. Both publishing and listener registration are
 * forwarded to one SimpleFragmentResultPublisher. A host gets the result by calling
 * setOnFragmentResultListener.
 */
package tv.twitch.android.shared.recommendations

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import tv.twitch.android.core.fragments.result.FragmentResultPublisher
import tv.twitch.android.core.fragments.result.SimpleFragmentResultPublisher

class RecommendationFeedbackBottomSheetFragment() :
    BottomSheetDialogFragment(),
    FragmentResultPublisher<RecommendationFeedbackBottomSheetFragment.FragmentResult> {

    /**
     * NotInterestedSelected is the only result type, so a host can match on it exhaustively.
     */
    sealed class FragmentResult {
        object NotInterestedSelected : FragmentResult()
    }
    
    private val resultPublisher = SimpleFragmentResultPublisher<FragmentResult>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val viewDelegate = RecommendationFeedbackBottomSheetViewDelegate(inflater.context)
        viewDelegate.setNotInterestedActionListener {
            // The result is published before dismiss is called.
            publishResult(FragmentResult.NotInterestedSelected)
            dismiss()
        }
        return viewDelegate.contentView
    }

    override fun publishResult(result: FragmentResult) {
        resultPublisher.publishResult(result)
    }

    override fun setOnFragmentResultListener(listener: (FragmentResult) -> Unit) {
        resultPublisher.setOnFragmentResultListener(listener)
    }

    companion object {
    }
}
