/*
 * Shows the stream info editor as a dialog. The companion's create stores the channel info, the
 * dismiss-on-save flag and the optional medium and content strings in the fragment arguments, and
 * StreamInfoFragmentModule reads them back by the same key strings. The injected presenter is
 * registered for lifecycle events in onCreate and attached to a newly inflated view delegate in
 * onCreateView. The dialog's window animation depends on whether the experience is a phone.
 */
package tv.twitch.android.shared.creator.stream.info

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import javax.inject.Inject
import tv.twitch.android.app.core.Experience
import tv.twitch.android.core.fragments.TwitchDaggerDialogFragment
import tv.twitch.android.core.resources.R
import tv.twitch.android.models.channel.ChannelInfo

class StreamInfoFragment : TwitchDaggerDialogFragment() {

    @Inject
    lateinit var streamInfoPresenter: StreamInfoPresenter

    @Inject
    lateinit var experience: Experience

    companion object {
        /**
         * These key strings are repeated as literals in StreamInfoFragmentModule, so renaming one
         * here without changing it there breaks argument lookup.
         */
        private const val BUNDLE_CHANNEL_INFO = "channelInfo"
        private const val BUNDLE_SHOULD_DISMISS_DIALOG_ON_SAVE = "BooleanShouldDismissDialogOnSave"
        private const val BUNDLE_MEDIUM = "medium"
        private const val BUNDLE_CONTENT = "content"

        fun buildTag(channelName: String): String =
            "StreamInfoFragment-$channelName"

        fun create(channelInfo: ChannelInfo, medium: String?, shouldDismissDialogOnSave: Boolean, content: String?) = StreamInfoFragment().apply {
            arguments = Bundle().apply {
                putParcelable(BUNDLE_CHANNEL_INFO, channelInfo)
                putBoolean(BUNDLE_SHOULD_DISMISS_DIALOG_ON_SAVE, shouldDismissDialogOnSave)
                // A null medium or content is not stored, so the module falls back to an empty
                // string for it.
                medium?.let { putString(BUNDLE_MEDIUM, it) }
                content?.let { putString(BUNDLE_CONTENT, it) }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        registerForLifecycleEvents(streamInfoPresenter)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // If the dialog has no window yet, the safe calls skip setting the animation.
        dialog.window?.attributes?.windowAnimations = if (experience.isPhone())
            R.style.SlideUpDialog
        else
            R.style.OverShootAnticipateSlideUpDialog

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        with(StreamInfoViewDelegate.create(inflater, container)) {
            // The presenter is attached to the delegate before its content view is returned to the
            // fragment.
            streamInfoPresenter.attach(this)
            return contentView
        }
    }
}
