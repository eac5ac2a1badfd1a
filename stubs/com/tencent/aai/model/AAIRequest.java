// Stand-in for the Tencent speech-recognition SDK (com.tencent.aai), which no registry here serves;
// it records from the microphone and streams to the vendor's servers. No engine runs here:
// every recognition ends in onFailure.
package com.tencent.aai.model;

public class AAIRequest {
    private static int nextId = 1;
    private final int requestId;

    protected AAIRequest() {
        synchronized (AAIRequest.class) {
            requestId = nextId++;
        }
    }

    public int getRequestId() {
        return requestId;
    }
}
