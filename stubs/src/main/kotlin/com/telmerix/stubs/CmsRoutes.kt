/* Part of the STAND-IN for the casino back end: see StubServer.kt. */
package com.telmerix.stubs

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.mockwebserver.MockResponse
import okio.Buffer
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO

/**
 * The CMS (Directus): its collections from seed/cms.json as {"data": …}, a promotion's content as a
 * page, and a placeholder PNG for every asset. "{baseUrl}" in the seed becomes this server's URL.
 */
class CmsRoutes : Routes() {
    private val cms = StubState.seed("cms.json")

    private val placeholder: ByteArray by lazy {
        val image = BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB)
        image.createGraphics().apply { color = Color(0x2E, 0x7D, 0x32); fillRect(0, 0, 16, 16); dispose() }
        ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }

    init {
        get("cms/items/lobby_pages/{slug}") { call, params ->
            val page = items("lobby_pages").firstOrNull { it["slugId"].asString == params["slug"] }
                ?: throw ApiError(404, "No such page")
            data(call, page)
        }
        get("cms/items/{collection}") { call, params ->
            data(call, cms.getAsJsonArray(params["collection"]) ?: throw ApiError(404, "No such collection"))
        }
        get("cms/pages/{slugId}") { call, params ->
            val promotion = items("promotions").firstOrNull { it["slugId"].asString == params["slugId"] }
                ?: throw ApiError(404, "No such page")
            call.html("<html><body><h1>${promotion["cardTitle"].asString}</h1><p>${promotion["content"].asString}</p></body></html>")
        }
        get("cms/assets/{id}") { _, _ ->
            MockResponse().setHeader("Content-Type", "image/png").setBody(Buffer().write(placeholder))
        }
    }

    private fun items(collection: String) = cms.getAsJsonArray(collection).map { it.asJsonObject }

    private fun data(call: Call, value: JsonElement) =
        call.json(JsonParser.parseString(JsonObject().apply { add("data", value) }.toString().replace("{baseUrl}", call.baseUrl)))
}
