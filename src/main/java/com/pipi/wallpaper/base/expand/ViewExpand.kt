/*
 * Adds setOnSafeClickListener to View. The last accepted tap time lives in the closure, so each
 * listener keeps its own.
 */
package com.pipi.wallpaper.base.expand

import android.os.SystemClock
import android.view.View

private const val SAFE_CLICK_INTERVAL = 500L

/** A click listener that drops taps coming within [SAFE_CLICK_INTERVAL] ms of the last one it took. */
fun View.setOnSafeClickListener(onClick: (View) -> Unit) {
    // Starting at -500 lets the first tap through even early after boot. At now = 100, 100 -
    // (-500) = 600, which is at least 500.
    var lastClick = -SAFE_CLICK_INTERVAL
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClick >= SAFE_CLICK_INTERVAL) {
            lastClick = now
            onClick(it)
        }
    }
}
