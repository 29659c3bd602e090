/*
 * Hosts the compose-unban-request presenter in a bottom sheet. The argument constructor stores the
 * channel and prefill text in the arguments bundle, which the dependency module reads back to
 * build the presenter. On attach, the injected presenter is registered for the fragment's
 * lifecycle and given dismiss as its cancel action. Each onCreateView builds a fresh view delegate
 * and attaches it to the presenter. Results the presenter publishes pass through this fragment to
 * whatever listener the opener registered.
 */
package tv.twitch.android.shared.chat.banned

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

/**
 * Bottom sheet where a banned viewer writes an unban request for one channel. The no-argument
 * constructor lets the platform recreate it; its arguments then come back from the bundle.
 */
class ComposeUnbanRequestDialogFragment() :
    DaggerBottomSheetDialogFragment(),
    FragmentResultPublisher<ComposeUnbanRequestDialogPresenter.RequestUpdatedEvent> {

    @Parcelize
    data class FragmentArgumentsBundle(
        val channelId: String,
        val initialMessage: String?
    ) : Parcelable

    @Inject
    lateinit var presenter: ComposeUnbanRequestDialogPresenter

    private val resultPublisher = SimpleFragmentResultPublisher<ComposeUnbanRequestDialogPresenter.RequestUpdatedEvent>()

    constructor(channelId: String, initialMessage: String?) : this() {
        arguments = bundleOf(FRAGMENT_BUNDLE to FragmentArgumentsBundle(channelId, initialMessage))
    }

    /**
     * presenter is lateinit, so reading it here relies on injection having happened by the time
     * super.onAttach returns.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        registerForLifecycleEvents(presenter)
        presenter.setOnDismissListener { dismiss() }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val viewDelegate = ComposeUnbanRequestViewDelegate(inflater.context, inflater)
        presenter.attach(viewDelegate)
        return viewDelegate.contentView
    }

    /**
     * The fragment is itself the presenter's result publisher (the module provides it as such),
     * and it forwards each result to the inner publisher.
     */
    override fun publishResult(result: ComposeUnbanRequestDialogPresenter.RequestUpdatedEvent) {
        resultPublisher.publishResult(result)
    }

    override fun setOnFragmentResultListener(listener: (ComposeUnbanRequestDialogPresenter.RequestUpdatedEvent) -> Unit) {
        resultPublisher.setOnFragmentResultListener(listener)
    }

    companion object {
        const val FRAGMENT_BUNDLE = "ComposeUnbanRequestFragmentBundle"
    }
}
