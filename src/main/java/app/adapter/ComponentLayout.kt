package app.adapter

import androidx.annotation.LayoutRes

/** The layout a [Component2] class is shown with; [ComponentAdapter] uses it as the view type. */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class ComponentLayout(@LayoutRes val layoutId: Int)
