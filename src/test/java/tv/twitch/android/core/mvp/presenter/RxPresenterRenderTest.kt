/*
 * Checks that a presenter set to render on state change draws the latest state on the attached
 * view, stops drawing on it once detached, and gives a newly attached view only the current state.
 */
package tv.twitch.android.core.mvp.presenter

import android.view.View
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState

@RunWith(RobolectricTestRunner::class)
class RxPresenterRenderTest {
    private data class Label(val text: String) : PresenterState, ViewDelegateState

    private class LabelView : RxViewDelegate<Label, ViewDelegateEvent>(View(RuntimeEnvironment.getApplication())) {
        val rendered = mutableListOf<String>()
        override fun render(state: Label) {
            rendered.add(state.text)
        }
    }

    private class LabelPresenter : RxPresenter<Label, LabelView>() {
        init {
            // Rendering is wired in init, so states pushed before any view attaches are not lost.
            renderViewOnStateChange()
        }
    }

    @Test
    fun attachedViewRendersLatestStateUntilDetached() {
        val presenter = LabelPresenter()
        val view = LabelView()
        // A state pushed before attach is rendered when the view attaches.
        presenter.pushState(Label("before attach"))
        presenter.attach(view)
        presenter.pushState(Label("attached"))
        presenter.onViewDetached()
        presenter.pushState(Label("after detach"))

        assertEquals(listOf("before attach", "attached"), view.rendered)

        val newView = LabelView()
        // The new view gets only the latest state, not the earlier ones.
        presenter.attach(newView)
        assertEquals(listOf("after detach"), newView.rendered)
    }
}
