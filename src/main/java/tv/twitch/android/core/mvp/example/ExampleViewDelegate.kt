/*
 * Renders ExamplePresenter.State into a FrameLayout root created from the given context and emits
 * ExamplePresenter.Event.View events.
 */
package tv.twitch.android.core.mvp.example

import android.content.Context
import android.widget.FrameLayout
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate

class ExampleViewDelegate(
    context: Context
) : RxViewDelegate<ExamplePresenter.State, ExamplePresenter.Event.View>(FrameLayout(context)) {

    /**
     * Adding a State subtype requires a branch here.
     */
    override fun render(state: ExamplePresenter.State) {
        when(state) {
            ExamplePresenter.State.Init -> TODO()
        }
    }
}
