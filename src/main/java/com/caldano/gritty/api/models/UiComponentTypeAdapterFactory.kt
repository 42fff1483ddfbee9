/*
 * Teaches Gson to read and write UiComponent values as JSON objects tagged by a "type" string.
 * create returns an adapter only when UiComponent itself is requested. read parses the object,
 * branches on the tag and decodes the variant's fields through the same Gson instance. write emits
 * the tag followed by the variant's fields. Nested lists of components go back through Gson, which
 * routes each element to this adapter again.
 */
package com.caldano.gritty.api.models

import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import java.io.IOException

class UiComponentTypeAdapterFactory : TypeAdapterFactory {

    override fun <T> create(
        gson: Gson,
        type: TypeToken<T>
    ): TypeAdapter<T>? {
        // Returning null makes Gson try its other factories; the match is on the exact raw type,
        // so asking for UiComponent.TextComponent directly does not reach this adapter.
        if (type.rawType != UiComponent::class.java) {
            return null
        }

        // The cast to TypeAdapter<T> holds because the check above fixes T as UiComponent.
        return object : TypeAdapter<UiComponent>() {
            override fun read(
                input: JsonReader
            ): UiComponent {
                // The whole object is parsed into a tree first, so the "type" field can appear
                // anywhere among the keys.
                val jsonObject = JsonParser.parseReader(input).asJsonObject
                // A missing "type" field makes this throw rather than falling back to
                // UnknownComponent.
                val type = jsonObject.get("type").asString
                when (type) {
                    "TEXT" -> {
                        // Gson returns null for an absent field, which the nullable content
                        // accepts.
                        val content = gson.fromJson(jsonObject.get("content"), Content::class.java)
                        return UiComponent.TextComponent(content)
                    }
                    "RICH_TEXT" -> {
                        val content = gson.fromJson(jsonObject.get("content"), Content::class.java)
                        return UiComponent.RichTextComponent(content)
                    }
                    "ICON" -> {
                        val content = gson.fromJson(jsonObject.get("content"), Content::class.java)
                        return UiComponent.IconComponent(content)
                    }
                    "BUTTON" -> {
                        val content = gson.fromJson(jsonObject.get("content"), Content::class.java)
                        // Content and action are decoded independently, so either may be null
                        // while the other is set.
                        val action = gson.fromJson(jsonObject.get("action"), Action::class.java)
                        return UiComponent.ButtonComponent(content, action)
                    }
                    "ROW" -> {
                        // Each list element passes back through this adapter, so rows can nest to
                        // any depth, e.g. a ROW inside a ROW.
                        val components = gson.fromJson<List<UiComponent>>(
                            jsonObject.get("components"),
                            object : TypeToken<List<UiComponent>>() {}.type
                        )
                        return UiComponent.RowComponents(components)
                    }
                    "PROGRESS_BAR" -> {
                        val progressBar =
                            gson.fromJson(jsonObject.get("progressBar"), ProgressBar::class.java)
                        return UiComponent.ProgressBarComponent(progressBar)
                    }
                    "BADGES" -> {
                        val badges = gson.fromJson<List<Badges>>(
                            jsonObject.get("badges"),
                            object : TypeToken<List<Badges>>() {}.type
                        )
                        return UiComponent.BadgesComponent(badges)
                    }
                    "UNKNOWN" -> {
                        // Unlike the other branches, the message field here is required, and its
                        // absence throws.
                        val message = jsonObject.get("message").asString
                        return UiComponent.UnknownComponent(message)
                    }
                    else -> return UiComponent.UnknownComponent("Unrecognized type: $type")
                }
            }

            @Throws(IOException::class)
            override fun write(
                out: JsonWriter,
                value: UiComponent?
            ) {
                // A null component is written as JSON null rather than as an empty object.
                if (value == null) {
                    out.nullValue()
                    return
                }
                out.beginObject()
                // Each variant here pairs with a read branch using the same tag and field names,
                // so written output reads back into the same variant.
                when (value) {
                    is UiComponent.TextComponent -> {
                        out.name("type").value("TEXT")
                        out.name("content")
                        gson.toJson(value.content, Content::class.java, out)
                    }
                    is UiComponent.ButtonComponent -> {
                        out.name("type").value("BUTTON")
                        out.name("content")
                        gson.toJson(value.content, Content::class.java, out)
                        out.name("action")
                        gson.toJson(value.action, Action::class.java, out)
                    }
                    is UiComponent.RowComponents -> {
                        out.name("type").value("ROW")
                        out.name("components")
                        // The list type token lets Gson serialize each element through this
                        // adapter again.
                        gson.toJson(
                            value.components,
                            object : TypeToken<List<UiComponent>>() {}.type,
                            out
                        )
                    }
                    is UiComponent.ProgressBarComponent -> {
                        out.name("type").value("PROGRESS_BAR")
                        out.name("progressBar")
                        gson.toJson(value.progressBar, ProgressBar::class.java, out)
                    }
                    is UiComponent.BadgesComponent -> {
                        out.name("type").value("BADGES")
                        out.name("badges")
                        gson.toJson(
                            value.badges,
                            object : TypeToken<List<Badges>>() {}.type,
                            out
                        )
                    }
                    is UiComponent.IconComponent -> {
                        out.name("type").value("ICON")
                        out.name("content")
                        gson.toJson(value.content, Content::class.java, out)
                    }
                    is UiComponent.RichTextComponent -> {
                        out.name("type").value("RICH_TEXT")
                        out.name("content")
                        gson.toJson(value.content, Content::class.java, out)
                    }
                    is UiComponent.UnknownComponent -> {
                        out.name("type").value("UNKNOWN")
                        out.name("message").value(value.message)
                    }
                }
                out.endObject()
            }
        } as TypeAdapter<T>
    }
}
