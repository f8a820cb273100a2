// Stand-in for the maps ready callback: Google Maps renders through Play services, which are not
// reached here.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
