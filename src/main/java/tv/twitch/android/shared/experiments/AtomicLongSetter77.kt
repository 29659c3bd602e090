/*
 * Adapts an AtomicLong receiver into a function of one Long, each call storing that Long through
 * set.
 */
package tv.twitch.android.shared.experiments

import java.util.concurrent.atomic.AtomicLong
import kotlin.jvm.internal.FunctionReferenceImpl

private class AtomicLongSetter77(receiver: Any) : Function1<Long, Any?>, FunctionReferenceImpl(1, receiver, AtomicLong::class.java, "set", "set(J)V", 0)  {
    /**
     * The receiver is cast to AtomicLong on every call.
     */
    override fun invoke(value: Long) {
        (this.receiver as AtomicLong).set(value)
    }
}
