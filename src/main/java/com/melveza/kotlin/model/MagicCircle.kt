/*
 * Models a circle with random position, radius, speed and translucent color inside a maxX by maxY
 * area. It moves either by its own velocity, bouncing at the edges, or by an outside direction
 * scaled by its speed.
 */
package com.melveza.kotlin.model

import com.melveza.kotlin.App
import java.util.Random

data class MagicCircle(val maxX: Int, val maxY: Int){
    var cx = random(0..maxX).toFloat()
    var cy = random(0..maxY).toFloat()
    val rad = random(0..maxX/5).toFloat()
    /**
     * Speed is 0 to 15; dx and dy start equal, so the circle first moves diagonally, and with 0 it
     * stays still.
     */
    var delta =  random(0..15)

    var dx = delta
    var dy = delta // direction

    // ARGB: a random palette color with a random alpha in the top byte
    val color = App.colors[random(0..App.colors.size - 1)].let { rgb ->
        val alpha = random(0..255)
        require(alpha in 0..255)
        // For example, alpha 128 with palette color 0xFF3366 gives 0x80FF3366.
        rgb and 0x00FFFFFF or (alpha shl 24)
    }

    /**
     * Both ends are inclusive: for 0..15, nextInt(16) returns 0 to 15. A range whose last is below
     * first, such as a negative maxX, gives a bound of zero or less and throws.
     */
    fun random(intRange: IntRange) = intRange.first + Random().nextInt(intRange.last + 1 - intRange.first)

    fun move() {
        // When x is outside, only dx flips this step; y is checked only when x is inside. toInt
        // truncates toward zero, so -0.5 still counts as inside.
        if (cx.toInt() in (0..maxX)) {
            if (cy.toInt() < 0 || maxY < cy.toInt()) {
                dy = -dy
            }
        } else {
            dx = -dx
        }

        cx += dx
        cy += dy
    }

    fun move(dx: Int, dy: Int) {

        // An out-of-range coordinate is clamped to the edge the step moves away from: x uses minus
        // dx, so cx = -3, dx = -1, delta = 5 becomes 0 and then 5.
        if (cx.toInt() in (0..maxX)) {
            if (cy.toInt() < 0 || maxY < cy.toInt()) {
                if (dy > 0)
                    cy = 0.0f
                else
                    cy = maxY.toFloat()
            }
        } else {
            if (dx < 0)
                cx = 0.0f
            else
                cx = maxX.toFloat()
        }

        cx -= dx * delta
        cy += dy * delta

    }



}
