// Stand-in for a map camera move: Google Maps renders through Play services, which are not
// reached here. It only carries the new camera target.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {
    final LatLng target;

    CameraUpdate(LatLng target) {
        this.target = target;
    }
}
