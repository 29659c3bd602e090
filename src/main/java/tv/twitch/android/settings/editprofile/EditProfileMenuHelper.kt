/*
 * Drives the toolbar Save action and progress spinner for edit-profile screens. It keeps two
 * flags, isSaving and isSaveEnabled. createOptionsMenu wires the Save TextView, and
 * prepareOptionsMenu applies the flags to item visibility and enablement. setIsSaving invalidates
 * the menu so prepare runs again. setSaveEnabled changes the cached view at once and also
 * publishes the value as a Flowable.
 */
package tv.twitch.android.settings.editprofile

import android.view.Menu
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.StateObserver
import tv.twitch.android.core.strings.R as CoreStringsR
import tv.twitch.android.shared.ui.elements.R

class EditProfileMenuHelper @Inject constructor(private var activity: FragmentActivity) {
    /**
     * Action view cached by the last createOptionsMenu. It is null until then, so earlier enable
     * changes are only stored in the flag.
     */
    private var saveView: TextView? = null
    private var saveClickedListener: SaveClickedListener? = null
    private var isSaving = false
    private var isSaveEnabled = false
    /**
     * Starts false, matching isSaveEnabled, so subscribers and the flag agree before any call.
     */
    private val isSaveEnabledObserver: StateObserver<Boolean> = StateObserver(false)

    fun isSaveEnabledObserver(): Flowable<Boolean> = isSaveEnabledObserver.stateObserver()

    interface SaveClickedListener {
        fun saveClicked()
    }

    fun createOptionsMenu(menu: Menu) {
        val saveItem = menu.findItem(R.id.toolbar_action_item)
        // If the item is missing or its action view is not a TextView, nothing is attached and any
        // earlier saveView stays cached.
        val actionView = saveItem?.actionView as? TextView
        actionView?.let {
            attachSaveActionView(it)
        }
        val progressItem = menu.findItem(R.id.toolbar_progress_bar)
        progressItem?.setActionView(R.layout.settings_progress_bar)
    }

    fun prepareOptionsMenu(menu: Menu) {
        val saveItem = menu.findItem(R.id.toolbar_action_item)
        // Exactly one item shows when both exist: Save while idle and the spinner while saving.
        saveItem?.isVisible = !isSaving
        val progressItem = menu.findItem(R.id.toolbar_progress_bar)
        progressItem?.isVisible = isSaving

        // Reapplies the stored flag because a rebuilt menu may hold a view in a different state.
        saveView?.isEnabled = isSaveEnabled
    }

    fun setSaveEnabled(enabled: Boolean) {
        // Changes the view directly without invalidating the menu. The value is pushed to
        // observers even when it is unchanged.
        saveView?.isEnabled = enabled
        isSaveEnabledObserver.pushState(enabled)
        this.isSaveEnabled = enabled
    }

    fun isSaveEnabled() = isSaveEnabled

    fun setSaveClickedListener(saveClickedListener: SaveClickedListener?) {
        this.saveClickedListener = saveClickedListener
    }

    fun setIsSaving(isSaving: Boolean) {
        this.isSaving = isSaving
        // Only invalidates; visibility actually switches when the framework calls
        // prepareOptionsMenu again.
        activity.invalidateOptionsMenu()
    }

    private fun attachSaveActionView(saveView: TextView) {
        saveView.setText(CoreStringsR.string.save)
        // The listener is read at click time, so a later setSaveClickedListener takes effect
        // without re-attaching. With a null listener, a click does nothing.
        saveView.setOnClickListener { saveClickedListener?.saveClicked() }
        saveView.isEnabled = isSaveEnabled
        this.saveView = saveView
    }
}
