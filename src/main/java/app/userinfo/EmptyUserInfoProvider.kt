package app.userinfo

import user.UserInfo

/**
 * An implementation of an empty cached user info provider.
 */
internal class EmptyUserInfoProvider : CachedUserInfoProvider {

    /**
     * Each call returns a new, default UserInfo; nothing is cached or shared.
     */
    override fun getUserInfo(): UserInfo {
        return UserInfo()
    }
}
