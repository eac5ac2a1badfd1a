// Stand-in for the Tencent speech-recognition SDK (com.tencent.aai), which no registry here serves;
// it records from the microphone and streams to the vendor's servers. No engine runs here:
// every recognition ends in onFailure.
package com.tencent.aai.exception;

public class ServerException extends Exception {
    public final int code;

    public ServerException(int code, String message) {
        super(message);
        this.code = code;
    }
}
