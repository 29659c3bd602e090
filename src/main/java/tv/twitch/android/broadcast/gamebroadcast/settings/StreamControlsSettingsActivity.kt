/*
 * Hosts the stream controls settings screens. On first creation it asks the settings router to
 * show the main settings. It then binds the layout's toolbar as the support action bar and exposes
 * it through ToolbarProvider, so hosted screens can set its title and visibility.
 */
package tv.twitch.android.broadcast.gamebroadcast.settings

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.broadcast.R
import tv.twitch.android.broadcast.gamebroadcast.StreamControlsSettingsRouter
import tv.twitch.android.core.fragments.ToolbarProvider
import tv.twitch.android.routing.routers.IFragmentRouter

@AndroidEntryPoint
class StreamControlsSettingsActivity : Hilt_StreamControlsSettingsActivity(), ToolbarProvider {

    @Inject
    lateinit var fragmentRouter: IFragmentRouter

    /**
     * Assigned only in onCreate, so toolbar, toolbarTitle and setToolbarVisibility throw if
     * reached before that assignment.
     */
    private lateinit var mToolbar: Toolbar

    @Inject
    lateinit var streamControlsSettingsRouter: StreamControlsSettingsRouter

    override val toolbar: Toolbar
        get() = mToolbar

    override var toolbarTitle: CharSequence?
        get() = mToolbar.title
        set(sequence) {
            mToolbar.title = sequence
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_stream_controls_settings)
        // Skipped when recreated from saved state, so the main settings are requested only on a
        // fresh start.
        if (savedInstanceState == null) {
            streamControlsSettingsRouter.showStreamControlsMainSettings()
        }
        val toolbar = findViewById<View>(R.id.actionBar) as Toolbar
        mToolbar = toolbar
        setSupportActionBar(toolbar)
        mToolbar.setNavigationOnClickListener { fragmentRouter.popBackStackOrFinishActivity(this) }
    }

    override fun setToolbarVisibility(isVisible: Boolean) {
        mToolbar.visibilityForBoolean(isVisible)
    }
}
