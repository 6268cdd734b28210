package com.syvetor.store.wooarefmobileshop

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import shop.ShopServer
import java.time.Duration

/** The stub shop on loopback, started once; the app's shop.url setting points at it. */
val testShop: ShopServer by lazy {
    // Port 0 picks a free port. The property is set before App reads it.
    ShopServer(0).also { System.setProperty("shop.url", "http://127.0.0.1:${it.server.address.port}/") }
}

/** Runs the main looper, where network results arrive, until the condition holds. */
fun waitFor(condition: () -> Boolean) {
    // Gives up after 10 seconds. Each round idles 50 ms of looper time, so delayed posts also run.
    val end = System.currentTimeMillis() + 10_000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(10)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    }
}
