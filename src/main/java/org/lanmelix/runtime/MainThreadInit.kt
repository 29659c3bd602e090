package org.lanmelix.runtime

import android.os.Looper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object MainThreadInit {
    var initialized = false

    val dispatcher: CoroutineDispatcher = Dispatchers.Default

    fun runInit(initMethod: () -> Unit) {
        // Set before initMethod runs, so it is true even if init is still pending or fails.
        initialized = true
        // On the main thread the work moves to Default, where the nested runInit call finds no
        // main looper and runs initMethod.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // Off the main thread the nested call runs the init method directly
            val scope = CoroutineScope(dispatcher)
            val job = scope.launch { runInit(initMethod) }
            // The coroutine starts on launch already; this call does nothing more.
            job.start()
        } else {
            // Directly call init method on current thread
            initMethod()
        }
    }
}
