package app.core

import kotlinx.coroutines.channels.Channel

/**
 * A channel that keeps only the latest element: a send never suspends and replaces any element not
 * yet received.
 */
class ConflatedBuffer<E> : Channel<E> by Channel(Channel.CONFLATED)
