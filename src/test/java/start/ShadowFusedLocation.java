/*
 * Routes fused-location requests to the platform LocationManager by handing back a dynamic proxy
 * for the client, so app code asking for the current location gets the GPS provider's last known
 * location at once.
 */
package start;

import android.content.Context;
import android.location.LocationManager;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Tasks;
import java.lang.reflect.Proxy;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The device's part under Robolectric: Google Play services' fused location, which Robolectric lacks,
 * answers a current-location request with the location Robolectric's LocationManager shadow holds.
 */
@Implements(LocationServices.class)
public class ShadowFusedLocation {
    @Implementation
    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return (FusedLocationProviderClient) Proxy.newProxyInstance(FusedLocationProviderClient.class.getClassLoader(),
                new Class<?>[] {FusedLocationProviderClient.class}, (proxy, method, args) -> {
                    // Only getCurrentLocation is answered; any other call throws with the method's
                    // name, so unexpected use of the client shows up in the run.
                    if (!method.getName().equals("getCurrentLocation")) {
                        throw new UnsupportedOperationException(method.getName());
                    }
                    // The request arguments are ignored, and the completed task holds null when no
                    // GPS location has been set.
                    return Tasks.forResult(context.getSystemService(LocationManager.class).getLastKnownLocation(LocationManager.GPS_PROVIDER));
                });
    }
}
