package app.ui

import app.tracing.Logger.logConstruct
import app.tracing.Logger.logEntry

class MarkdownFormatter {

    private data class Pattern(val regex: String, val tag: String) {
        init {
            logConstruct()
        }

            }

            private data class MatchResult(val fullMatch: String, val tag: String, val content: String, val startIndex: Int) {
                init {
                    logConstruct()
                }
            }

            /**
             * Order matters: *** must be tried before ** and *, otherwise a shorter marker would
             * match first at the same start. Each (.*?) is lazy, so "**a** b **c**" yields
             * two bold runs, "a" and "c".
             */
            private val patterns = listOf(
                Pattern("\\*\\*\\*(.*?)\\*\\*\\*", "bold_italic"),  // ***content***
                Pattern("\\*\\*(.*?)\\*\\*", "bold"),              // **content**
                Pattern("\\*(.*?)\\*", "italic"),                  // *content*
                Pattern("~~(.*?)~~", "strikethrough")              // ~~content~~
            )

    private fun findEarliestMatch(input: String): MatchResult? {
        logEntry()
        val matches = patterns.mapNotNull { pattern ->
            Regex(pattern.regex).find(input)?.let { match ->
                MatchResult(
                    fullMatch = match.value,
                    tag = pattern.tag,
                    content = match.groupValues[1],
                    startIndex = match.range.first
                )
            }
        }

        // The match starting earliest wins; on equal starts minByOrNull keeps the first in list
        // order, i.e. the longer marker.
        return matches.minByOrNull { it.startIndex }
    }

    /**
     * Returns (text, tag) pairs in input order; unmarked text is tagged "normal". An empty input
     * returns an empty list.
     */
    fun parse(input: String): List<Pair<String, String>> {
        logEntry()
        val segments = mutableListOf<Pair<String, String>>()
        var currentIndex = 0
        var remaining = input

        while (remaining.isNotEmpty()) {
            val earliestMatch = findEarliestMatch(remaining)

            if (earliestMatch == null) {
                segments.add(remaining to "normal")
                break
            }

            // Add text before this match
            if (earliestMatch.startIndex > 0) {
                segments.add(remaining.substring(0, earliestMatch.startIndex) to "normal")
            }

            // Add the matched and styled text
            if (earliestMatch.content.isNotEmpty()) {
                segments.add(earliestMatch.content to earliestMatch.tag)
            } else {
                // An empty pair such as "****" is kept as literal text rather than styled.
                segments.add(earliestMatch.fullMatch to "normal")
            }

            // Move past this match
            currentIndex = earliestMatch.startIndex + earliestMatch.fullMatch.length
            // Parsing resumes after the full match, so each pass shrinks the remaining text and
            // the loop ends.
            remaining = remaining.substring(currentIndex)
        }

        return segments
    }

    companion object
}
