/*
 * Hosts the clip title editor screen. On creation it builds an activity-scoped Dagger component
 * from the injected builder and pulls the presenter out of it through a Hilt entry point. It then
 * creates the view delegate, attaches it to the presenter and registers the presenter for
 * lifecycle events before setting up the toolbar. The menu callbacks only route actions to the
 * presenter: the publish item becomes publish, the up arrow becomes cancel, and menu preparation
 * is delegated entirely.
 */
package tv.twitch.android.feature.clip.editor.edit_title

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import dagger.hilt.EntryPoints
import javax.inject.Inject
import tv.twitch.android.core.strings.R.string
import tv.twitch.android.feature.clip.editor.R
import tv.twitch.android.feature.clip.editor.dagger.ClipEditorActivityComponent
import tv.twitch.android.shared.ui.elements.util.TransitionHelper

class ClipEditorEditTitleActivity : Hilt_ClipEditorEditTitleActivity() {

    interface ClipEditorEntryPoint {

        fun presenter(): ClipEditorEditTitlePresenter
    }

    lateinit var presenter: ClipEditorEditTitlePresenter

    @Inject
    lateinit var componentBuilder: ClipEditorActivityComponent.Builder

    @Inject
    lateinit var transitionHelper: TransitionHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val component = componentBuilder.build()
        // The presenter comes from the freshly built component rather than field injection, so it
        // must be read here before any menu callback touches the lateinit field.
        val entryPoint = EntryPoints.get(component, ClipEditorEntryPoint::class.java)
        presenter = entryPoint.presenter()

        val layoutInflater = LayoutInflater.from(this)
        val viewDelegate = ClipEditorEditTitleViewDelegate(layoutInflater, transitionHelper)
        setContentView(viewDelegate.contentView)
        presenter.attachViewDelegate(viewDelegate)
        registerForLifecycleEvents(presenter)

        val toolbar = findViewById<Toolbar>(R.id.actionBar)
        setSupportActionBar(toolbar)
        supportActionBar?.title = resources?.getString(string.edit_clip_title)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.clip_edit_title_actions, menu)

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.clip_edit_publish -> {
                presenter.publish()
                return true
            }
            // The toolbar's up arrow is treated as cancel instead of default navigation.
            android.R.id.home -> {
                presenter.cancel()
                return true
            }
            else -> {
                return super.onOptionsItemSelected(item)
            }
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        return presenter.onPrepareOptionsMenu(menu)
    }
}
