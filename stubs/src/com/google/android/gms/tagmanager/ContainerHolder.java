/*
 * Stand-in for the Google Tag Manager SDK's ContainerHolder (library not served here): the result
 * of loading a container, with its status. No newer container is ever fetched, so the listener set
 * here is kept but never called.
 */
package com.google.android.gms.tagmanager;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

public class ContainerHolder implements Result {

    /** Told when a newer container than the held one becomes available. */
    public interface ContainerAvailableListener {
        void onContainerAvailable(ContainerHolder containerHolder, String containerVersion);
    }

    private final Container container;
    private final Status status;
    private ContainerAvailableListener containerAvailableListener;

    ContainerHolder(Container container, Status status) {
        this.container = container;
        this.status = status;
    }

    /**
     * Null when loading failed.
     */
    public Container getContainer() {
        return container;
    }

    @Override
    public Status getStatus() {
        return status;
    }

    public void setContainerAvailableListener(ContainerAvailableListener listener) {
        this.containerAvailableListener = listener;
    }
}
