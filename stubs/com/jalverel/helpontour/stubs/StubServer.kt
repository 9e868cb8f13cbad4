/*
 * Stand-in for the app's back end, which cannot be had here: an in-process okhttp MockWebServer on
 * this machine (the port the app's api_base_url and Sentry DSN name). Its dispatcher keeps state,
 * seeded from stubs/seed.json, and computes every answer from it. Started by the tests and by the
 * start command (StartApp).
 */
package com.jalverel.helpontour.stubs

import com.google.gson.Gson
import com.google.gson.JsonObject
import java.io.File
import java.net.URLDecoder
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.zip.GZIPInputStream
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest

object StubServer : Dispatcher() {
    const val PORT = 38765

    class User(val id: Int, val token: String, val isEmailVerified: Boolean)
    class Link(val url: String?, val name: String?)
    class Product(val id: Int, val available: Boolean, val claimCodeButtonText: String, val claimedCodeButtonLabel: String, val method: String)
    class Event(val id: Int, val venue: String?, val information: String?, val eventDate: String?, val address: String?, val links: List<Link>, val products: List<Product>)
    class Code(val userId: Int, val productId: Int, val value: String)
    class Comment(val id: Int, val userId: Int, val text: String, val referencedCommentId: Int?)
    class Post(val id: Int, val likable: Boolean, val comments: MutableList<Comment>)
    class Like(val id: Int, val commentId: Int, val userId: Int)
    class State(
        val pageSize: Int, val users: List<User>, val events: MutableList<Event>, val presaleCodes: MutableList<Code>,
        val posts: List<Post>, val likes: List<Like>,
    )

    /** What the server was sent, kept beside the seeded state; safe to read while it serves. */
    class Record {
        val pushTokens = ConcurrentHashMap<Int, MutableSet<String>>()
        val requests = CopyOnWriteArrayList<String>()
        val errorReports = CopyOnWriteArrayList<String>()
        @Volatile var cableConnections = 0
        @Volatile var openCables = 0
    }

    private val gson = Gson()
    private var server: MockWebServer? = null
    lateinit var state: State
        private set
    lateinit var record: Record
        private set

    /** Starts the server once per process and gives it a fresh copy of the seed data. */
    @Synchronized
    fun start(): StubServer {
        state = gson.fromJson(File("stubs/seed.json").readText(), State::class.java)
        record = Record()
        if (server == null) server = MockWebServer().apply { dispatcher = this@StubServer; start(PORT) }
        return this
    }

    private fun json(body: Any, code: Int = 200) =
        MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json").setBody(gson.toJson(body))

    private fun status(code: Int) = MockResponse().setResponseCode(code)

    @Synchronized
    override fun dispatch(request: RecordedRequest): MockResponse {
        val url = request.requestUrl!!
        val segments = url.pathSegments.filter { it.isNotEmpty() }
        val ids = segments.mapNotNull { it.toIntOrNull() }
        val route = request.method + " " + segments.joinToString("/") { if (it.toIntOrNull() != null) "#" else it }
        val user = state.users.firstOrNull { "Bearer ${it.token}" == request.getHeader("Authorization") }
        record.requests += "${request.method} ${url.encodedPath}"
        return when {
            route == "GET tour_events/#" -> event(ids[0])?.let { tourEvent(it, user) } ?: status(404)
            route == "GET tour_events/#/products" -> event(ids[0])?.let { event -> json(event.products.map(::productDTO)) } ?: status(404)
            route == "GET tour_events/#/presale_codes" -> if (user == null) status(401) else event(ids[0])?.let { event ->
                json(state.presaleCodes.filter { code -> code.userId == user.id && event.products.any { it.id == code.productId } }
                    .map { mapOf("productId" to it.productId, "value" to it.value) })
            } ?: status(404)
            route == "GET products/#/claim_code_method" -> product(ids[0])?.let { claimCodeMethod(it, url.scheme + "://" + url.host + ":" + url.port + "/") } ?: status(404)
            route == "POST products/#/presale_codes" -> claimCode(ids[0], user)
            route == "GET posts/#/comments" -> post(ids[0])?.let { commentsPage(it, url.queryParameter("page")?.toInt() ?: 1) } ?: status(404)
            route == "GET posts/#/likes" -> post(ids[0])?.let { post ->
                json(state.likes.filter { like -> like.userId == user?.id && post.comments.any { it.id == like.commentId } }
                    .map { mapOf("id" to it.id, "likableId" to it.commentId) })
            } ?: status(404)
            route == "GET posts/#/like_counters" -> post(ids[0])?.let { post ->
                json(post.comments.map { comment -> mapOf("commentId" to comment.id, "likesCounter" to state.likes.count { it.commentId == comment.id }) })
            } ?: status(404)
            route == "POST posts/#/comments" -> postComment(ids[0], user, request)
            route == "DELETE comments/#" -> state.posts.firstOrNull { post -> post.comments.removeIf { it.id == ids[0] } }?.let { status(204) } ?: status(404)
            route == "GET users/me" -> user?.let { json(mapOf("id" to it.id, "isEmailVerified" to it.isEmailVerified)) } ?: status(401)
            route == "POST push_tokens" -> user?.let {
                record.pushTokens.getOrPut(it.id) { ConcurrentHashMap.newKeySet() } += URLDecoder.decode(request.body.readUtf8().substringAfter("token="), "UTF-8")
                status(201)
            } ?: status(401)
            route.startsWith("DELETE users/#/push_tokens/") -> when {
                user?.id != ids[0] -> status(401)
                record.pushTokens[user.id]?.remove(segments.last()) == true -> status(204)
                else -> status(404)
            }
            route == "GET cable" -> cable()
            // Accepts an envelope for any project id and never reads the Sentry auth header or
            // key, so every report is kept and answered with an empty JSON object, unlike Sentry's
            // ingest endpoint, which rejects an unknown key.
            route == "POST api/#/envelope" -> {
                val body = request.body
                record.errorReports += if (request.getHeader("Content-Encoding") == "gzip") {
                    GZIPInputStream(body.inputStream()).reader().readText()
                } else body.readUtf8()
                json(JsonObject())
            }
            else -> status(404)
        }
    }

    private fun event(id: Int) = state.events.firstOrNull { it.id == id }
    private fun product(id: Int) = state.events.flatMap { it.products }.firstOrNull { it.id == id }
    private fun post(id: Int) = state.posts.firstOrNull { it.id == id }

    /** The codes list is only offered to a signed-in user. */
    private fun tourEvent(event: Event, user: User?) = json(
        mapOf(
            "id" to event.id, "venue" to event.venue, "information" to event.information, "eventDate" to event.eventDate,
            "address" to event.address, "links" to event.links, "productsWithCodesUrl" to "tour_events/${event.id}/products",
            "userPresaleCodesUrl" to user?.let { "tour_events/${event.id}/presale_codes" },
        )
    )

    private fun productDTO(product: Product) = mapOf(
        "id" to product.id, "available" to product.available, "claimCodeButtonText" to product.claimCodeButtonText,
        "claimedCodeButtonLabel" to product.claimedCodeButtonLabel, "claimCodeMethodUrl" to "products/${product.id}/claim_code_method",
    )

    private fun claimCodeMethod(product: Product, baseUrl: String) = json(
        when (product.method) {
            "api" -> mapOf("isAPI" to true, "isBrowser" to false, "url" to "products/${product.id}/presale_codes")
            "browser" -> mapOf("isAPI" to false, "isBrowser" to true, "url" to "${baseUrl}claim/${product.id}")
            else -> mapOf("isAPI" to false, "isBrowser" to false, "url" to "")
        }
    )

    /** Issues the user one code per product and records it; claiming again returns the same code. */
    private fun claimCode(productId: Int, user: User?): MockResponse {
        val product = product(productId) ?: return status(404)
        if (user == null) return status(401)
        if (!product.available) return status(422)
        val code = state.presaleCodes.firstOrNull { it.userId == user.id && it.productId == productId }
            ?: Code(user.id, productId, "HOT-$productId-%04d".format(state.presaleCodes.size + 1)).also { state.presaleCodes += it }
        return json(mapOf("productId" to code.productId, "value" to code.value))
    }

    /** A page past the last one comes back empty and marks the pagination complete. */
    private fun commentsPage(post: Post, page: Int): MockResponse {
        val comments = post.comments.drop((page - 1) * state.pageSize).take(state.pageSize)
        val hasMore = page * state.pageSize < post.comments.size
        return json(
            mapOf(
                "comments" to comments.map { mapOf("id" to it.id, "text" to it.text) },
                "nextPage" to if (hasMore) "posts/${post.id}/comments?page=${page + 1}" else null,
                "commentsPaginationComplete" to comments.isEmpty(),
                "likesLink" to if (post.likable) "posts/${post.id}/likes" else null,
                "likeCountersLink" to if (post.likable) "posts/${post.id}/like_counters" else null,
            )
        )
    }

    private fun postComment(postId: Int, user: User?, request: RecordedRequest): MockResponse {
        val post = post(postId) ?: return status(404)
        if (user == null) return status(401)
        val params = gson.fromJson(request.body.readUtf8(), JsonObject::class.java).getAsJsonObject("requestParams")
        val replyTo = params.get("referencedCommentId")?.takeUnless { it.isJsonNull }?.asInt
        if (replyTo != null && post.comments.none { it.id == replyTo }) return status(422)
        val id = (state.posts.flatMap { it.comments }.maxOfOrNull { it.id } ?: 0) + 1
        val comment = Comment(id, user.id, params.get("text").asString, replyTo).also { post.comments += it }
        return json(mapOf("id" to comment.id, "text" to comment.text), 201)
    }

    /** Accepts the cable socket, counting connections and those still open. */
    private fun cable() = MockResponse().withWebSocketUpgrade(object : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: okhttp3.Response) {
            synchronized(this@StubServer) {
                record.cableConnections++
                record.openCables++
            }
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            synchronized(this@StubServer) { record.openCables-- }
            webSocket.close(code, null)
        }
    })
}
