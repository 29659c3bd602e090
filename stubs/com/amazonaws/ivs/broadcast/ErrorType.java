/*
 * Stand-in for the broadcast SDK's ErrorType (the SDK is the app maker's own and is not used here):
 * the high level kind of a broadcast error, numbered as the native layer reports it. Only the
 * members the project calls.
 */
package com.amazonaws.ivs.broadcast;

public enum ErrorType {
    ERROR,
    ERROR_INVALID_PARAMETER,
    ERROR_INVALID_STATE,
    ERROR_WRONG_THREAD;

    /**
     * The native error number is the ordinal; an unknown number is reported as the generic ERROR.
     */
    static ErrorType fromInt(int value) {
        ErrorType[] values = values();
        return value >= 0 && value < values.length ? values[value] : ERROR;
    }
}
