/*
 * Holds one review, parsed by Gson in ConSellCommentFragment and shown by ConCommentAdapter. There
 * are no naming annotations, so each field name must match its JSON key exactly. A key missing
 * from the reply leaves its field at the default: 0 for the ints, null for the strings.
 */
package com.hk.meltavo.consignment.model;

public class ConCommentInfo {
    private String nick_name;
    /**
     * evaluate_grade is an int, so a JSON value that is not a whole number makes the parse throw.
     */
    private int evaluate_grade;
    private String update_time;
    /**
     * Unlike the other fields, this one is camel case, so the JSON key must be exactly "userId".
     */
    private int userId;
    private String create_time;
    private String leave_word_superaddition;
    private String head_image;
    private String leave_word;

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public int getEvaluate_grade() {
        return evaluate_grade;
    }

    public void setEvaluate_grade(int evaluate_grade) {
        this.evaluate_grade = evaluate_grade;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getLeave_word_superaddition() {
        return leave_word_superaddition;
    }

    public void setLeave_word_superaddition(String leave_word_superaddition) {
        this.leave_word_superaddition = leave_word_superaddition;
    }

    public String getHead_image() {
        return head_image;
    }

    public void setHead_image(String head_image) {
        this.head_image = head_image;
    }

    public String getLeave_word() {
        return leave_word;
    }

    public void setLeave_word(String leave_word) {
        this.leave_word = leave_word;
    }
}
