// Stand-in for the shop's server, on loopback only: GET customers/{id} from customers.json beside
// this file, and POST login as a plain sign-in that sends no SMS.
// Run: ShopServerKt [port], 8080 when none is given.
package shop

import com.fasterxml.jackson.databind.ObjectMapper
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress

class ShopServer(port: Int) {

    private val mapper = ObjectMapper()
    private val customers = mapper.readTree(File("stubs/shop/customers.json"))
    val server: HttpServer = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    val served = mutableListOf<String>()

    init {
        server.createContext("/customers/") { exchange ->
            val id = exchange.requestURI.path.substringAfterLast('/')
            val customer = customers.find { it["id"].asText() == id }
            if (customer == null) send(exchange, 404, mapOf("message" to "No customer $id"))
            else send(exchange, 200, mapOf("customer" to customer))
        }
        server.createContext("/login") { exchange ->
            val mobile = mapper.readTree(exchange.requestBody)?.get("mobile")?.asText().orEmpty()
            if (!mobile.matches(Regex("\\d+"))) send(exchange, 400, mapOf("message" to "A mobile number is needed"))
            else send(exchange, 200, mapOf("data" to mapOf(
                "mobile" to mobile, "showReferer" to customers.none { it["mobile"]?.asText() == mobile })))
        }
        server.start()
    }

    private fun send(exchange: HttpExchange, status: Int, body: Any) {
        val bytes = mapper.writeValueAsBytes(body)
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
        val line = "${exchange.requestMethod} ${exchange.requestURI} $status"
        synchronized(served) { served.add(line) }
        println(line)
    }
}

fun main(args: Array<String>) {
    val port = ShopServer(args.getOrNull(0)?.toInt() ?: 8080).server.address.port
    println("Shop on http://127.0.0.1:$port/")
}
