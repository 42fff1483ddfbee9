/*
 * Defines the schedule view's events: a components update that carries the rows and a selection
 * count, or an idle singleton; ComponentsUpdated compares both values as a data class would.
 */
package schedule

import app.tracing.Logger
import app.adapter.Component

sealed class ScheduleViewEvent {
  init {
    Logger.traceInit()
  }

  class ComponentsUpdated(
    val components: List<Component>,
    val selectionCount: Int
  ) : ScheduleViewEvent() {
    init {
      Logger.traceInit()
    }
    
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ComponentsUpdated) return false
      
      if (components != other.components) return false
      if (selectionCount != other.selectionCount) return false
      
      return true
    }
    
    override fun hashCode(): Int {
      var result = components.hashCode()
      // Int.hashCode returns the value itself, so a list hash of 2 with selectionCount 3 gives 31
      // * 2 + 3 = 65.
      result = 31 * result + selectionCount.hashCode()
      return result
    }
    
    override fun toString(): String {
      return "ComponentsUpdated(components=$components, selectionCount=$selectionCount)"
    }
  }
  
  object Idle : ScheduleViewEvent() {
    init {
      Logger.traceInit()
    }
  }
}
