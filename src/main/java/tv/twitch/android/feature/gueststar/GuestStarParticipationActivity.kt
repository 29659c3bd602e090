/*
 * Hosts the guest participation flow in one activity. buildIntent packs a query option and entry
 * point into a parcelled Extras, which the activity reads back and exposes to its screens. On
 * create it starts Bluetooth SCO audio, registers the permissions checker, inflates the layout,
 * shows onboarding and the host preview only on first creation, and wires the toolbar it provides
 * to hosted screens. Bluetooth SCO is stopped again on destroy.
 */
package tv.twitch.android.feature.gueststar

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.Menu
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.amazonaws.ivs.broadcast.Bluetooth
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.parcelize.Parcelize
import tv.twitch.android.app.core.ThemeManager
import tv.twitch.android.core.fragments.ToolbarProvider
import tv.twitch.android.core.resources.R.color
import tv.twitch.android.feature.gueststar.broadcast.permissions.GuestStarPermissionsChecker
import tv.twitch.android.feature.gueststar.routers.InternalGuestStarRouter
import tv.twitch.android.routing.routers.IFragmentRouter
import tv.twitch.android.shared.gueststar.QueryOption
import tv.twitch.android.shared.gueststar.pub.analytics.GuestStarGuestEntryPoint

@AndroidEntryPoint
class GuestStarParticipationActivity :
    Hilt_GuestStarParticipationActivity(), ToolbarProvider {

    @Inject
    internal lateinit var fragmentRouter: IFragmentRouter

    @Inject
    internal lateinit var guestStarRouter: InternalGuestStarRouter

    @Inject
    internal lateinit var guestStarPermissionsChecker:
            GuestStarPermissionsChecker

    private lateinit var guestStarToolbar: Toolbar

    /**
     * Parsed from the intent again on every access. It throws if the activity was started without
     * buildIntent's extras, so queryOption and entryPoint fail the same way.
     */
    private val extras: Extras
        get() = intent.extras?.getParcelable<Extras>(EXTRAS_KEY)
            ?: throw IllegalArgumentException("Missing extras for Activity: $EXTRAS_KEY")

    val queryOption: QueryOption
        get() = extras.queryOption

    val entryPoint: GuestStarGuestEntryPoint
        get() = extras.entryPoint

    override val toolbar: Toolbar?
        get() = guestStarToolbar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Bluetooth.startBluetoothSco(applicationContext)
        guestStarPermissionsChecker.registerForActivityResults(this)

        setContentView(R.layout.guest_star_activity)

        // On recreation the fragment manager restores the earlier screens, so adding them again
        // would stack duplicates.
        if (savedInstanceState == null) {
            guestStarRouter.showAckOnboarding(this)
            guestStarRouter.showHostPreviewFragment(this)
        }

        findViewById<Toolbar>(R.id.actionBar).also {
            setSupportActionBar(it)
            it.setNavigationOnClickListener {
                fragmentRouter.popBackStackOrFinishActivity(this)
            }
            // The toolbar members below read this lateinit field, so calling them before onCreate
            // reaches this line throws UninitializedPropertyAccessException.
            guestStarToolbar = it
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        ThemeManager.tintMenuItems(this, guestStarToolbar, menu, color.text_base)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        // Stopped before super.onDestroy, pairing the start call made in onCreate.
        Bluetooth.stopBluetoothSco(applicationContext)
        super.onDestroy()
    }

    override var toolbarTitle: CharSequence?
        get() = guestStarToolbar.title
        set(sequence) {
            guestStarToolbar.title = sequence
        }

    override fun setToolbarVisibility(visible: Boolean) {
        guestStarToolbar.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Data required to create an instance of the Activity.
     */
    @Parcelize
    data class Extras(
        val queryOption: QueryOption,
        val entryPoint: GuestStarGuestEntryPoint
    ) : Parcelable

    companion object {
        /**
         * Both buildIntent and the extras getter use this key; they must stay in step or the
         * getter throws.
         */
        private const val EXTRAS_KEY = "GuestStarParticipationActivityExtras"

        fun buildIntent(
            context: Context,
            queryOption: QueryOption,
            entryPoint: GuestStarGuestEntryPoint
        ) =
            Intent(context, GuestStarParticipationActivity::class.java).putExtra(
    EXTRAS_KEY,
                Extras(queryOption, entryPoint)
            )
    }
}
