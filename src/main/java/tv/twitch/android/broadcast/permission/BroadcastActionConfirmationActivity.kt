/*
 * Hosts the broadcast confirmation flow. Each time it starts, it passes its launching intent's
 * action to the injected presenter, and it forwards permission and activity results to that
 * presenter.
 */
package tv.twitch.android.broadcast.permission

import android.content.Intent
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import tv.twitch.android.broadcast.gamebroadcast.StreamControlsParams

@AndroidEntryPoint
class BroadcastActionConfirmationActivity : Hilt_BroadcastActionConfirmationActivity() {

    @Inject lateinit var broadcastActionConfirmationPresenter: BroadcastActionConfirmationPresenter

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // The params are read from the intent that launched this activity, not from the result
        // data. A launcher that omits "streamControlsParams" yields null, and screen capture then
        // never opens stream controls.
        broadcastActionConfirmationPresenter.onActivityResult(requestCode, resultCode, data, intent.getParcelableExtra<StreamControlsParams>("streamControlsParams"))
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        broadcastActionConfirmationPresenter.onRequestPermissionsResult(requestCode, grantResults)
    }

    override fun onStart() {
        super.onStart()
        // onStart runs every time the activity becomes visible, not only at creation, so the same
        // action can be handled again.
        broadcastActionConfirmationPresenter.handleIntentAction(intent.action)
    }

    companion object
}
