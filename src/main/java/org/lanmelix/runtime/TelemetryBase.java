/*
 * Abstract base holding a public integer index that starts at zero.
 */
package org.lanmelix.runtime;

public abstract class TelemetryBase {

    public int index = 0;

    public TelemetryBase() {}

}
