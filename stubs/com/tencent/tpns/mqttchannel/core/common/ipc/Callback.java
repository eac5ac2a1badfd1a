// Stand-in for the Tencent push (TPNS) SDK's binder callback interface of its MQTT channel, which no
// registry here serves. MqttService passes it across the binder: only the binder plumbing
// (Stub.asInterface, asBinder) is here, as no channel runs and nothing is called back.
package com.tencent.tpns.mqttchannel.core.common.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface Callback extends IInterface {

    abstract class Stub extends Binder implements Callback {
        private static final String DESCRIPTOR = "com.tencent.tpns.mqttchannel.core.common.ipc.Callback";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The local object for a binder of this process, else a proxy over the remote binder. */
        public static Callback asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface local = iBinder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof Callback) {
                return (Callback) local;
            }
            return new Proxy(iBinder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        static class Proxy implements Callback {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }
        }
    }
}
