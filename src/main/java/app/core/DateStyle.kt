/*
 * Four date-format lengths, from SHORT to FULL.
 */
package app.core

enum class DateStyle { SHORT, MEDIUM, LONG, FULL }
