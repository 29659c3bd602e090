/*
 * Abstract receiver whose subclasses dispatch a DomainData transaction using a Context.
 */
package org.lanmelix.runtime;

import android.content.Context;

public abstract class TelemetryReceiver {

    public TelemetryReceiver() {}


    public abstract void dispatch(Context context, DomainData transaction);
}
