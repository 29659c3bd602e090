/*
 * Wraps a receiver as a function that stores a Set<String> into it through AtomicReference.set.
 */
package tv.twitch.android.shared.experiments

import java.util.concurrent.atomic.AtomicReference
import kotlin.jvm.internal.FunctionReferenceImpl

private class AtomicReferenceSetter70(receiver: Any) : Function1<Set<String>, Any?>, FunctionReferenceImpl(1, receiver, AtomicReference::class.java, "set", "set(Ljava/lang/Object;)V", 0)  {
    override fun invoke(value: Set<String>) {
        // Only the AtomicReference class is checked at runtime; its Set<String> type argument is
        // erased and never verified.
        @Suppress("UNCHECKED_CAST")
        (this.receiver as AtomicReference<Set<String>>).set(value)
    }
}
