/*
 * Stand-in for the Android-RTEditor library's RTFormat (library not served here): the forms in
 * which an RTEditText gives back its text.
 */
package com.onegravity.rteditor.api.format;

public enum RTFormat {
    /** The characters alone, without formatting. */
    PLAIN_TEXT,
    /** The text with its formatting, as HTML. */
    HTML
}
