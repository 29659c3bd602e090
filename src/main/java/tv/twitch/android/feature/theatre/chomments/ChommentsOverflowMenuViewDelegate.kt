/*
 * Builds and drives the overflow menu for one chat comment on recorded video. The create factory
 * inflates the layout, and configureForChomment fills in the commenter title, a relative date and
 * a jump-to timestamp, then routes the share, report and timestamp rows to a
 * ChommentOverflowListener. Delete and ban rows appear only when the capabilities fetcher reports
 * that the viewer can moderate the channel. Delete runs through the chomments fetcher's reactive
 * call, while ban runs through the capabilities fetcher with a callback object. Both actions share
 * one progress dialog field, which is set when the user confirms and cleared when a result
 * arrives.
 */
package tv.twitch.android.feature.theatre.chomments

import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Context
import android.content.res.Configuration
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.core.strings.DateUtil
import tv.twitch.android.core.strings.DisplayNameFormatter
import tv.twitch.android.core.strings.R as StringR
import tv.twitch.android.feature.theatre.R
import tv.twitch.android.models.chomments.ChommentModel
import tv.twitch.android.shared.chat.pub.api.BanUserFromChannelListener
import tv.twitch.android.shared.chat.pub.api.ChannelCapabilitiesFetcher
import tv.twitch.android.shared.chomments.pub.ChommentsFetcher
import tv.twitch.android.shared.ui.elements.bottomsheet.InteractiveRowView
import tv.twitch.android.util.async
import tv.twitch.android.util.safeSubscribe

/**
 * The constructor is private, so instances come only from create, which supplies the inflated menu
 * layout.
 */
class ChommentsOverflowMenuViewDelegate private constructor(context: Context, view: View, private val channelCapabilitiesFetcher: ChannelCapabilitiesFetcher) : BaseViewDelegate(context, view) {
    /**
     * Null means no dialog is showing. showProgressDialog treats a non-null value as "already
     * busy", and hideProgressDialog resets it.
     */
    private var progressDialog: ProgressDialog? = null
    private val shareChommentView: View = view.findViewById(R.id.share_chomment_view)
    private val reportChommentView: View = view.findViewById(R.id.report_chomment_view)
    private val deleteChommentView: View = view.findViewById(R.id.delete_chomment_view)
    private val timestampView: InteractiveRowView = view.findViewById(R.id.timestamp_chomment_view)
    private val banUserView: View = view.findViewById(R.id.ban_user_view)
    private val titleTextView: TextView = view.findViewById(R.id.title_chomment_text_view)
    private val titleRightTextView: TextView = view.findViewById(R.id.title_chomment_right_text_view)
    private val titleBelowTextView: TextView = view.findViewById(R.id.title_chomment_below_text_view)

    interface ChommentOverflowListener {
        fun banRequestSucceeded(username: String, chomment: ChommentModel, chommentsFetcher: ChommentsFetcher)
        fun chommentDeleted(chomment: ChommentModel)
        fun reportButtonClicked(chomment: ChommentModel)
        fun shareButtonClicked(chomment: ChommentModel)
        fun timestampButtonClicked(chomment: ChommentModel)
    }

    companion object {
        fun create(context: Context, channelCapabilitiesFetcher: ChannelCapabilitiesFetcher): ChommentsOverflowMenuViewDelegate {
            // Inflating with a null parent means layout attributes on the root element are not
            // applied until a container adds the view.
            val view = LayoutInflater.from(context).inflate(R.layout.chomments_overflow_menu, null)
            return ChommentsOverflowMenuViewDelegate(context, view, channelCapabilitiesFetcher)
        }
    }

    /**
     * Used for the menu title, the ban confirmation text and both ban result toasts, so all of
     * them show the same name.
     */
    private fun getDisplayName(model: ChommentModel): String {
        return DisplayNameFormatter.internationalizedDisplayName(context, model.commenter.displayName, model.commenter.username)
    }

    private fun hideModerationOptions() {
        deleteChommentView.visibility = View.GONE
        banUserView.visibility = View.GONE
    }

    private fun hideProgressDialog() {
        // Inside run, the assignment targets the outer field. Resetting it lets the next
        // showProgressDialog call create a fresh dialog instead of returning early.
        progressDialog?.run {
            hide()
            progressDialog = null
        }
    }

    private fun refreshTextViewVisibility() {
        // In portrait the date sits to the right of the title. In any other orientation it moves
        // below the title. Exactly one of the two date views is visible at a time.
        val isPortrait = context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
        titleRightTextView.visibility = if (isPortrait) View.VISIBLE else View.GONE
        titleBelowTextView.visibility = if (isPortrait) View.GONE else View.VISIBLE
    }

    private fun showAndConfigureClickListenersForModerationOptions(chommentsFetcher: ChommentsFetcher, chomment: ChommentModel, chommentOverflowListener: ChommentOverflowListener) {
        deleteChommentView.visibility = View.VISIBLE
        // setOnClickListener replaces any earlier listener, so configuring the menu for another
        // comment rebinds delete to the new chomment.
        deleteChommentView.setOnClickListener {
            AlertDialog.Builder(context)
                    .setMessage(StringR.string.confirm_delete_message)
                    .setNegativeButton(StringR.string.cancel, null)
                    .setPositiveButton(StringR.string.delete) { _, _ ->
                        showProgressDialog(StringR.string.deleting_message)
                        // On success the dialog is hidden, a toast is shown and only then is the
                        // listener told the comment was deleted. On error the listener is not
                        // called at all.
                        chommentsFetcher.deleteChomment(chomment)
                                .async()
                                .safeSubscribe({
                                    hideProgressDialog()
                                    showToastMessage(context.getString(StringR.string.delete_message_success))
                                    chommentOverflowListener.chommentDeleted(chomment)
                                }, {
                                    hideProgressDialog()
                                    showToastMessage(context.getString(StringR.string.delete_message_failed))
                                })
                    }
                    .create()
                    .show()
        }

        banUserView.visibility = View.VISIBLE
        // One callback object is built per configure call and shared by every ban click until the
        // menu is reconfigured.
        val listener = InnerBanUserFromChannelListener(chommentsFetcher, chomment, chommentOverflowListener)
        banUserView.setOnClickListener {
            AlertDialog.Builder(context)
                    .setMessage(String.format(context.getString(StringR.string.confirm_ban), getDisplayName(chomment)))
                    .setNegativeButton(StringR.string.cancel, null)
                    .setPositiveButton(StringR.string.ban) { _, _ ->
                        showProgressDialog(StringR.string.banning_user)
                        val commenter = chomment.commenter
                        // The ban request is issued only when the commenter has a non-empty id.
                        // The channel id string is parsed to an Int for the capabilities call.
                        if (commenter.id.isNotEmpty()) {
                            channelCapabilitiesFetcher.banUserFromChannel(chomment.channelId.toInt(), commenter.username, listener)
                        }
                    }
                    .create()
                    .show()
        }
    }

    private fun showProgressDialog(messageId: Int) {
        // A second request while a dialog is up keeps the first dialog and its message rather than
        // stacking another one.
        if (progressDialog != null) {
            return
        }
        progressDialog = ProgressDialog(context).apply {
            // The qualified this is needed because a bare context inside apply would resolve to
            // the dialog's own context.
            setMessage(this@ChommentsOverflowMenuViewDelegate.context.getString(messageId))
            show()
        }
    }

    private fun showToastMessage(message: String) {
        // An empty message produces no toast.
        if (TextUtils.isEmpty(message)) return
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }

    fun configureForChomment(chomment: ChommentModel, chommentsFetcher: ChommentsFetcher, chommentOverflowListener: ChommentOverflowListener, offsetSeconds: Int) {
        // The comment's own offset is shifted by the caller's offset. For example, 125 plus 10
        // gives 135 seconds, which is what the jump-to title formats.
        val contentOffsetSeconds = chomment.contentOffsetSeconds + offsetSeconds
        timestampView.setTitle(context.getString(StringR.string.chomment_jump_to, DateUtil.convertSecondsToHMS(contentOffsetSeconds.toLong())))
        timestampView.setOnClickListener { chommentOverflowListener.timestampButtonClicked(chomment) }
        titleTextView.text = context.getString(StringR.string.chomment_overflow_title, getDisplayName(chomment))
        val date = DateUtil.formatRelativeDateString(context, chomment.createdAt)
        titleRightTextView.text = date
        titleBelowTextView.text = date
        refreshTextViewVisibility()
        shareChommentView.setOnClickListener { chommentOverflowListener.shareButtonClicked(chomment) }
        reportChommentView.setOnClickListener { chommentOverflowListener.reportButtonClicked(chomment) }
        // Moderation rights are re-checked on every configure, so rows shown for one channel are
        // hidden again if the next channel cannot be moderated.
        if (channelCapabilitiesFetcher.canModerateChannel(chommentsFetcher.channelModel)) {
            showAndConfigureClickListenersForModerationOptions(chommentsFetcher, chomment, chommentOverflowListener)
        } else {
            hideModerationOptions()
        }
    }

    /**
     * Re-applies the portrait/landscape date placement after a rotation without needing the
     * comment again.
     */
    override fun onConfigurationChanged() {
        super.onConfigurationChanged()
        refreshTextViewVisibility()
    }

    /**
     * Declared inner so it can reach the outer dialog, toast and name helpers. Whichever outcome
     * arrives, the progress dialog is hidden first.
     */
    private inner class InnerBanUserFromChannelListener(private val chommentsFetcher: ChommentsFetcher, private val chomment: ChommentModel, private val chommentOverflowListener: ChommentOverflowListener) : BanUserFromChannelListener {
        override fun banRequestCompleted(succeeded: Boolean) {
            hideProgressDialog()
            if (succeeded) {
                // On success the listener is notified before the success toast appears.
                chommentOverflowListener.banRequestSucceeded("ban", chomment, chommentsFetcher)
                showToastMessage(String.format(context.getString(StringR.string.ban_user_success), getDisplayName(chomment)))
            } else {
                showToastMessage(String.format(context.getString(StringR.string.ban_user_failure), getDisplayName(chomment)))
            }
        }
    }
}
