/*
 * Lists three text styles, which toTextStyle picks from a text component's content type.
 */
package app.core

enum class TextStyle { HEADER, SUB_HEADER, DESCRIPTION }
