/*
 * Renders the settings menu as a profile summary card above one group container per
 * SettingsMenuGroup, each holding a row per SettingsMenuItem. Clicks on the dismiss button and on
 * the rows are pushed as Event values to whatever observes this delegate. Factory inflates the
 * root layout that the delegate wraps.
 */
package tv.twitch.android.feature.settings.menu

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.feature.settings.menu.SettingsMenuPresenter.State
import tv.twitch.android.feature.settings.menu.profile.MenuProfileViewDelegate

class SettingsMenuViewDelegate(
    view: View,
) : RxViewDelegate<State, SettingsMenuViewDelegate.Event>(view) {

    val menuProfileViewDelegate: MenuProfileViewDelegate = MenuProfileViewDelegate(findView(R.id.menu_profile_summary_card))

    private val dismissButton = findView<View>(R.id.settings_menu_dismiss_button)
    private val accountSettingsContainer = findView<ViewGroup>(R.id.account_settings_container)

    override fun render(state: State) {
        // The listener is set on every render, but each call replaces the previous one.
        dismissButton.setOnClickListener { pushEvent(Event.OnDismissClicked) }

        // Clearing first means rendering a new state rebuilds the rows instead of adding
        // duplicates after the old ones.
        accountSettingsContainer.removeAllViews()

        state.groups.forEach { group ->
            val groupContainer = createGroupView(accountSettingsContainer)

            // Each row's click listener captures its own item, so tapping the row emits
            // DestinationClicked with that item.
            group.settingsMenuItems.forEach { destination ->
                val destinationDelegate = destination.toInfoMenuViewDelegate(context, groupContainer)
                groupContainer.addView(destinationDelegate.contentView)

                destinationDelegate.contentView.setOnClickListener {
                    pushEvent(Event.DestinationClicked(destination))
                }
            }

            // Each group is added only after its rows are filled, so groups and rows appear in
            // list order.
            accountSettingsContainer.addView(groupContainer)
        }
    }

    private fun createGroupView(container: ViewGroup): ViewGroup {
        // This is inflated with attachToRoot false, so the layout's root is returned. The cast
        // throws ClassCastException if that root is not a ViewGroup.
        val groupView = LayoutInflater.from(contentView.context).inflate(R.layout.settings_menu_group, container, false)
        return groupView as ViewGroup
    }

    sealed class Event : ViewDelegateEvent {
        object OnDismissClicked : Event()
        data class DestinationClicked(val destination: SettingsMenuItem) : Event()
    }

    class Factory @Inject constructor() {
        fun create(inflater: LayoutInflater, container: ViewGroup?): SettingsMenuViewDelegate {
            return inflater.inflate(R.layout.settings_menu_layout, container, false).run { SettingsMenuViewDelegate(this) }
        }
    }
}
