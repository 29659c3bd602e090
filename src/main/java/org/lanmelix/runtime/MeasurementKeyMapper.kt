package org.lanmelix.runtime

/**
 * Usable as a plain function wherever a (Trace) -> Any? is expected, and it maps each trace to
 * its key.
 */
object MeasurementKeyMapper : (Measurement) -> CharSequence {
    override fun invoke(trace: Measurement): CharSequence =
        trace.toKey()
}
