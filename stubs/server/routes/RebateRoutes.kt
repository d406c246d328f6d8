/*
 * Stand-in for the app's backend (part of stubs/server): the rebate form (the gateway's rebate
 * service): a one-page PDF filled in with the guest's name, address and email, each form counted
 * by the email it was made for.
 */
package stubs.server.routes

import stubs.server.Area
import stubs.server.Backend
import stubs.server.Reply
import stubs.server.Router
import java.util.concurrent.ConcurrentHashMap

/** How many rebate forms were made for each email. */
class RebateForms {
    val byEmail: MutableMap<String, Int> = ConcurrentHashMap()
}

object RebateRoutes : Area {
    override fun register(router: Router, backend: Backend) {
        router.get("/rebate-service/v1/rebate-form") { call ->
            val name = "${call.require("firstName")} ${call.require("lastName")}"
            val street = listOf(call.require("addressLine1"), call.param("addressLine2").orEmpty()).filter { it.isNotBlank() }.joinToString(", ")
            val town = "${call.require("city")}, ${call.require("state")} ${call.require("zipCode")}"
            val email = call.require("email")
            backend.state { RebateForms() }.byEmail.merge(email, 1, Int::plus)
            Reply(200, pdf(listOf("Rebate Form", name, street, town, email)), "application/pdf")
        }
    }

    /** A one-page PDF showing [lines] in Helvetica, ASCII only. */
    fun pdf(lines: List<String>): String {
        val text = lines.mapIndexed { i, line ->
            val safe = line.map { if (it.code in 32..126) it else '?' }.joinToString("")
                .replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")
            "BT /F1 14 Tf 72 ${720 - 24 * i} Td ($safe) Tj ET"
        }.joinToString("\n")
        val objects = listOf(
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
            "<< /Length ${text.length} >>\nstream\n$text\nendstream",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
        )
        val out = StringBuilder("%PDF-1.4\n")
        val offsets = objects.mapIndexed { i, body ->
            out.length.also { out.append("${i + 1} 0 obj\n$body\nendobj\n") }
        }
        val xref = out.length
        out.append("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
        offsets.forEach { out.append("%010d 00000 n \n".format(it)) }
        out.append("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
        return out.toString()
    }
}
