package app.userinfo

import persistence.DataWriter
import user.UserInfo

/**
 * An implementation of the cached user info source that stores the information in memory.
 *
 * @param dataWriter The writer to write user information
 */
internal class InMemoryUserInfoProvider(
    private val dataWriter: DataWriter<UserInfo>
) :
    CachedUserInfoProvider {

    // region CachedUserInfo

    private var userInfo: UserInfo = UserInfo()

    // endregion

    // region UserInfoSource

    override fun getUserInfo(): UserInfo {
        // Always the default UserInfo built at construction; nothing in this class replaces it.
        return userInfo
    }

    // endregion
}
