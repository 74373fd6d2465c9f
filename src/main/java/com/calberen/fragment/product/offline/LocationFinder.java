package com.calberen.fragment.product.offline;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.util.List;

/**
 * The device's location for the dealer search, from the location service. On creation it takes
 * the newest last known fix of the enabled providers; with none (or no permission to read one),
 * latitude and longitude stay 0 and requestLocationUpdate asks for a fresh fix, which later
 * finders then see as the last known one.
 */
public class LocationFinder {

    public double latitude;
    public double longitude;

    private boolean locationAvailable;
    private final LocationManager locationManager;
    private LocationListener updateListener;

    public LocationFinder(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location location = null;
        try {
            location = getLastKnownLocation();
        } catch (SecurityException e) {
            // Without the location permission there is no fix to read.
        }
        setLocation(location);
    }

    private Location getLastKnownLocation() {
        if (locationManager == null) {
            return null;
        }
        Location best = null;
        List<String> providers = locationManager.getProviders(true);
        for (String provider : providers) {
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        return best;
    }

    private void setLocation(Location location) {
        if (location != null) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            locationAvailable = true;
        }
    }

    public boolean isLocationAvailable() {
        return locationAvailable;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * Asks the network provider (else GPS) for one fresh fix, which this finder takes when it
     * arrives. Throws SecurityException without the location permission, and
     * IllegalStateException when no provider is enabled. The request stays until the fix arrives
     * or cancelLocationUpdate is called.
     */
    public void requestLocationUpdate() {
        if (locationManager == null) {
            throw new IllegalStateException("No location service");
        }
        String provider;
        if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            provider = LocationManager.NETWORK_PROVIDER;
        } else if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            provider = LocationManager.GPS_PROVIDER;
        } else {
            throw new IllegalStateException("No location provider enabled");
        }
        locationManager.requestLocationUpdates(provider, 0L, 0f, updateListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                locationManager.removeUpdates(this);
                setLocation(location);
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        }, Looper.getMainLooper());
    }

    /**
     * Drops a fresh-fix request that has not been answered yet.
     */
    public void cancelLocationUpdate() {
        if (updateListener != null) {
            locationManager.removeUpdates(updateListener);
        }
    }
}
