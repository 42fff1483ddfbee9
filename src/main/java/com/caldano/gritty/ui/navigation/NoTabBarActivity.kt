/*
 * Injectable activity base bound to the layout without a bottom tab bar.
 */
package com.caldano.gritty.ui.navigation

import app.navigation.CountProvider
import com.caldano.homelifestyleclub.R

abstract class NoTabBarActivity : InjectableActivity(R.layout.activity_notab_bar), CountProvider {

}
