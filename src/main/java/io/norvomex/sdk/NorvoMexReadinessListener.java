/*
 * Callbacks for initialisation stages; the unreachable-server callback receives a count.
 */
package io.norvomex.sdk;

public interface NorvoMexReadinessListener {
    void onInitialisationInProgress();

    void onAwaitingInterrogation();

    void onReady();

    void onUnreachableServer(int numberOfTimes);
}
