/*
 * Models the home screen states as three fixed objects, a success holding achievements and a
 * location count, and a text message. Every construction logs through Logger.
 */
package app.account

import app.tracing.Logger
import com.caldano.gritty.repository.models.Achievements

sealed class HomeState {
  init {
    Logger.logInfo()
  }

  object Initial : HomeState() {
    init {
      Logger.logInfo()
    }
  }
  object Loading : HomeState() {
    init {
      Logger.logInfo()
    }
  }
  object Empty : HomeState() {
    init {
      Logger.logInfo()
    }
  }
  data class Success(
    val achievements: Achievements,
    val countLocations: Int,
  ) : HomeState() {
    init {
      Logger.logInfo()
    }
  }
  data class Message(val message: String) : HomeState() {
    init {
      Logger.logInfo()
    }
  }
}
