/*
 * Two ways an answer can be selected: single or multiple.
 */
package app.question.tracking;

public enum AnswerSelectionMode {

    SINGLE, MULTIPLE
}
