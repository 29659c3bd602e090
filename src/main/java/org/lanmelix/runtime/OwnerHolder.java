package org.lanmelix.runtime;

/**
 *  Holds a reference to the SDK controller.
 */
public final class OwnerHolder {

    public final SdkController owner;

    public OwnerHolder(SdkController owner) {
        this.owner = owner;
    }
}
