/*
 * Opens a web socket on the shared client when connect is called and closes it on disconnect; the
 * attached listener ignores every event.
 */
package com.jalverel.helpontour.domain.websocket

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket
import okhttp3.WebSocketListener

/**
 * Holds at most one web socket to the API's cable endpoint.
 */
class ActionCableManager(
    private val okHttpClient: OkHttpClient,
    private val cableUrl: String,
) {
    private var webSocket: WebSocket? = null

    fun connect() {
        // Repeated connect calls keep the held socket, whatever its state, until disconnect sets
        // the field back to null.
        if (webSocket == null) {
            webSocket = okHttpClient.newWebSocket(Request.Builder().url(cableUrl).build(), object : WebSocketListener() {})
        }
    }

    fun disconnect() {
        webSocket?.close(NORMAL_CLOSURE, null)
        webSocket = null
    }

    private companion object {
        const val NORMAL_CLOSURE = 1000
    }
}
