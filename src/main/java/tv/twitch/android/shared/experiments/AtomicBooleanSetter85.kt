/*
 * Adapts an AtomicBoolean receiver into a function of one Boolean, each call storing that Boolean
 * through set.
 */
package tv.twitch.android.shared.experiments

import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.FunctionReferenceImpl

private class AtomicBooleanSetter85(receiver: Any) : Function1<Boolean, Any?>, FunctionReferenceImpl(1, receiver, AtomicBoolean::class.java, "set", "set(Z)V", 0)  {
    /**
     * The receiver is cast to AtomicBoolean on every call.
     */
    override fun invoke(value: Boolean) {
        (this.receiver as AtomicBoolean).set(value)
    }
}
