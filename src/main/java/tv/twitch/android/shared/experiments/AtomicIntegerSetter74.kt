/*
 * Wraps a receiver as a one-argument function that writes the given Int into it through
 * AtomicInteger.set.
 */
package tv.twitch.android.shared.experiments

import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.FunctionReferenceImpl

private class AtomicIntegerSetter74(receiver: Any) : Function1<Int, Any?>, FunctionReferenceImpl(1, receiver, AtomicInteger::class.java, "set", "set(I)V", 0)  {
    /**
     * The receiver is cast to AtomicInteger on every call.
     */
    override fun invoke(value: Int) {
        (this.receiver as AtomicInteger).set(value)
    }
}
