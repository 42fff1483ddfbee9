/*
 * Renders the captured ApiState of Completion into text with its toString on each invoke.
 */
package app.checkout

import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.Completion

class OnEachBuyProductStateLog(private val buyProductState: ApiState<Completion>) :
    Function0<String> by { "onEach: buyProductState=$buyProductState" }
