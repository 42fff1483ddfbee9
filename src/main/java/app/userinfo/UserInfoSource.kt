package app.userinfo

import user.UserInfo

/**
 * The source for the cached user info.
 */
internal interface UserInfoSource {

    /**
     * Provides the cached user info.
     *
     * @return the cached user info.
     */
    fun getUserInfo(): UserInfo
}
