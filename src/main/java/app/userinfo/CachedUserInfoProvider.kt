package app.userinfo

/**
 * A source for user info that caches the user info.
 */
internal interface CachedUserInfoProvider : UserInfoSource
