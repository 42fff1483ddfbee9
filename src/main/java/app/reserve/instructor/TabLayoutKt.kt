/*
 * Links a TabLayout to a ViewPager2 and labels each tab with the string at the same position in
 * tabs.
 */
package app.reserve.instructor

import androidx.viewpager2.widget.ViewPager2
import app.tracing.Logger
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

fun TabLayout.attach(viewPager: ViewPager2, tabs: ArrayList<String>) {
    Logger.logProvide()
    TabLayoutMediator(this, viewPager) { tab, position ->
        tab.text = tabs[position]
    }.attach()
}
