/*
 * Plain bean for a riddle's id, text, answer and type; the id has a setter but no getter, and each
 * field stays null or zero until its setter runs.
 */
package com.quiz.mindriddles.db;

/**
 * One row of the riddles table.
 */
public class RiddleModel {

    private int id;
    private String text;
    private String answer;
    private String type;

    public void setId(int id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
