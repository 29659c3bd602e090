/*
 * Hosts the channel preferences screens. On first creation it asks ChannelPreferencesRouter to
 * place the main preferences fragment, then makes the layout's toolbar the support action bar.
 * Through ToolbarProvider it exposes that toolbar, its title and its visibility to callers, and
 * toolbar back navigation goes through IFragmentRouter.
 */
package tv.twitch.android.feature.channelprefs

import android.os.Bundle
import android.view.Menu
import androidx.appcompat.widget.Toolbar
import javax.inject.Inject
import tv.twitch.android.app.core.ThemeManager
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.fragments.ToolbarProvider
import tv.twitch.android.core.resources.R as RC
import tv.twitch.android.routing.routers.IFragmentRouter

class ChannelPreferencesActivity : Hilt_ChannelPreferencesActivity(), ToolbarProvider {

    @Inject
    lateinit var channelPreferencesRouter: ChannelPreferencesRouter

    @Inject
    lateinit var fragmentRouter: IFragmentRouter

    /**
     * Assigned in onCreate. The toolbar, title, menu and visibility members all read it, so
     * calling them before onCreate throws UninitializedPropertyAccessException.
     */
    private lateinit var prefsToolbar: Toolbar

    override val toolbar: Toolbar?
        get() = prefsToolbar

    override var toolbarTitle: CharSequence?
        get() = prefsToolbar.title
        set(title) {
            prefsToolbar.title = title
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_channel_preferences)

        // A non-null bundle means the activity is being recreated and the fragment manager
        // restores earlier fragments itself, so the main screen is not added a second time.
        if (savedInstanceState == null) {
            channelPreferencesRouter.showMainChannelPreferences(this)
        }

        prefsToolbar = findViewById<Toolbar>(R.id.actionBar).apply {
            setSupportActionBar(this)
            // The toolbar's navigation icon hands control to IFragmentRouter, so the back
            // behaviour is decided there and not in this activity.
            setNavigationOnClickListener {
                fragmentRouter.popBackStackOrFinishActivity(this@ChannelPreferencesActivity)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Tints the menu items with the base text colour before the default menu handling runs.
        ThemeManager.tintMenuItems(this, prefsToolbar, menu, RC.color.text_base)
        return super.onCreateOptionsMenu(menu)
    }

    override fun setToolbarVisibility(isVisible: Boolean) {
        prefsToolbar.visibilityForBoolean(isVisible)
    }
}
