package app.tabs;

import androidx.annotation.Nullable;

import com.caldano.gritty.repository.models.Theme;

/**
 * The stored theme of the tenant. Java, so that Kotlin callers may read each getter both as a
 * property (primaryColor) and as a call (getPrimaryColor()).
 */
public interface ThemeStore {
    /**
     * Accepts a null theme.
     */
    void applyTheme(Theme theme);

    int getPrimaryColor();

    int getSecondaryColor();

    int getPrimaryForegroundColor();

    int getSecondaryForegroundColor();

    @Nullable
    String getDarkMark();

    @Nullable
    String getLightMark();

    @Nullable
    String getTabBarImage();

    @Nullable
    String getDarkLogo();
}
