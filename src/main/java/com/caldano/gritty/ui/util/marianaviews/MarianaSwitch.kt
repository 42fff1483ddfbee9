/*
 * Switch with fixed thumb and track tints set once at construction; checking changes only the
 * track color, while the thumb stays space_gray either way.
 */
package com.caldano.gritty.ui.util.marianaviews

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import app.tracing.Logger
import com.caldano.homelifestyleclub.R

class MarianaSwitch @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = R.attr.switchStyle
) : SwitchCompat(context, attrs, defStyle) {

    init {
        Logger.logCreate()

        // Colors in thumb and track are matched to these rows by index, so index 0 is the
        // unchecked color and index 1 the checked one: thin_gray then mt_green for the track.
        val states = arrayOf(
            intArrayOf(-android.R.attr.state_checked), // unchecked
            intArrayOf(android.R.attr.state_checked)   // checked
        )
        val thumb = intArrayOf(
            ContextCompat.getColor(context, R.color.space_gray),
            ContextCompat.getColor(context, R.color.space_gray)
        )
        val track = intArrayOf(
            ContextCompat.getColor(context, R.color.thin_gray),
            ContextCompat.getColor(context, R.color.mt_green)
        )

        val colorSetThumb = ColorStateList(states, thumb)
        val colorSetTrack = ColorStateList(states, track)

        thumbTintList = colorSetThumb
        trackTintList = colorSetTrack
    }
}
