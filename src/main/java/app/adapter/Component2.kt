package app.adapter

/**
 * A row of a [ComponentAdapter] list. [id] tells rows apart; [isSameComponent] tells whether a
 * row with the same id still shows the same content. Its layout comes from [ComponentLayout].
 */
interface Component2 {
    val id: String

    fun isSameComponent(otherComponent: Any): Boolean
}

typealias Component = Component2
