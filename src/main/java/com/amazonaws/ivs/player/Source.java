package com.amazonaws.ivs.player;

import android.net.Uri;

/**
 * Represents a Media Source. A Source object describes a remote media asset
 * including its Uniform Resource Identifier (URI).
 */
public interface Source extends Releasable
{
    /**
     * Callback implemented by user to execute actions when a media source event
     * occurs.
     */
    interface Listener
    {
        /**
         * Fired when a media source error occurs.
         * @param error The error object containing the source's ID, URI, and error message
         */
        void onError(LoadError error);

        /**
         * Fired when a media source asset is loaded.
         * @param mediaSource   The <code>Source</code> object that was loaded
         */
        void onLoad(Source mediaSource);
    }

    /**
     * Error associated with failure to load media source
     */
    public class LoadError
    {
        /**
         * All fields are fixed at construction, so a LoadError can be passed between threads
         * without further copying.
         */
        private final String id;
        private final Uri uri;
        private final String message;

        /**
         * Error object containing information relating to the media source.
         *
         * @param objectId  The ID of the Source object that experienced an error
         * @param sourceUri The URI of the Source that experienced an error
         * @param message   The error message thrown by the Player Core
         */
        LoadError(String objectId, String sourceUri, String message)
        {
            this.id = objectId;
            // The string is parsed once here; an empty URI string gives an empty Uri instead of a
            // failure.
            this.uri = Uri.parse(sourceUri);
            this.message = message;
        }

        /**
         * Returns the ID of the Source object that experienced an error.
         *
         * @return  the <code>Source</code>'s ID
         */
        public String getId()
        {
            return id;
        }

        /**
         * Returns the error message thrown by the Player Core.
         *
         * @return Error message content
         */
        public String getMessage()
        {
            return message;
        }

        /**
         * Returns the URI of the Source that experienced an error as a Uri object.
         *
         * @return The <code>Source</code> object's URI
         */
        public Uri getUri()
        {
            return uri;
        }
    }

    /**
     * Returns the Uniform Resource Identifier (URI) of the media content.
     *
     * @return The <code>Source</code>'s URI
     */
    Uri getUri();

    /**
     * Returns media source ID.
     *
     * @return The <code>Source</code>'s ID
     */
    String getId();

    /**
     * Releases media source and resources associated with it.
     */
    @Override
    void release();
}
