package com.amazonaws.ivs.broadcast;

import java.util.Locale;

/**
 * An exception thrown as a result of an IVS Broadcast SDK failure.
 */
public final class BroadcastException extends RuntimeException {

    /**
     * Creates an exception from a numeric error type.
     *
     * @param source Describes which part of the internal system produced this error.
     * @param error The specific type of error.
     * @param code The error code.
     * @param detail The error message.
     * @param fatal If <i>true</i>, the application should release and re-initialize the SDK.
     */
    BroadcastException(final String source, final int error, final int code, final String detail, final boolean fatal) {
        // Used when no uid is known; the uid is recorded as -1.
        this(source, ErrorType.fromInt(error), code, UNKNOWN_UID, detail, fatal);
    }

    BroadcastException(final String source, final int error, final int code, final int uid, final String detail, final boolean fatal) {
        this(source, ErrorType.fromInt(error), code, uid, detail, fatal);
    }

    BroadcastException(final String source, final ErrorType error, final int code, final String detail, final boolean fatal) {
        this(source, error, code, UNKNOWN_UID, detail, fatal);
    }

    BroadcastException(final String source, final ErrorType error, final int code, final int uid, final String detail, final boolean fatal) {
        // The message looks like "[FATAL] [source] TYPE (uid - code): detail". Note that uid comes
        // before code. Locale.US keeps the number formatting independent of the device locale.
        super(String.format(Locale.US, "[%s] [%s] %s (%d - %d): %s", fatal ? "FATAL" : "ERR", source, error, uid, code, detail));

        this.source = source;
        errorType = error;
        message = detail;
        this.uid = uid;
        this.code = code;
        this.fatal = fatal;
    }

    /**
     * @return describes which part of the internal system produced this error. It can be used for debug and analytics purposes.
     */
    public String getSource() {
        return source;
    }

    /**
     * @return the high level type of this error
     */
    public ErrorType getError() {
        return errorType;
    }

    /**
     * @return the error code.
     */
    public int getCode() {
        return code;
    }

    /**
     * @return The error message.
     */
    public String getDetail() {
        return message;
    }

    /**
     * @return If <i>true</i>, the application should, at minimum, release and re-initialize the SDK.
     */
    public boolean isFatal() {
        return fatal;
    }

    /**
     * @return An optional ID identifying the error, or <code>-1</code> if unknown.
     */
    public int getUid() {
        return uid;
    }

    @Override
    public String toString() {
        // toString omits the error type and the fatal flag; the full text is in getMessage().
        return String.format(Locale.US, "Error is: %s; code=%d; uid=%d; source=%s",
                message,
                code,
                uid,
                source
        );
    }

    private static final int UNKNOWN_UID = -1;

    private final String source;
    private final ErrorType errorType;
    private final String message;
    private final int code;
    private final boolean fatal;
    private final int uid;
}
