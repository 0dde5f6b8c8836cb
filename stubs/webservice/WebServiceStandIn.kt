// Stand-in for the ferry web service: a small HTTP server on this machine that answers the app's
// base data and booking calls from the JSON files in stubs/webservice/data.
package stubs

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.util.concurrent.Executors

object WebServiceStandIn {
    private const val BASEDATA = "/secure/ws/basedata.asmx/"
    private val dataDir = File("stubs/webservice/data")
    private val gson = Gson()

    /**
     * Starts the server once per JVM (the flag is a system property, since each Robolectric sandbox
     * loads its own copy of this object). It is started from a daemon thread, so its threads are too.
     */
    fun start() = synchronized(System.getProperties()) {
        if (System.getProperty("webservice.standin") != null) return@synchronized
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 8089), 0)
        server.executor = Executors.newCachedThreadPool { Thread(it).apply { isDaemon = true } }
        server.createContext("/") { exchange -> exchange.use { answer(it) } }
        Thread { server.start() }.apply { isDaemon = true; start(); join() }
        System.setProperty("webservice.standin", "started")
    }

    private fun answer(exchange: HttpExchange) {
        val method = exchange.requestMethod
        val baseData by lazy { read("basedata.json").asJsonObject }
        when (exchange.requestURI.path) {
            BASEDATA + "GetBasedata" -> when (method) {
                "HEAD" -> exchange.sendResponseHeaders(200, -1)
                "POST" -> send(exchange, 200, wrap(baseData))
                else -> send(exchange, 405, error("Method not allowed"))
            }
            BASEDATA + "GetPortInfo" -> sendPost(exchange) { wrap(baseData["port"]) }
            BASEDATA + "GetCountryInfo" -> sendPost(exchange) { wrap(baseData["country"]) }
            "/secure/ws/port.asmx/GetNearestPorts" -> sendPost(exchange) { wrap(baseData["port"]) }
            "/secure/ws/booking.asmx/GetBookingById" -> if (method != "GET") {
                send(exchange, 405, error("Method not allowed"))
            } else {
                val id = exchange.requestURI.query.orEmpty().split("&")
                    .firstOrNull { it.startsWith("bookingId=") }?.substringAfter("=")?.toLongOrNull()
                val booking = read("bookings.json").asJsonArray
                    .firstOrNull { id != null && it.asJsonObject["id"].asLong == id }
                if (booking == null) send(exchange, 404, error("Booking not found"))
                else send(exchange, 200, wrap(booking))
            }
            else -> send(exchange, 404, error("Not found"))
        }
    }

    private fun sendPost(exchange: HttpExchange, body: () -> JsonElement) =
        if (exchange.requestMethod == "POST") send(exchange, 200, body())
        else send(exchange, 405, error("Method not allowed"))

    private fun read(name: String): JsonElement =
        File(dataDir, name).reader().use { gson.fromJson(it, JsonElement::class.java) }

    private fun wrap(value: JsonElement) = JsonObject().apply { add("d", value) }

    private fun error(message: String) = JsonObject().apply { addProperty("Message", message) }

    private fun send(exchange: HttpExchange, status: Int, body: JsonElement) {
        val bytes = gson.toJson(body).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }
}
