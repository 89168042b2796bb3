package com.solridor.android.interfaces;

/**
 * Told when a service call starts and when it has finished, e.g. to show and hide a loader.
 */
public interface ServiceSecondaryEventHandler {

    void willStartCall();

    void didFinishCall(boolean isSuccess);
}
