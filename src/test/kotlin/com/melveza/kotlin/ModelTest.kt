/*
 * Runs Robolectric unit tests on model-level pieces: a randomly placed moving circle, a preference
 * delegate, two collection-to-array helpers and a versioned parcelable. The circle test first
 * checks the random start values across 40 instances, then sets fields by hand and compares exact
 * positions after each move. The preference test runs one shared helper twice, once with an
 * application context and once with a fragment. That way both ways of reaching the preferences go
 * through the same five value types.
 */
package com.melveza.kotlin

import android.os.Parcel
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.media2.SessionCommandGroup2
import androidx.versionedparcelable.ParcelImpl
import androidx.versionedparcelable.ParcelUtils
import app.prefs.PreferenceProperty
import com.melveza.kotlin.model.MagicCircle
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ModelTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun magicCircleStaysInBoundsAndBounces() {
        val circles = List(40) { MagicCircle(100, 200) }
        // Only the low 24 RGB bits are compared, because each circle's alpha byte differs from the
        // palette entry.
        val rgb = App.colors.map { it and 0xFFFFFF }
        circles.forEach {
            // Each circle must start inside the 100 by 200 area it was built with, with a radius
            // no larger than 20.
            assertTrue(it.cx in 0f..100f && it.cy in 0f..200f && it.rad in 0f..20f)
            assertTrue((it.color and 0xFFFFFF) in rgb)
        }
        // Shifting right by 24 leaves only the alpha byte; at least two distinct values among 40
        // circles shows the alpha is randomised.
        assertTrue(circles.map { it.color ushr 24 }.toSet().size > 1)

        // Starting at x 101, past the width of 100, with dx 4, one move gives x 97 and dx -4,
        // while y simply goes from 50 to 54.
        val c = circles[0].apply { cx = 101f; cy = 50f; dx = 4; dy = 4 }
        c.move()
        assertEquals(listOf(97f, 54f, -4, 4), listOf(c.cx, c.cy, c.dx, c.dy))
        // With y at -1 and dy -4, the move flips dy to 4 and lands y at 3; x keeps falling by 4,
        // from 97 to 93.
        c.apply { cy = -1f; dy = -4 }
        c.move()
        assertEquals(listOf(93f, 3f, -4, 4), listOf(c.cx, c.cy, c.dx, c.dy))

        // Expected results with delta 3: from (-5, 250) moving (-1, 1) ends at (3, 253), then from
        // (50, 253) moving (1, 1) ends at (47, 3).
        c.apply { delta = 3; cx = -5f; cy = 250f }
        c.move(-1, 1)
        assertEquals(listOf(3f, 253f), listOf(c.cx, c.cy))
        c.cx = 50f
        c.move(1, 1)
        assertEquals(listOf(47f, 3f), listOf(c.cx, c.cy))
        c.cy = 201f
        c.move(1, -1)
        assertEquals(listOf(44f, 197f), listOf(c.cx, c.cy))
    }

    /**
     * Each pair is a default and a stored value of one type; the key is built from the default,
     * for example "key0.5" for the float.
     */
    private fun storesEachType(make: (String, Any) -> PreferenceProperty<Any>) {
        listOf(0L to 7L, "a" to "b", 1 to 2, false to true, 0.5f to 1.5f).forEach { (default, value) ->
            var p by make("key$default", default)
            assertEquals(default, p)
            p = value
            val again by make("key$default", default)
            assertEquals(value, again)
        }
    }

    @Test
    fun preferencePropertyReadsAndStoresFiveTypes() {
        // The "c" and "f" key prefixes keep this pass and the fragment pass apart. Without them,
        // the fragment pass's first read could return a value stored here.
        storesEachType { key, default -> PreferenceProperty(app, "c$key", default) }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = Fragment()
        // commitNow adds the fragment to a live activity right away, before its delegate is read.
        activity.supportFragmentManager.beginTransaction().add(fragment, "f").commitNow()
        storesEachType { key, default -> PreferenceProperty<Any>(null, "f$key", default).apply { this.fragment = fragment } }

        // Double is outside the five tested types, and both reading and writing it are expected to
        // throw.
        var double by PreferenceProperty<Any>(app, "d", 1.0)
        assertThrows(IllegalArgumentException::class.java) { double }
        assertThrows(IllegalArgumentException::class.java) { double = 2.0 }
    }

    @Test
    fun collectionArraysFollowTheIteratorCount() {
        // Builds a collection whose declared size disagrees with what its iterator yields, with a
        // larger size in one case and a smaller one in the other.
        fun counted(size: Int, vararg items: Any?) = object : AbstractCollection<Any?>() {
            override val size = size
            override fun iterator() = items.iterator()
        }
        assertArrayEquals(arrayOf(1, 2, 3), f.k.c.a(listOf(1, 2, 3)))
        assertSame(f.k.c.a, f.k.c.a(emptyList<Any>()))
        assertArrayEquals(arrayOf(1, 2, 3, 4, 5), f.k.c.a(counted(2, 1, 2, 3, 4, 5)))
        assertArrayEquals(arrayOf(1, 2), f.k.c.a(counted(5, 1, 2)))

        val given = arrayOf<Any?>(9, 9, 9, 9)
        assertSame(given, f.k.c.b(listOf(1, 2), given))
        assertArrayEquals(arrayOf(1, 2, null, 9), given)
        f.k.c.b(emptyList<Any>(), given)
        assertArrayEquals(arrayOf(null, 2, null, 9), given)
        assertArrayEquals(arrayOf(1, 2, 3, 4, 5, 6), f.k.c.b(counted(3, 1, 2, 3, 4, 5, 6), arrayOfNulls(1)))
    }

    @Test
    fun sessionCommandGroupRoundTripsThroughAParcel() {
        // mCommands is set directly, so the round trip carries exactly these two names.
        val group = SessionCommandGroup2().apply { mCommands = mutableListOf("play", "pause") }
        val parcel = Parcel.obtain()
        ParcelUtils.toParcelable(group).writeToParcel(parcel, 0)
        // Rewinding to position 0 is needed before reading; otherwise the read would start after
        // the written data.
        parcel.setDataPosition(0)
        val back = ParcelUtils.fromParcelable<SessionCommandGroup2>(ParcelImpl.CREATOR.createFromParcel(parcel))
        assertEquals(listOf("play", "pause"), back.mCommands)
        parcel.recycle()
    }
}
