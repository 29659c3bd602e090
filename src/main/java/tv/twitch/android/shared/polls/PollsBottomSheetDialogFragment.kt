/*
 * Bottom sheet offering poll options: it inflates the options view, reads the channel and poll id
 * from its arguments, hands them to the injected presenter, and closes itself once the presenter
 * reports an action.
 */
package tv.twitch.android.shared.polls

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import javax.inject.Inject

import tv.twitch.android.core.fragments.bottomsheet.DaggerBottomSheetDialogFragment
import tv.twitch.android.models.channel.ChannelInfo

class PollsBottomSheetDialogFragment : DaggerBottomSheetDialogFragment() {
    @Inject
    lateinit var presenter: PollsOptionsPresenter

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered in onAttach so the presenter follows this fragment's lifecycle before any
        // view exists.
        registerForLifecycleEvents(presenter)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val delegate = PollsOptionsViewDelegate(inflater.context, container)
        val channelInfo = arguments?.getParcelable<ChannelInfo>(BundleKeys.CHANNEL)
        // Without a channel argument the presenter is never attached, so the sheet shows but its
        // rows do nothing.
        channelInfo?.let {
            val pollId = arguments?.getString(BundleKeys.POLL_ID)
            presenter.attach(delegate, channelInfo, pollId)
            presenter.addDismissListener { dismiss() }
        }
        return delegate.contentView
    }

    companion object {
        object BundleKeys {
            const val CHANNEL = "channelInfo"
            const val POLL_ID = "pollContentId"
        }
    }
}
