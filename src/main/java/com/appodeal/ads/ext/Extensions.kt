/*
 * Debug logging, and a JSONArray read into a list through unchecked casts.
 */
package com.appodeal.ads.ext

import android.util.Log
import org.json.JSONArray

fun logInternal(tag: String, message: String) {
    Log.d(tag, message)
}

@Suppress("UNCHECKED_CAST")
fun <T> JSONArray.asList(): List<T> = List(length()) { get(it) as T }
