/*
 * Renders a poll voting panel with a choice list, a free vote button, an optional channel-points
 * vote button whose label carries a points icon, a duration progress bar and, once the poll ends,
 * a top-contributor line. render switches views by ViewState (Loading, Active, Completed), and
 * clicks leave as ViewEvents through pushEvent. The channel-points click either pushes its vote at
 * once or first opens a confirmation dialog, depending on a preference read when the button is
 * rendered. The progress animator started on Active is kept in a field so that a later Completed
 * render can end it.
 */
package tv.twitch.android.shared.polls.voting

import android.animation.ObjectAnimator
import android.content.Context
import android.text.Spannable
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

import tv.twitch.android.core.adapters.TwitchAdapter
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.resources.R as CoreResourcesR
import tv.twitch.android.core.strings.R as StringsR
import tv.twitch.android.core.ui.kit.primitives.Button
import tv.twitch.android.models.dialog.IDismissableView
import tv.twitch.android.shared.community.points.util.CommunityPointsUtil
import tv.twitch.android.shared.polls.PollsAlertDialogFactory
import tv.twitch.android.shared.polls.PollsUtil
import tv.twitch.android.shared.polls.R
import tv.twitch.android.shared.polls.pub.PollInfo
import tv.twitch.android.shared.preferences.PollsPreferencesFile
import tv.twitch.android.shared.ui.elements.GlideHelper
import tv.twitch.android.shared.ui.elements.list.ContentListViewDelegate
import tv.twitch.android.shared.ui.elements.list.ListViewDelegateConfig
import tv.twitch.android.shared.ui.elements.list.ListViewState
import tv.twitch.android.shared.ui.elements.span.annotation.AnnotationSpanArgType
import tv.twitch.android.shared.ui.elements.span.annotation.AnnotationSpanHelper

class PollsVotingViewDelegate(
    context: Context,
    root: View,
    private val listViewDelegate: ContentListViewDelegate,
    private val pollsAlertDialogFactory: PollsAlertDialogFactory,
    private val pollsPreferencesFile: PollsPreferencesFile,
    private val communityPointsUtil: CommunityPointsUtil
) : RxViewDelegate<PollsVotingViewDelegate.ViewState, PollsVotingViewDelegate.ViewEvent>(context, root) {
    private val voteButton: Button = findView(R.id.vote_button)
    private val channelPointsVoteButton: TextView = findView(R.id.channel_points_vote_button)
    private val pollProgress = findView<ProgressBar>(R.id.poll_progress_indicator)
    private val pollDialogPreferenceContainer = root.findViewById<ViewGroup>(R.id.switch_button_container)
    private val channelPointsTopContributor: TextView = findView(R.id.channel_points_top_contributor)
    private val customPointsIconPlaceholderView: TextView = findView(R.id.custom_points_icon_placeholder_view)
    private val annotationSpanHelper = AnnotationSpanHelper(context)
    /**
     * Built lazily, the first time a confirmation dialog is created; later dialogs reuse the same
     * content view, and its switch is wired to the polls preferences file.
     */
    private val pollDialogPreferenceDelegate: PollDialogPreferenceDelegate by lazy {
        val delegate = PollDialogPreferenceDelegate.create(context, pollDialogPreferenceContainer)
        delegate.setSwitchButtonClickListener(pollsPreferencesFile)
        delegate
    }

    /**
     * Null until the first Active render; each Active render replaces it, and Completed ends
     * whichever one is current.
     */
    private var animator: ObjectAnimator? = null

    /**
     * Fills the string resource with text, mapping its "token-image" annotation to the icon
     * argument, then colors the whole result; EXCLUSIVE_EXCLUSIVE keeps the color from spreading
     * to text later inserted at either edge.
     */
    private fun getSpannableText(
        type: AnnotationSpanArgType,
        text: String,
        @StringRes resId: Int,
        @ColorRes textColor: Int
    ): Spannable {
        val spannable = annotationSpanHelper.createAnnotatedSpannable(
            resId,
            mapOf("token-image" to type),
            text
        )
        spannable.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, textColor)),
            0,
            spannable.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        return spannable
    }

    /**
     * The helper receives both the spannable and the target view before the text is assigned, so
     * the image spans are loaded for the view that shows them.
     */
    private fun loadIconToSpannedTextView(spannable: Spannable, view: TextView) {
        GlideHelper.loadImagesFromSpanned(context, spannable, view)
        view.text = spannable
    }

    /**
     * Shared by Active and Completed so that the choice list leaves its loading state in both.
     */
    private fun renderListView() {
        listViewDelegate.render(ListViewState.Loaded)
    }

    /**
     * Shows the points button, enabled only when the balance covers the cost and a choice is
     * selected; with a balance of 50 and a cost of 100 it stays disabled with the disabled label
     * color.
     */
    private fun setChannelPointsVoteButton(info: PollInfo) {
        channelPointsVoteButton.visibility = View.VISIBLE
        channelPointsVoteButton.isEnabled =
            info.pollCommunityPointsModel.userChannelPointsBalance >= info.pollModel.settings.channelPointsVoteSettings.cost &&
                info.currentlySelectedVoteChoiceId != null
        // Read after isEnabled is set, so the label and the icon tint below both follow the
        // enabled state.
        val textColor = if (channelPointsVoteButton.isEnabled) CoreResourcesR.color.button_label_default else CoreResourcesR.color.button_label_disabled
        val color = ContextCompat.getColor(context, textColor)
        val cost = info.pollModel.settings.channelPointsVoteSettings.cost
        val callback =
            getSpannableText(
                communityPointsUtil.getCommunityPointsIconSpanArg(
                    info.pollCommunityPointsModel.imageURL,
                    tintColor = color,
                    iconResId = R.drawable.poll_crystal_ball
                ),
                cost.toString(),
                StringsR.string.token_vote,
                textColor
            )
        loadIconToSpannedTextView(
            callback,
            channelPointsVoteButton
        )

        // Read on every render, so a change to the preference takes effect on the next render and
        // not on the click listener already set.
        if (pollsPreferencesFile.showConfirmationDialog) {
            // The plural form is picked by cost; if the points have a name, the named string
            // replaces it.
            var costText = context.resources.getQuantityString(
                StringsR.plurals.channel_points_vote_cost,
                cost,
                cost
            )

            info.pollCommunityPointsModel.pointsName?.let {
                costText = context.getString(
                    StringsR.string.channel_points_vote_cost_with_name,
                    cost,
                    it
                )
            }
            val spannable = getSpannableText(
                communityPointsUtil.getCommunityPointsIconSpanArg(info.pollCommunityPointsModel.imageURL),
                costText,
                StringsR.string.channel_points_vote_confirmation_dialog,
                CoreResourcesR.color.text_base
            )
            // The confirmation text is also loaded into the placeholder view, and that same
            // spannable is passed to the dialog on click.
            loadIconToSpannedTextView(spannable, customPointsIconPlaceholderView)
            channelPointsVoteButton.setOnClickListener {
                setConfirmationDialogAndVote(spannable, cost, info)
            }
        } else {
            channelPointsVoteButton.setOnClickListener {
                pushEvent(ViewEvent.VoteWithChannelPointsCast(info))
            }
        }
    }

    /**
     * The confirm action pushes the vote only when a cost is present (the caller above always
     * passes one) and then dismisses; cancel only dismisses.
     */
    private fun setConfirmationDialogAndVote(spannable: Spannable, channelPointsCost: Int?, info: PollInfo) {
        pollsAlertDialogFactory.createVoteWithTokenConfirmationDialog(
            spannable,
            { viewDelegate: IDismissableView ->
                channelPointsCost?.let {
                    pushEvent(ViewEvent.VoteWithChannelPointsCast(info))
                }

                viewDelegate.dismiss()
            },
            { it.dismiss() },
            pollDialogPreferenceDelegate.contentView
        ).show()
    }

    /**
     * Removes the free vote button in favor of points voting; the points button is set up only
     * when points voting is enabled for this poll.
     */
    private fun showVoteWithChannelPointsView(info: PollInfo) {
        voteButton.isEnabled = false
        voteButton.visibility = View.GONE
        if (info.pollModel.settings.channelPointsVoteSettings.enabled) {
            setChannelPointsVoteButton(info)
        }
    }

    /**
     * Loading only disables voting and shows the list spinner; other views keep whatever state
     * they had.
     */
    override fun render(state: ViewState) {
        if (state == ViewState.Loading) {
            voteButton.isEnabled = false
            listViewDelegate.render(ListViewState.Loading)
        } else if (state is ViewState.Active) {
            renderListView()
            voteButton.visibility = View.VISIBLE
            voteButton.isEnabled = true
            pollProgress.visibility = View.VISIBLE
            channelPointsTopContributor.visibility = View.GONE
            // Starts from the poll model's timing; the returned animator is held so Completed can
            // stop it.
            animator = PollsUtil.startPollDurationAnimation(state.pollInfo.pollModel, pollProgress)

            // Set again on every Active render, so the event carries the latest pollInfo.
            voteButton.setOnClickListener {
                pushEvent(ViewEvent.VoteCast(state.pollInfo))
            }
            // A non-null voter or a vote on an active poll replaces the free button with the
            // points button; when both hold, the same setup runs twice with the same result.
            if (state.pollInfo.pollVoter != null) {
                showVoteWithChannelPointsView(state.pollInfo)
            }
            if (state.pollInfo.isVoteOnActivePoll()) {
                showVoteWithChannelPointsView(state.pollInfo)
            }
        } else if (state is ViewState.Completed) {
            renderListView()
            // The contributor line is shown only when the model has a top contributor; otherwise
            // it keeps the GONE set by Active.
            val topContributor = state.pollInfo.pollModel.topCommunityPointsContributor
            topContributor?.let {
                // The plural form is chosen by amountContributed; a points name, when present,
                // switches to the named string.
                var topContributorText = context.resources.getQuantityString(
                    StringsR.plurals.channel_points_top_contributor,
                    it.amountContributed,
                    it.displayName,
                    it.amountContributed
                )

                state.pollInfo.pollCommunityPointsModel.pointsName?.let { pointsName ->
                    topContributorText = context.getString(
                        StringsR.string.channel_points_top_contributor_with_name,
                        it.displayName,
                        it.amountContributed,
                        pointsName
                    )
                }
                channelPointsTopContributor.text = topContributorText
                channelPointsTopContributor.visibility = View.VISIBLE
            }
            voteButton.visibility = View.GONE
            channelPointsVoteButton.visibility = View.GONE
            // INVISIBLE rather than GONE keeps the bar's space so the layout does not shift when
            // the poll ends.
            pollProgress.visibility = View.INVISIBLE
            animator?.let {
                PollsUtil.endAnimation(it)
            }
        }
    }

    /**
     * The caller supplies the adapter that holds the poll choices.
     */
    fun setAdapter(adapter: TwitchAdapter) {
        listViewDelegate.setAdapter(adapter)
    }

    /**
     * Active and Completed carry the poll data that render reads; Loading carries none.
     */
    sealed class ViewState : ViewDelegateState {
        object Loading : ViewState()

        data class Active(val pollInfo: PollInfo) : ViewState()

        data class Completed(val pollInfo: PollInfo) : ViewState()
    }

    /**
     * Events pushed to subscribers; both vote events carry the PollInfo captured when the button
     * was rendered.
     */
    sealed class ViewEvent : ViewDelegateEvent {
        data class PollOptionClicked(val selectedChoiceId: String) : ViewEvent()
        data class VoteCast(val pollInfo: PollInfo) : ViewEvent()
        data class VoteWithChannelPointsCast(val pollInfo: PollInfo) : ViewEvent()
    }

    companion object {
        fun createPollsVoteViewDelegate(
            context: Context,
            pollsAlertDialogFactory: PollsAlertDialogFactory,
            pollsPreferencesFile: PollsPreferencesFile,
            communityPointsUtil: CommunityPointsUtil
        ): PollsVotingViewDelegate {
            // Inflated with no parent and not attached; the caller adds the root to its own
            // container.
            val inflater = LayoutInflater.from(context)
            val root = inflater.inflate(
                R.layout.poll_vote_layout,
                null,
                false
            )

            // The list is created without a parent and then moved into the layout's choice
            // container.
            val listViewDelegate = createContentListViewDelegate(inflater)
            listViewDelegate.removeFromParentAndAddTo(root.findViewById<ViewGroup>(R.id.poll_items_container))
            // Disables nested scrolling on the list's grid view, so it does not take part in
            // nested scrolling with an enclosing scroll parent.
            listViewDelegate.gridView.isNestedScrollingEnabled = false

            return PollsVotingViewDelegate(
                context = context,
                root = root,
                listViewDelegate = listViewDelegate,
                pollsAlertDialogFactory = pollsAlertDialogFactory,
                pollsPreferencesFile = pollsPreferencesFile,
                communityPointsUtil = communityPointsUtil
            )
        }

        /**
         * Uses the core nested recycler layout and its recycler id in place of the default list
         * layout, arranged as rows with a custom divider configured with null.
         */
        private fun createContentListViewDelegate(inflater: LayoutInflater) =
            ContentListViewDelegate.createCustom(
                inflater = inflater,
                parentView = null,
                listViewConfig = ListViewDelegateConfig.rowsWithCustomDivider(null),
                customRecyclerIdConfig = ContentListViewDelegate.CustomRecyclerIdConfig(
                    CoreResourcesR.layout.nested_recycler_view,
                    CoreResourcesR.id.nested_recycler_view_recycler
                )
            )
    }
}
