package org.lanmelix.runtime

/**
 * Usable as a plain function wherever a (Trace2) -> Any? is expected, and it maps each trace to
 * its key.
 */
object PageStateMapper : (Trace2) -> Any? {
    override fun invoke(trace: Trace2): Any? =
        trace.toKey()
}
