package app.userinfo

import serialization.Serializer
import user.UserInfo

/**
 * A implementation of the Serializer for serializing UserInfo.
 */
internal class UserInfoSerializer : Serializer<UserInfo> {
    override fun serialize(model: UserInfo): String {
        // Produces the compact JSON text of the object that toJson returns.
        return model.toJson().asJsonObject.toString()
    }
}
