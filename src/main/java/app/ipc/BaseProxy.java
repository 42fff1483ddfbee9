/*
 * Client-side base for binder interfaces. Subclasses build requests with newRequest, which writes
 * the interface descriptor token, and send them with transactForReply or transactOneWay. Both
 * senders recycle the request parcel, so it must not be reused after the call.
 */
package app.ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BaseProxy implements IInterface {
    private final String descriptor;
    private final IBinder remote;

    protected BaseProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    protected final Parcel newRequest() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(this.descriptor);
        return data;
    }

    /**
     * Blocks until the remote side replies, and readException rethrows any exception that side
     * wrote. The caller owns the returned reply and must recycle it. On a RuntimeException the
     * reply is recycled here before the exception is rethrown.
     */
    protected final Parcel transactForReply(int method, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            this.remote.transact(method, data, reply, 0);
            reply.readException();
            return reply;
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
    }

    protected final void transactOneWay(int method, Parcel data) throws RemoteException {
        try {
            // The given method is sent as the transaction code, one-way.
            this.remote.transact(method, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            data.recycle();
        }
    }
}
