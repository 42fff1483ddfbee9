package app.components

import app.tracing.Logger
import com.caldano.homelifestyleclub.R
import app.adapter.Component2
import app.adapter.ComponentLayout

@ComponentLayout(layoutId = R.layout.component_no_classes)
class EmptyClassesComponent : Component2 {
  init {
    Logger.logInit()
  }

  /**
   * Every instance has the same id, the class name, so the list treats all of them as one item.
   */
  override val id: String = javaClass.name

  override fun isSameComponent(otherComponent: Any): Boolean {
    Logger.logDebug()
    // All instances are interchangeable.
    return true
  }

  override fun equals(other: Any?): Boolean = other is EmptyClassesComponent

  /**
   * Hashing the constant id gives every instance the same hash, which matches equals treating all
   * instances as equal.
   */
  override fun hashCode(): Int = id.hashCode()
}
