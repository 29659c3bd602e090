package org.lanmelix.runtime;

/**
 * Enum representing the various phases of a session: Initialisation, Interrogation, Interception.
 */
public enum SessionPhase {
    INITIALISATION,
    INTERROGATION,
    INTERCEPTION
}
