/*
 * Stand-in for IGAWorks' LiveOps popup resource listener (served by no registry).
 */
package com.igaworks.liveops.livepopup;

public interface LiveOpsPopupResourceEventListener {
    void onReceiveResource(boolean isReceived);
}
