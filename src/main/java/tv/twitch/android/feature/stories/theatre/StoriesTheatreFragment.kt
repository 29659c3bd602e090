/*
 * Hosts the stories theatre screen. While the fragment lives it locks the activity to portrait,
 * keeps the screen on and switches the system bars to media colours, and onDestroy undoes all
 * three. The view is inflated with an inflater cloned into an injected context wrapper. The
 * binding is then wrapped in a view delegate and handed to the injected presenter, which drives
 * everything after that. The presenter is registered for lifecycle events in onCreate, before any
 * view exists, so it follows the fragment's lifecycle from the start.
 */
package tv.twitch.android.feature.stories.theatre

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ContextWrapper
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.app.core.ThemeManager
import tv.twitch.android.core.fragments.TwitchDaggerFragment
import tv.twitch.android.feature.stories.theatre.databinding.StoriesTheatreBinding

class StoriesTheatreFragment: TwitchDaggerFragment() {

    @Inject lateinit var presenter: StoriesTheatrePresenter

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The orientation lock is applied to the whole host activity. onDestroy sets it back to
        // unspecified rather than to whatever value the activity had before.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        registerForLifecycleEvents(presenter)

        activity?.window?.apply {
            addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    /**
     * Used only by onGetLayoutInflater. Views inflated for this fragment resolve their theme and
     * resources through this wrapper instead of the activity.
     */
    @Inject @field:Named("context") lateinit var contextWrapper: ContextWrapper

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater = super.onGetLayoutInflater(savedInstanceState).cloneInContext(contextWrapper)

    private fun resetSystemBarsTheme(activity: Activity) {
        ThemeManager.setDefaultStatusBarColor(activity)
        ThemeManager.setDefaultNavigationBarColor(activity)
    }

    private fun setSystemBarsToDarkTheme(activity: Activity) {
        ThemeManager.setMediaStatusBarColor(activity)
        ThemeManager.setMediaNavigationBarColor(activity)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The dark bars are applied each time a view is created, but they are reset only in
        // onDestroy, not when the view is destroyed.
        activity?.also { activity ->
            setSystemBarsToDarkTheme(activity)
        }

        val binding = StoriesTheatreBinding.inflate(inflater)
        val viewDelegate = StoriesTheatreViewDelegate(binding)

        // The presenter must be attached before the content view is returned, because attach
        // starts the entry animation and shows the creator pager inside this delegate.
        presenter.attach(viewDelegate)

        return viewDelegate.contentView
    }

    override fun onDestroy() {
        super.onDestroy()

        // Each step is guarded by a null activity check, so a fragment that is already detached
        // skips the resets instead of crashing.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED

        activity?.also { activity ->
            resetSystemBarsTheme(activity)
        }

        activity?.window?.apply {
            clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    companion object
}
