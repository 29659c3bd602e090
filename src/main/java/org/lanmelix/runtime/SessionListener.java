/*
 * Callback contract that receives session events carried as SdkErrorState values.
 */
package org.lanmelix.runtime;

public interface SessionListener {
    void onSessionEvent(SdkErrorState sessionEvent);
}
