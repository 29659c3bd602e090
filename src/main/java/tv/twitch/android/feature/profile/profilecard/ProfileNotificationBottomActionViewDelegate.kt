/*
 * A bottom-sheet view for a channel's notification settings. It has a notifications switch, a
 * dismiss button and, when briefs are enabled, a dropdown for choosing a BriefsSettingState. The
 * render method copies the Initialized state into the switch, the title, the group's visibility
 * and the dropdown selection. User input goes out as events carrying the newly chosen value. The
 * dropdown relies on one ordering shared by the adapter labels, the selected position and render's
 * index lookup.
 */
package tv.twitch.android.feature.profile.profilecard

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.Group
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.feature.profile.R
import tv.twitch.android.shared.accessibility.headingForAccessibility
import tv.twitch.android.shared.follow.button.ChannelFollowButtonPresenter.BriefsSettingState
import tv.twitch.android.core.resources.R as ResourcesR
import tv.twitch.android.core.strings.R as StringsR

class ProfileNotificationBottomActionViewDelegate(context: Context, root: View) :
    RxViewDelegate<ProfileNotificationBottomActionViewDelegate.State, ProfileNotificationBottomActionViewDelegate.Event>(
        context,
        root
    ) {

    sealed class Event : ViewDelegateEvent {
        object DismissClicked : Event()
        data class NotificationToggleClicked(val notificationsOn: Boolean) : Event()
        data class StoriesNotificationSelected(val newValue: BriefsSettingState) : Event()
    }

    sealed class State : ViewDelegateState {
        data class Initialized(
            val notificationsEnabled: Boolean,
            val channelName: String,
            val briefsEnabled: Boolean,
            val briefsSettingState: BriefsSettingState,
        ) : State()
    }

    private val titleText: TextView = root.findViewById(R.id.title)
    private val notificationSwitch: SwitchCompat = root.findViewById(R.id.toggle)
    private val dismissButton: ImageView = root.findViewById(R.id.dismiss_button)
    private val briefsSettingsContainer: Group = root.findViewById(R.id.briefs_settings_group)
    private val briefsDropdown: Spinner = root.findViewById(R.id.briefs_dropdown)
    /**
     * Enum constants in declaration order. Adapter rows, selected positions and render's index
     * lookup all map through this one array, so row n always stands for briefSettingsValues[n].
     */
    private val briefSettingsValues = BriefsSettingState.values()

    init {
        notificationSwitch.setOnClickListener {
            // The click listener runs after the switch has already toggled itself, so isChecked
            // here is the value the user just chose.
            pushEvent(Event.NotificationToggleClicked(notificationSwitch.isChecked))
        }

        dismissButton.setOnClickListener {
            pushEvent(Event.DismissClicked)
        }

        // Each label is the enum's displayString resource, resolved once at construction, so the
        // row order matches briefSettingsValues.
        val adapter = ArrayAdapter(
            context,
            ResourcesR.layout.twitch_spinner_dropdown_item,
            briefSettingsValues.map { context.getString(it.displayString) }
        )
        adapter.setDropDownViewResource(ResourcesR.layout.twitch_spinner_dropdown_item)
        briefsDropdown.adapter = adapter
        briefsDropdown.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View, position: Int, id: Long) {
                // Spinner can call onItemSelected for selections made in code as well, such as the
                // setSelection call in render, so this event may echo back a state that was just
                // rendered.
                pushEvent(Event.StoriesNotificationSelected(briefSettingsValues[position]))
            }

            override fun onNothingSelected(parent: AdapterView<*>) {
                // NO OP
            }
        }
    }

    override fun render(state: State) {
        when (state) {
            is State.Initialized -> {
                // Setting isChecked in code does not invoke the click listener, so rendering never
                // emits NotificationToggleClicked.
                notificationSwitch.isChecked = state.notificationsEnabled
                titleText.text = context.getString(StringsR.string.notifications_for_user, state.channelName)
                titleText.headingForAccessibility()
                // The Group applies this visibility to every view it references, which shows or
                // hides the whole briefs section together.
                briefsSettingsContainer.visibilityForBoolean(state.briefsEnabled)
                briefsDropdown.setSelection(briefSettingsValues.indexOf(state.briefsSettingState))
            }
        }
    }

    companion object {
        fun create(inflater: LayoutInflater): ProfileNotificationBottomActionViewDelegate {
            val root = inflater.inflate(R.layout.profile_notification_bottom_view, null, false)
            val context = inflater.context
            return ProfileNotificationBottomActionViewDelegate(context, root)
        }
    }
}
