// Stand-in for the Google Maps SDK's CameraUpdateFactory: not the real SDK; the one factory
// method ActivityMaps calls.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public class CameraUpdateFactory {

    public static CameraUpdate newCameraPosition(CameraPosition position) {
        return new CameraUpdate(position);
    }
}
