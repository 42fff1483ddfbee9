/*
 * Visibility choices whose names the bottom sheet sends as strings.
 */
package garlato

enum class SurveyVisibility{
    PUBLIC,
    PRIVATE,
    ANONYMOUS
}
