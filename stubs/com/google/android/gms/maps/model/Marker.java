// Stand-in for the Google Maps SDK's Marker: not the real SDK; a marker on the stand-in
// GoogleMap, keeping the position and title it was added with.
package com.google.android.gms.maps.model;

public class Marker {

    private final LatLng position;
    private final String title;

    public Marker(MarkerOptions options) {
        this.position = options.getPosition();
        this.title = options.getTitle();
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }
}
