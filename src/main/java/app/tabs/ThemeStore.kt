/*
 * Declares a contract for applying a possibly null Theme and reading the resulting colors, font,
 * corner radius and image URLs.
 */
package app.tabs

import com.caldano.gritty.repository.models.Theme

interface ThemeStore {
    fun applyTheme(theme: Theme?)
    val primaryColor: Int
    val accentColor: Int
    val buttonColor: Int
    val fontFamily: String?
    val fontUrl: String?
    val cornerRadius: Int
    val backgroundImageUrl: String?
    val logoUrl: String?
}
