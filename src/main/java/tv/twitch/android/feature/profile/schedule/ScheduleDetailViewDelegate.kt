/*
 * Renders the detail screen for one scheduled stream from presenter states and turns taps into
 * events for the presenter. render switches on the state: Loading only shows the spinner, while
 * Loaded fills the profile, title, category, time and toolbar, then calls updateButtonStyling to
 * style and wire the share and reminder buttons. Every click is published as an Event through
 * pushEvent, and listeners are reassigned on each Loaded render, so they always carry that
 * render's view model.
 */
package tv.twitch.android.feature.profile.schedule

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import tv.twitch.android.app.core.setTextAndVisibilityIfValid
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.resources.R.color
import tv.twitch.android.core.resources.R.drawable
import tv.twitch.android.core.strings.R.string
import tv.twitch.android.feature.profile.R
import tv.twitch.android.models.GameModel
import tv.twitch.android.shared.ui.elements.image.NetworkImageWidget
import tv.twitch.android.shared.ui.elements.toolbar.ToolbarHelper

/**
 * The toolbarHelper default reads the toolbar out of root, so root must stay before it in the
 * parameter list; the layout is inflated without attaching it to parent.
 */
class ScheduleDetailViewDelegate(
    context: Context,
    parent: ViewGroup?,
    root: View = LayoutInflater.from(context).inflate(R.layout.schedule_detail_view, parent, false),
    private val toolbarHelper: ToolbarHelper = ToolbarHelper(root.findViewById<Toolbar>(R.id.toolbar)),
) : RxViewDelegate<ScheduleDetailPresenter.State, ScheduleDetailViewDelegate.Event>(context, root) {

    sealed class Event : ViewDelegateEvent {
        data class ShareButtonClicked(val url: String) : Event()
        /**
         * reminderSet holds the state the user is asking for, which is the opposite of the one
         * shown when the button was tapped.
         */
        data class ReminderButtonClicked(val reminderSet: Boolean) : Event()
        object DoneClicked : Event()
        data class OnCategoryClicked(val category: GameModel) : Event()
    }

    /**
     * A null reminderSet hides the reminder button, and a null category hides the category row;
     * the other nullable fields are handed to their views as they are.
     */
    data class ViewModel(
        val shareStringURL: String,
        val profileIconURL: String?,
        val displayName: String?,
        val scheduleTitle: String,
        val category: GameModel?,
        val scheduleTimeString: String,
        val scheduleTimeDetailString: String?,
        val reminderSet: Boolean?
    )

    /**
     * Every view field below is looked up once in root during construction and reused on each
     * render.
     */
    private val loadingIndicator: ProgressBar = findView(R.id.loading_indicator)
    private val profileIcon: NetworkImageWidget = findView(R.id.profile_icon)
    private val displayName: TextView = findView(R.id.display_name)
    private val scheduleTitle: TextView = findView(R.id.schedule_title)
    private val category: TextView = findView(R.id.category)
    private val scheduleTime: TextView = findView(R.id.schedule_time)
    private val scheduleTimeDetail: TextView = findView(R.id.schedule_time_detail)
    private val reminderButton: View = findView(R.id.reminder_button)
    private val reminderButtonImage: ImageView = findView(R.id.reminder_button_image)
    private val reminderButtonText: TextView = findView(R.id.reminder_button_text)
    private val shareButton: View = findView(R.id.share_button)
    private val shareImage: ImageView = findView(R.id.share_image)
    private val shareText: TextView = findView(R.id.share_text)

    /**
     * Share styling is first set to primary so that it keeps that look when reminderSet is null
     * and the reminder branch below does not run.
     */
    private fun updateButtonStyling(loaded: ScheduleDetailPresenter.State.Loaded) = with(loaded.viewModel) {
        // Show reminder button if show reminder is true/false, hide if null
        reminderButton.visibilityForBoolean(reminderSet != null)
        /**
         * Enabled again on every Loaded render, whatever state the button had before.
         */
        reminderButton.isEnabled = true
        shareButton.setBackgroundResource(drawable.primary_button_bg)
        shareImage.setColorFilter(ContextCompat.getColor(context, color.primary_button_text_colors))
        shareText.setTextColor(ContextCompat.getColor(context, color.primary_button_text_colors))
        shareButton.setOnClickListener {
            // The URL comes from the state given to this call, so a later render with a new URL
            // replaces this listener.
            pushEvent(Event.ShareButtonClicked(loaded.viewModel.shareStringURL))
        }
        reminderSet?.let { isSet ->
            reminderButton.setOnClickListener { pushEvent(Event.ReminderButtonClicked(!isSet)) }
            // With a reminder set, the reminder button turns secondary with a check icon and share
            // becomes primary.
            if (isSet) {
                reminderButton.setBackgroundResource(drawable.secondary_button_bg)
                reminderButtonImage.setColorFilter(
                    ContextCompat.getColor(context, color.secondary_button_text_colors)
                )
                reminderButtonText.setTextColor(
                    ContextCompat.getColor(context, color.secondary_button_text_colors)
                )
                shareButton.setBackgroundResource(drawable.primary_button_bg)
                shareImage.setColorFilter(ContextCompat.getColor(context, color.primary_button_text_colors))
                shareText.setTextColor(ContextCompat.getColor(context, color.primary_button_text_colors))
                reminderButtonImage.setImageResource(drawable.ic_check)
                reminderButtonText.text = context.getString(string.reminder_set)
            } else {
                // With no reminder, the look is swapped: the reminder button is primary with the
                // notification icon and "remind me" text, and share becomes secondary.
                reminderButton.setBackgroundResource(drawable.primary_button_bg)
                reminderButtonImage.setColorFilter(
                    ContextCompat.getColor(context, color.primary_button_text_colors)
                )
                reminderButtonText.setTextColor(
                    ContextCompat.getColor(context, color.primary_button_text_colors)
                )
                shareButton.setBackgroundResource(drawable.secondary_button_bg)
                shareImage.setColorFilter(ContextCompat.getColor(context, color.secondary_button_text_colors))
                shareText.setTextColor(ContextCompat.getColor(context, color.secondary_button_text_colors))
                reminderButtonImage.setImageResource(drawable.ic_notification_default)
                reminderButtonText.text = context.getString(string.remind_me)
            }
        }
    }

    override fun render(state: ScheduleDetailPresenter.State) {
        when (state) {
            // Only the spinner changes here; the other views keep whatever the last Loaded state
            // put in them.
            ScheduleDetailPresenter.State.Loading -> {
                loadingIndicator.visibility = View.VISIBLE
            }
            is ScheduleDetailPresenter.State.Loaded -> {
                loadingIndicator.visibility = View.GONE
                profileIcon.setImageURL(state.viewModel.profileIconURL)
                displayName.text = state.viewModel.displayName
                scheduleTitle.text = state.viewModel.scheduleTitle
                // A category makes the row visible and clickable, pushing that same GameModel when
                // tapped.
                state.viewModel.category?.let { gameModel ->
                    category.visibility = View.VISIBLE
                    category.text = gameModel.displayName
                    category.setOnClickListener { pushEvent(Event.OnCategoryClicked(gameModel)) }
                } ?: run {
                    category.visibility = View.GONE
                    // The listener is cleared so that a hidden row keeps no reference to a
                    // category from an earlier state.
                    category.setOnClickListener(null)
                }
                scheduleTime.text = state.viewModel.scheduleTimeString
                scheduleTimeDetail.setTextAndVisibilityIfValid(state.viewModel.scheduleTimeDetailString)
                // Button styling runs after the text fields, using the same Loaded state.
                updateButtonStyling(state)
                // The toolbar is set up again on every Loaded render: it is shown, titled, and
                // given a visible Done action that pushes DoneClicked.
                toolbarHelper.setToolbarVisibility(true)
                toolbarHelper.setToolbarTitle(string.upcoming_stream)
                toolbarHelper.setActionButtonText(context.getString(string.done))
                toolbarHelper.setActionButtonListener { pushEvent(Event.DoneClicked) }
                toolbarHelper.setActionButtonVisibility(true)
            }
        }
    }
}
