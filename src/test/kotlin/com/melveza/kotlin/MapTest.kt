/*
 * Opens the map screen through the drawer's map menu item. Once the map is ready, it checks that
 * the map shows exactly one marker and centres its camera on the same point.
 */
package com.melveza.kotlin

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.melveza.kotlin.view.MapActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class MapTest {

    @Test
    fun mapMenuShowsTheSydneyMarkerAndMovesTheCameraThere() {
        val drawer = Robolectric.buildActivity(NavigationDrawerActivity::class.java).setup().get()
        shadowOf(drawer).clickMenuItem(R.id.action_map)
        val map = Robolectric.buildActivity(MapActivity::class.java, shadowOf(drawer).nextStartedActivity).setup().get()
        ShadowLooper.idleMainLooper()
        var googleMap: GoogleMap? = null
        (map.supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync { googleMap = it }
        ShadowLooper.idleMainLooper()

        // Latitude -34, longitude 151: both the marker and the camera target must sit there.
        val sydney = LatLng(-34.0, 151.0)
        val marker = googleMap!!.markers.single()
        assertEquals("Marker in Sydney", marker.title)
        assertEquals(sydney, marker.position)
        assertEquals(sydney, googleMap!!.cameraPosition.target)
    }
}
