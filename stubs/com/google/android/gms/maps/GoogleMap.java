// Stand-in for the Google Maps SDK's GoogleMap: not the real SDK; nothing is drawn. It keeps the
// markers it is given (getMarkers() lets tests see them) and the camera it is moved to; an
// animation ends at once. Only what ActivityMaps calls, plus getters.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GoogleMap {

    /** The callers only pass null; no member of it is called. */
    public interface CancelableCallback {
    }

    private final List<Marker> markers = new ArrayList<>();
    private CameraPosition camera = CameraPosition.builder().build();

    GoogleMap() {
    }

    public void clear() {
        markers.clear();
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        camera = update.getPosition();
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public List<Marker> getMarkers() {
        return Collections.unmodifiableList(new ArrayList<>(markers));
    }
}
