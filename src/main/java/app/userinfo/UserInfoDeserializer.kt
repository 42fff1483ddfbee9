/*
 * Rebuilds a UserInfo from its serialized string. A JsonParseException becomes a null result after
 * it is logged, with the raw input, to the maintainer and telemetry targets.
 */
package app.userinfo

import com.google.gson.JsonParseException
import java.util.Locale
import logging.InternalLogger
import persistence.DataDeserializer
import user.UserInfo

/**
 * A implementation of DataDeserializer for Deserializing a serialized user info.
 * @param internalLogger an instance of the InternalLogger.
 */
internal class UserInfoDeserializer(
    private val internalLogger: InternalLogger
) : DataDeserializer<String, UserInfo> {

    /**
     * Only JsonParseException is caught; any other exception from UserInfo.deserialize reaches the
     * caller.
     */
    override fun deserialize(model: String): UserInfo? {
        return try {
            UserInfo.deserialize(model)
        } catch (e: JsonParseException) {
            // The message is passed as a lambda, so the Locale.US formatting runs only when the
            // logger invokes it.
            internalLogger.log(
                InternalLogger.LogLevel.ERROR,
                listOf(InternalLogger.LogTarget.MAINTAINER, InternalLogger.LogTarget.TELEMETRY),
                { String.format(Locale.US, ERROR_DESERIALIZING_SERIALIZED_USER_INFO_OBJECT, model) },
                e
            )
            return null
        }
    }

    companion object {
        internal const val ERROR_DESERIALIZING_SERIALIZED_USER_INFO_OBJECT =
            "Error while trying to deserialize the serialized UserInfo: %s"
    }
}
