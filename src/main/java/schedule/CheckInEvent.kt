/*
 * Models check-in events as a sealed hierarchy, so a `when` over CheckInEvent can cover every case
 * without an else branch. Cases that carry data are plain classes whose hand-written equals,
 * hashCode and toString compare and print their constructor values as a data class would. Cases
 * with no data are singleton objects compared by identity. Building any case runs the base init
 * before the subclass init, so Logger.traceInit is called twice per instance.
 */
package schedule

import app.tracing.Logger
import app.ui.CheckInResult
import com.caldano.gritty.repository.models.Reservation
import com.caldano.gritty.repository.models.ScheduledClass
import ui.locationselect.DialogMessage

sealed class CheckInEvent {
  init {
    Logger.traceInit()
  }
  
  class ShowFirstTimeCheckIn(val dialogMessage: DialogMessage) : CheckInEvent() {
    init {
      Logger.traceInit()
    }
    
    /**
     * Two instances are equal when their dialogMessage values are equal, whatever their identity;
     * the same rule holds for ShowUnsignedWaiverPrompt.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ShowFirstTimeCheckIn) return false
      
      if (dialogMessage != other.dialogMessage) return false
      
      return true
    }
    
    override fun hashCode(): Int {
      return dialogMessage.hashCode()
    }
    
    override fun toString(): String {
      return "ShowFirstTimeCheckIn(dialogMessage=$dialogMessage)"
    }
  }
  
  class ShowUnsignedWaiverPrompt(val dialogMessage: DialogMessage) : CheckInEvent() {
    init {
      Logger.traceInit()
    }
    
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ShowUnsignedWaiverPrompt) return false
      
      if (dialogMessage != other.dialogMessage) return false
      
      return true
    }
    
    override fun hashCode(): Int {
      return dialogMessage.hashCode()
    }
    
    override fun toString(): String {
      return "ShowUnsignedWaiverPrompt(dialogMessage=$dialogMessage)"
    }
  }
  /**
   * Carries a reservation list and a showLoading flag; equality needs both to match, with the
   * lists compared element by element through List.equals.
   */
  class Success(
    val reservationList: List<Reservation>,
    val showLoading: Boolean
  ) : CheckInEvent() {
    init {
      Logger.traceInit()
    }
    
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Success) return false
      
      if (reservationList != other.reservationList) return false
      if (showLoading != other.showLoading) return false
      
      return true
    }
    
    override fun hashCode(): Int {
      var result = reservationList.hashCode()
      // Folds the flag in as 1 or 0, e.g. a list hash of 10 with showLoading true gives 31 * 10 +
      // 1 = 311.
      result = 31 * result + (if (showLoading) 1 else 0)
      return result
    }
    
    override fun toString(): String {
      return "Success(reservationList=$reservationList, showLoading=$showLoading)"
    }
  }
  
  /**
   * The message is private, so outside code can read it only through toString, which prints it as
   * Error(message=...).
   */
  class Error(private val message: String) : CheckInEvent() {
    init {
      Logger.traceInit()
    }
    
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Error) return false
      
      if (message != other.message) return false
      
      return true
    }
    
    override fun hashCode(): Int {
      return message.hashCode()
    }
    
    override fun toString(): String {
      return "Error(message=$message)"
    }
  }
  
  /**
   * Cancel and the other cases with no data are singletons, so every use refers to one instance
   * and equality is by identity.
   */
  object Cancel : CheckInEvent() {
    init {
      Logger.traceInit()
    }
  }
  
  object Retry : CheckInEvent() {
    init {
      Logger.traceInit()
    }
  }
  
  class AttemptCheckIn(
    val reservationId: String,
    val scheduledClass: ScheduledClass?
  ) : CheckInEvent() {
    init {
      Logger.traceInit()
    }
    
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is AttemptCheckIn) return false
      
      if (reservationId != other.reservationId) return false
      if (scheduledClass != other.scheduledClass) return false
      
      return true
    }
    
    override fun hashCode(): Int {
      var result = reservationId.hashCode()
      // A null scheduledClass adds 0, so a reservationId hash of 5 with no class gives 155; equals
      // counts two nulls as a match.
      result = 31 * result + (scheduledClass?.hashCode() ?: 0)
      return result
    }
    
    override fun toString(): String {
      return "AttemptCheckIn(reservationId=$reservationId, scheduledClass=$scheduledClass)"
    }
  }
  
  object Completed : CheckInEvent() {
    init {
      Logger.traceInit()
    }
  }
  
  /**
   * Unlike Error, the message here is public, so consumers can read it directly.
   */
  class Message(val message: String) : CheckInEvent() {
    init {
      Logger.traceInit()
    }
    
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Message) return false
      
      if (message != other.message) return false
      
      return true
    }
    
    override fun hashCode(): Int {
      return message.hashCode()
    }
    
    override fun toString(): String {
      return "Message(message=$message)"
    }
  }
  
  object Refresh : CheckInEvent() {
    init {
      Logger.traceInit()
    }
  }
  
  /**
   * Wraps a CheckInResult in the field geoCheckInEvent; equality and hashing depend only on that
   * result.
   */
  class LaunchGeoCheckIn(val geoCheckInEvent: CheckInResult): CheckInEvent() {
    init {
      Logger.traceInit()
    }
    
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is LaunchGeoCheckIn) return false
      
      if (geoCheckInEvent != other.geoCheckInEvent) return false
      
      return true
    }
    
    override fun hashCode(): Int {
      return geoCheckInEvent.hashCode()
    }
    
    override fun toString(): String {
      return "LaunchGeoCheckIn(geoCheckInEvent=$geoCheckInEvent)"
    }
  }
  
  object Loading : CheckInEvent() {
    init {
      Logger.traceInit()
    }
  }
  
  object Dismiss : CheckInEvent() {
    init {
      Logger.traceInit()
    }
  }
}
