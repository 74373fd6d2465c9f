/*
 * Constants naming screens in the question and answer section.
 */
package app.question.tracking;

public enum QuestionScreen {
    HOME, QUESTION_DETAIL, QUESTION_SPECIFIC_ANSWER,QUESTION_SEARCH_LANDING,ANSWER_SPECIFIC_COMMENT,ANSWER_ALL_COMMENTS,REPLIES,SEARCH
}
