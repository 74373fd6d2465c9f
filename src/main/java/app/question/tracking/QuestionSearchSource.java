/*
 * Constants naming where a question search originated.
 */
package app.question.tracking;

public enum QuestionSearchSource {

    AUTO_SUGGEST, ASKING_QUESTION,ASKING_INVALID_QUETION,QUESTION_SEARCHED,QUESTION_MODERATED;

}
