// Stand-in for the payment plugin SDK (com.meltevik), which no registry serves: only the members the
// app calls.
package com.meltevik.comm.log;

public class QPLogFileInfo {
    public static String fileName = "qp_log";
}
