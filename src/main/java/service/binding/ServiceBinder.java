/*
 * Process-wide singleton that binds Android services through a Context and records each bound
 * ServiceConnection so that unbind can find it later. bind hands off to bindInternal. bindInternal
 * first returns false when the intent's target package is flagged stopped. It then records the
 * connection in bindings before calling Context.bindService, and drops that record again if
 * binding throws or returns false. unbind unbinds a tracked connection and removes its record.
 * DirectServiceConnection instances are never recorded and are unbound directly.
 * IllegalArgumentException, IllegalStateException and NoSuchElementException raised while
 * unbinding are swallowed.
 */
package service.binding;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.NoSuchElementException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

import javax.annotation.Nullable;

import common.DirectServiceConnection;
import common.Preconditions;

import platform.PlatformVersions;

import wrappers.PackageManagers;

/**
 * Binds and unbinds services, keeping track of the connections that were bound so that
 * they can be unbound later.
 */
public class ServiceBinder {

    @Nullable
    private static volatile ServiceBinder instance; // singleton pattern

    /**
     * Monitor for the double-checked creation in getInstance. Because instance is volatile, a
     * thread that reads it as non-null also sees a fully built object.
     */
    private static final Object lock = new Object();
    // Map from ServiceConnection to ServiceConnection
    public ConcurrentHashMap bindings;
    private ServiceBinder() {
        // Raw map in which each tracked connection is stored as both key and value.
        bindings = new ConcurrentHashMap<ServiceConnection, ServiceConnection>();
    }

    public static ServiceBinder getInstance() {
        // The unlocked read skips the lock once the instance exists. The second read, under the
        // lock, stops two threads from each constructing one.
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new ServiceBinder();
                }
            }
        }

        // Reads the volatile field once, so the check and the return use the same value.
        ServiceBinder current = instance;
        Preconditions.checkNotNull(current);
        return current;
    }

    /**
     * Context.unbindService throws IllegalArgumentException for a connection that is not
     * registered. Catching it and the two other exceptions lets unbinding an unbound connection
     * return normally.
     */
    private static void unbindQuietly(Context context, ServiceConnection serviceConnection) {
        try {
            context.unbindService(serviceConnection);
        } catch (IllegalArgumentException e) {
        } catch (IllegalStateException e) {
        } catch (NoSuchElementException e) {
        }
    }

    private final boolean bindInternal(
            Context context,
            String componentName,
            Intent serviceIntent,
            ServiceConnection serviceConnection,
            int flags, boolean autoShutdownServices, @Nullable Executor executor) {
        // Only an explicit intent carries a component; with a null component the stopped-package
        // check is skipped entirely.
        ComponentName component = serviceIntent.getComponent();

        //If the intent references a component of a stopped application, do not attempt to bind it.
        if (component != null) {
            String packageName = component.getPackageName();
            "com.google.android.gms".equals(packageName);

            try {
                // If FLAG_STOPPED is set, binding is refused with false. A NameNotFoundException
                // for a package that is not installed is swallowed, and binding goes ahead.
                if ((PackageManagers.of(context).getApplicationInfo(packageName, 0).flags & ApplicationInfo.FLAG_STOPPED) != 0) {
                    //Application is stopped.  Return without attempting binding.
                    return false;
                }
            } catch (PackageManager.NameNotFoundException e) {
            }

        }

        //Track newly added bindings so that unbind can find the connection that was bound
        boolean isTrackable = isTrackable(serviceConnection);

        if (isTrackable) {
            // putIfAbsent keeps the first entry when the same connection is bound a second time.
            ServiceConnection conn = (ServiceConnection) this.bindings.putIfAbsent(serviceConnection, serviceConnection);
            if (conn != null && serviceConnection != conn) {
                String.format("Duplicate binding with the same ServiceConnection: %s, %s, %s.", serviceConnection, componentName, serviceIntent.getAction());
            }
        }

        boolean bound;
        // If bindService throws, the two-argument remove deletes the entry only while it still
        // maps to this connection, and the exception is then rethrown.
        try {
            bound = bindService(context, serviceIntent, serviceConnection, flags, executor);
        } catch(Throwable t) {
            if (isTrackable) {
                bindings.remove(serviceConnection, serviceConnection);
            }

            throw t;
        }

        // A false result means the platform made no binding, so no record is kept.
        if (!bound) {
            if (isTrackable) {
                //Service is not bound. No need to keep track of the ServiceConnection
                bindings.remove(serviceConnection, serviceConnection);
            }

            return false;
        }
        return true;
    }

    /**
     * Whether bindings made with the ServiceConnection are tracked for unbinding.
     */
    private static boolean isTrackable(ServiceConnection serviceConnection) {
        // Decides both whether bindInternal records the connection and whether unbind looks it up.
        return !(serviceConnection instanceof DirectServiceConnection);
    }

    private static final boolean bindService(Context context, Intent intent, ServiceConnection conn,
            int flags, @Nullable Executor executor) {
        // The executor overload of Context.bindService exists only from Android Q. On earlier
        // releases, or with a null executor, the executor is ignored.
        if (PlatformVersions.isAtLeastQ() && executor != null) {
            return context.bindService(intent, flags, executor, conn);
        }
        return context.bindService(intent, conn, flags);
    }

    public void unbind(Context context, ServiceConnection serviceConnection) {
        // A connection that is not in bindings, for example one whose bind failed, falls to the
        // else branch and is still unbound quietly.
        if (isTrackable(serviceConnection) && this.bindings.containsKey(serviceConnection)) {
            try {
                ServiceConnection boundConn = (ServiceConnection) this.bindings.get(serviceConnection);
                unbindQuietly(context, boundConn);
            } finally {
                // Runs in finally, so the record is cleared even if unbinding throws an exception
                // that unbindQuietly does not catch.
                this.bindings.remove(serviceConnection);
            }
        } else {
            unbindQuietly(context, serviceConnection);
        }
    }

    /**
     * Returns whether the platform accepted the binding; false also covers a stopped target
     * package.
     */
    public final boolean bind(Context context, String componentName, Intent intent,
            ServiceConnection serviceConnection,
            int flags, @Nullable Executor executor) {
        return bindInternal(
                context, componentName, intent, serviceConnection, flags, true, executor);
    }


}
