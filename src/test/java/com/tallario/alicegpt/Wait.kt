/*
 * Both helpers poll every 10 ms and throw IllegalStateException after five seconds; waitUntil maps
 * false to null so waitFor keeps polling.
 */
package com.tallario.alicegpt

/**
 * Polls probe until it gives a value, for work that the ad SDK's parts do on background threads.
 */
fun <T : Any> waitFor(probe: () -> T?): T {
    val end = System.nanoTime() + 5_000_000_000
    while (true) {
        probe()?.let { return it }
        check(System.nanoTime() < end) { "Timed out" }
        Thread.sleep(10)
    }
}

fun waitUntil(condition: () -> Boolean) {
    waitFor { condition().takeIf { it } }
}
