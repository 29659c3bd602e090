/*
 * Hosts the whisper settings bottom sheet: it builds a view delegate, hands it to the injected
 * presenter and returns the delegate's view, while the presenter can close the sheet through
 * onDismissListener. Outcomes go out through FragmentResultPublisher, which this class implements
 * by forwarding to a SimpleFragmentResultPublisher. Callers must build it with create so that the
 * arguments bundle read by the Dagger module is present.
 */
package tv.twitch.android.feature.social.settings

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import java.util.Date
import javax.inject.Inject
import kotlinx.parcelize.Parcelize
import tv.twitch.android.core.fragments.bottomsheet.DaggerBottomSheetDialogFragment
import tv.twitch.android.core.fragments.result.FragmentResultPublisher
import tv.twitch.android.core.fragments.result.SimpleFragmentResultPublisher
import tv.twitch.android.provider.social.model.WhisperParticipantModel

class WhisperSettingsDialogFragment :
    DaggerBottomSheetDialogFragment(),
    FragmentResultPublisher<WhisperSettingsDialogFragment.FragmentResult> {

    @Inject
    lateinit var presenter: WhisperSettingsDialogPresenter

    private val resultPublisher = SimpleFragmentResultPublisher<FragmentResult>()
    /**
     * presenter is lateinit, so it is used only after super.onAttach; reading it before assignment
     * throws UninitializedPropertyAccessException. Lifecycle registration and the dismiss callback
     * are set here, before onCreateView attaches a view.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        registerForLifecycleEvents(presenter)
        presenter.onDismissListener = { dismiss() }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Each onCreateView makes a fresh delegate and attaches it, so a recreated view gets a new
        // delegate bound to the same presenter.
        val viewDelegate = BottomSheetWhisperSettingsViewDelegate.Companion.create(
            inflater.context,
            container
        )
        presenter.attach(viewDelegate)
        return viewDelegate.contentView
    }

    /**
     * Both publisher methods only delegate, so published results reach whatever listener was
     * registered on resultPublisher.
     */
    override fun publishResult(result: FragmentResult) {
        resultPublisher.publishResult(result)
    }

    override fun setOnFragmentResultListener(listener: Function1<FragmentResult, Unit>) {
        resultPublisher.setOnFragmentResultListener(listener)
    }

    /**
     * Only UnblockUserClicked carries data, the id of the user to unblock.
     */
    sealed class FragmentResult {
        data class UnblockUserClicked(val userId: String) : FragmentResult()
        object MuteClicked : FragmentResult()
        object HideClicked : FragmentResult()
        object DisableAccessClicked : FragmentResult()
    }

    @Parcelize
    data class FragmentArgumentsBundle(
        val threadId: String,
        val isMuted: Boolean,
        val targetUserInfo: WhisperParticipantModel,
        val whitelistedUntil: Date?
    ) :
        Parcelable

    companion object {
        /**
         * This must match the literal key read in
         * WhisperSettingsDialogFragmentModule.provideArgumentsBundle; changing one without the
         * other makes that provider throw.
         */
        private const val FRAGMENT_BUNDLE = "FragmentBundle"

        fun create(
            threadId: String,
            isMuted: Boolean,
            targetUserInfo: WhisperParticipantModel,
            whitelistedUntil: Date?
        ): WhisperSettingsDialogFragment {
            val newFragment = WhisperSettingsDialogFragment()
            newFragment.setArguments(
                bundleOf(
                    FRAGMENT_BUNDLE to FragmentArgumentsBundle(
                        threadId,
                        isMuted,
                        targetUserInfo,
                        whitelistedUntil
                    )
                )
            )
            return newFragment
        }
    }
}
