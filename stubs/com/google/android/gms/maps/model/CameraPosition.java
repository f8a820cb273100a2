// Stand-in for the map camera position: Google Maps renders through Play services, which are not
// reached here. It holds only the camera target.
package com.google.android.gms.maps.model;

public final class CameraPosition {
    public final LatLng target;

    public CameraPosition(LatLng target) {
        this.target = target;
    }
}
