/*
 * Inflates the expanded drops layout and fills it from the presenter's Visible state, turning taps
 * into events pushed to subscribers. Views are looked up once at construction. Dismiss and
 * collapse listeners are set once in init, while the view-details listener is set again on every
 * render so it carries the current campaign id.
 */
package tv.twitch.android.shared.drops.view

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.strings.DisplayNameFormatter
import tv.twitch.android.core.ui.kit.primitives.Checkbox
import tv.twitch.android.shared.drops.R
import tv.twitch.android.shared.ui.elements.image.NetworkImageWidget
import tv.twitch.android.util.CoreDateUtil
import tv.twitch.android.core.strings.R as CoreStringsR

class TimeBasedDropsExpandedViewDelegate constructor(context: Context) :
    RxViewDelegate<TimeBasedDropsExpandedPresenter.State, TimeBasedDropsExpandedViewDelegate.Event>(
        View.inflate(context, R.layout.drops_expanded_layout, null)
    ) {

    private val icon = findView(R.id.drop_campaign_icon) as NetworkImageWidget
    private val description = findView(R.id.description_text) as TextView
    private val bodyText = findView(R.id.drops_body_text) as TextView
    private val endDateText = findView(R.id.end_date_text) as TextView
    private val progressWarningText = findView(R.id.progress_warning) as TextView
    private val viewDetails = findView(R.id.view_details_text) as TextView
    private val dismiss = findView(R.id.dismiss_button) as TextView
    private val collapseIcon = findView(R.id.collapse_icon) as ImageView
    private val permanentDismissCheckbox = findView(R.id.permanent_dismiss_checkbox) as Checkbox
    private val permanentDismissText = findView(R.id.permanent_dismiss_text) as TextView
    /**
     * One instance is reused to format the end date on every render.
     */
    private val coreDateUtil = CoreDateUtil()

    sealed class Event : ViewDelegateEvent {
        data class OnViewDetails(val campaignId: String) : Event()
        // isPersistent carries the permanent-dismiss checkbox state at the moment dismiss is
        // tapped.
        data class OnDismiss(val isPersistent: Boolean) : Event()
        object OnCollapse : Event()
    }

    init {
        // The checkbox is read when the click happens, not at render time, so the event reflects
        // the user's latest choice.
        dismiss.setOnClickListener { pushEvent(Event.OnDismiss(permanentDismissCheckbox.isChecked)) }

        collapseIcon.setOnClickListener { pushEvent(Event.OnCollapse) }
    }

    override fun render(state: TimeBasedDropsExpandedPresenter.State) {
        // Only Visible is handled; any other state leaves the views as they were last rendered.
        if (state is TimeBasedDropsExpandedPresenter.State.Visible) {
            // The description and body both use the same name, built from the channel's
            // displayName and name.
            description.text = DropsUtil.getDescriptionText(context, state.userDropCampaignModel, DisplayNameFormatter.internationalizedDisplayName(context, state.channelInfo.displayName, state.channelInfo.name))
            bodyText.text = DropsUtil.getExpandedBodyText(context, state.userDropCampaignModel, DisplayNameFormatter.internationalizedDisplayName(context, state.channelInfo.displayName, state.channelInfo.name))
            icon.setImageURL(state.userDropCampaignModel.imageUrl)
            endDateText.text = context.getString(CoreStringsR.string.drops_end_on, coreDateUtil.getLocalizedDateAndTimeString(state.userDropCampaignModel.endAt))
            // Each render replaces the previous listener, so a tap reports the id from the latest
            // state.
            viewDetails.setOnClickListener { pushEvent(Event.OnViewDetails(state.userDropCampaignModel.id)) }
            // The warning shows when earningProgress is false and hides when it is true.
            progressWarningText.visibilityForBoolean(!state.earningProgress)
            // The checkbox and its label use the same flag, so they always show or hide together.
            permanentDismissCheckbox.visibilityForBoolean(state.userDropCampaignModel.isPermanentlyDismissible)
            permanentDismissText.visibilityForBoolean(state.userDropCampaignModel.isPermanentlyDismissible)
        }
    }
}
