/*
 * Hosts the stories composer: onCreate darkens the system bars, inflates the layout, adds
 * StoriesComposerFragment as the root fragment, registers result launchers and keeps the screen
 * on, and onDestroy undoes the bar colours and the flag. It also serves as the extra-view and
 * snackbar container. While ShouldOverrideVolumeKeysRepository holds true, volume keys become
 * StoriesInputKeyEvent values pushed through the dispatcher: onKeyDown starts tracking,
 * onKeyLongPress reports long presses, and onKeyUp reports taps and long-press releases.
 */
package tv.twitch.android.feature.stories.composer

import android.content.ContextWrapper
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.app.core.ThemeManager
import tv.twitch.android.core.activities.ExtraViewContainer
import tv.twitch.android.core.activities.SnackbarViewContainer
import tv.twitch.android.core.activities.permissions.PermissionRequestLauncher
import tv.twitch.android.core.data.source.SharedEventDispatcher
import tv.twitch.android.routing.routers.IFragmentRouter
import tv.twitch.android.shared.activity.results.ActivityResultLaunchersModel
import tv.twitch.android.shared.creator.briefs.data.models.ShouldOverrideVolumeKeysRepository
import tv.twitch.android.shared.creator.briefs.data.models.StoriesInputKeyEvent

class StoriesComposerActivity : Hilt_StoriesComposerActivity(),
    ExtraViewContainer,
    SnackbarViewContainer {

    /**
     * The named qualifier picks which ActivityResultLaunchersModel binding is injected;
     * registerForActivityResult is called on it during onCreate.
     */
    @Inject @field:Named("storiesComposerActivityResultLaunchers") lateinit var activityResultLaunchers: ActivityResultLaunchersModel
    @Inject lateinit var contextWrapper: ContextWrapper
    @Inject lateinit var fragmentRouter: IFragmentRouter
    @Inject lateinit var permissionRequestLauncher: PermissionRequestLauncher
    @Inject lateinit var shouldOverrideVolumeKeysRepository: ShouldOverrideVolumeKeysRepository
    @Inject lateinit var storiesInputKeyEventDispatcher: SharedEventDispatcher<StoriesInputKeyEvent>

    private lateinit var extraViewContainer: FrameLayout
    private lateinit var snackbarViewContainer: FrameLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setSystemBarsToDarkTheme()
        setContentView(R.layout.activity_stories_composer)
        // Both containers must be assigned here before any addExtraView, removeExtraView or
        // getViewContainer call, or the lateinit access throws.
        extraViewContainer = findViewById(R.id.extra_view_container)
        snackbarViewContainer = findViewById(R.id.snackbar_view_container)

        showLandingFragment()
        registerActivityResultLaunchers()

        window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onDestroy() {
        resetSystemBarsTheme()
        window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        super.onDestroy()
    }

    override fun getViewContainer() = snackbarViewContainer

    /**
     * Views inflated through this activity use the injected ContextWrapper rather than the
     * activity itself.
     */
    override fun getLayoutInflater() = LayoutInflater.from(contextWrapper) ?: super.getLayoutInflater()

    override fun addExtraView(view: View?) {
        view?.let { extraViewContainer.addView(it) }
    }

    override fun removeExtraView(view: View?) {
        view?.let { extraViewContainer.removeView(it) }
    }

    /**
     * With the override on, volume keys are consumed and tracked. With it off they return false,
     * which reports them as unhandled here. All other keys go to super.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent) = when(keyCode) {
        KeyEvent.KEYCODE_VOLUME_UP,
        KeyEvent.KEYCODE_VOLUME_DOWN -> if (shouldOverrideVolumeKeysRepository.currentValue) {
            // startTracking lets Android call onKeyLongPress while the key stays held; after such
            // a long press, the matching up event carries FLAG_CANCELED_LONG_PRESS, which onKeyUp
            // reads.
            event.startTracking()
            true
        } else {
            false
        }
        else -> super.onKeyDown(keyCode, event)
    }

    /**
     * Only volume keys with the override on become VolumeUpLongPressed or VolumeDownLongPressed
     * and are pushed and consumed; everything else, including those keys with the override off,
     * falls through to super.
     */
    override fun onKeyLongPress(keyCode: Int, event: KeyEvent?): Boolean {
        val inputEvent = when(keyCode) {
            KeyEvent.KEYCODE_VOLUME_UP -> StoriesInputKeyEvent.VolumeUpLongPressed.takeIf { shouldOverrideVolumeKeysRepository.currentValue }
            KeyEvent.KEYCODE_VOLUME_DOWN -> StoriesInputKeyEvent.VolumeDownLongPressed.takeIf { shouldOverrideVolumeKeysRepository.currentValue }
            else -> null
        }

        return if (inputEvent != null) {
            storiesInputKeyEventDispatcher.pushUpdate(inputEvent)
            true
        } else {
            super.onKeyLongPress(keyCode, event)
        }
    }


    @Suppress("MaxLineLength", "LongMethod")
    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        // True when no long press fired for this key. Holding volume up past the long-press
        // timeout sends VolumeUpLongPressed from onKeyLongPress; the up event then carries the
        // flag and yields VolumeUpLongPressReleased, while a quick tap yields VolumeUpTapped.
        val notPressedLongEnough = (event.flags and KeyEvent.FLAG_CANCELED_LONG_PRESS) == 0
        // The override is read again at release, so if it turned off mid-press the up event goes
        // to super and no release event is pushed.
        val inputEvent: StoriesInputKeyEvent? = if (shouldOverrideVolumeKeysRepository.currentValue) {
            when {
                keyCode == KeyEvent.KEYCODE_VOLUME_UP && notPressedLongEnough -> {
                    StoriesInputKeyEvent.VolumeUpTapped
                }
                keyCode == KeyEvent.KEYCODE_VOLUME_UP && !notPressedLongEnough -> {
                    StoriesInputKeyEvent.VolumeUpLongPressReleased
                }
                keyCode == KeyEvent.KEYCODE_VOLUME_DOWN && notPressedLongEnough -> {
                    StoriesInputKeyEvent.VolumeDownTapped
                }
                // A long-press release of volume down produces VolumeDownLongPressReleased, its own
                // event apart from volume up.
                keyCode == KeyEvent.KEYCODE_VOLUME_DOWN && !notPressedLongEnough -> {
                    StoriesInputKeyEvent.VolumeDownLongPressReleased
                }
                else -> null
            }
        } else {
            null
        }

        return if (inputEvent != null) {
            storiesInputKeyEventDispatcher.pushUpdate(inputEvent)
            true
        } else {
            super.onKeyUp(keyCode, event)
        }
    }

    /**
     * Runs from onCreate, so both registrations happen before the activity is started.
     */
    private fun registerActivityResultLaunchers() {
        registerPermissionRequestLauncherForActivityResults()
        activityResultLaunchers.registerForActivityResult()
    }

    private fun registerPermissionRequestLauncherForActivityResults() {
        permissionRequestLauncher.registerForActivityResults(this)
    }

    private fun showLandingFragment() {
        fragmentRouter.addDefaultFragmentWithoutBackStack(
            activity = this,
            fragment = StoriesComposerFragment(),
            fragmentTag = "StoriesComposerFragment"
        )
    }

    private fun setSystemBarsToDarkTheme() {
        ThemeManager.setMediaStatusBarColor(this)
        ThemeManager.setMediaNavigationBarColor(this)
    }

    private fun resetSystemBarsTheme() {
        ThemeManager.setDefaultStatusBarColor(this)
        ThemeManager.setDefaultNavigationBarColor(this)
    }
}
