/*
 * Supplies the survey delay in seconds and a confetti configuration whose emitter runs for that
 * same delay.
 */
package app.ui

import app.tracing.Logger
import com.caldano.gritty.GrittyApplication
import nl.dionsegijn.konfetti.core.Party
import nl.dionsegijn.konfetti.core.Position
import nl.dionsegijn.konfetti.core.emitter.Emitter
import nl.dionsegijn.konfetti.core.models.Size
import java.util.concurrent.TimeUnit

fun getSurveyDelay(): Long {
    Logger.staticLogEnter()
    // Under Espresso the delay drops to five seconds so tests do not wait.
    if (GrittyApplication.isEspressoPresent()) {
        return 5
    }
    // Fifteen minutes in seconds, 900, to match the TimeUnit.SECONDS used by the emitter.
    return 60*15
}

fun createChartStyle(): Party {
    Logger.staticLogEnter()
    val delay = getSurveyDelay()

    val newScheme = Size.run {
        listOf(
            SMALL,
            MEDIUM,
            SMALL
        )
    }

    // Particles scatter in all directions, from rest up to speed 15, and slow by damping 0.95.
    // They come from a full-width band between 10% and 20% of the height, at most 100 over the
    // delay.
    return Party(
        angle = 90, spread = 360,
        speed = 0f,
        maxSpeed = 15f,

        damping = 0.95f,

        size = newScheme,

        colors = listOf(
            0xF7F14A, 0xFFFFFF,
            0xFCE18A, 0xFFFFFF,
            0xFF726D, 0xFFFFFF,
            0xF4306D, 0xFFFFFF,
            0xB48DEF, 0xFFFFFF,
        ),
        emitter = Emitter(delay, TimeUnit.SECONDS).max(100),
        position = Position.Relative(0.0,0.1).between(Position.Relative(1.0,0.2)),
    )
}
