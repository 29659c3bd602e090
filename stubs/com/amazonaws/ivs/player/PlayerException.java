/*
 * Stand-in for the video player SDK's error (the SDK is the app maker's own and is not used here): where the
 * error arose (source, e.g. "MasterPlaylist", "Decode"), its kind, a code and a message.
 * Only the members the project calls.
 */
package com.amazonaws.ivs.player;

public class PlayerException extends Exception {
    public enum ErrorType {
        GENERIC,
        NETWORK,
        NOT_SUPPORTED
    }

    private final String source;
    private final int code;
    private final ErrorType errorType;
    private final String errorMessage;

    public PlayerException(String source, int code, ErrorType errorType, String errorMessage) {
        super(source + ": " + errorMessage);
        this.source = source;
        this.code = code;
        this.errorType = errorType;
        this.errorMessage = errorMessage;
    }

    public String getSource() { return source; }

    public int getCode() { return code; }

    public ErrorType getErrorType() { return errorType; }

    public String getErrorMessage() { return errorMessage; }
}
