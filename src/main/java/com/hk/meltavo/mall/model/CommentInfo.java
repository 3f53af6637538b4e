/*
 * Holds one comment record as plain text fields, each reached only through a matching get and set
 * pair with no logic between them. Every field is a String, so time values such as create_time and
 * upadte_time come and go as text and are never parsed or ordered. An unset field reads back as
 * null.
 */
package com.hk.meltavo.mall.model;

/**
 * No constructor is declared, so only the implicit no-arg one exists, and every field stays null
 * until its setter runs. equals and hashCode are not overridden, so two instances holding
 * identical text still compare unequal and do not collapse in a Set.
 */
public class CommentInfo {
    private String nick_name;
    private String evaluate_comment;
    private String imageUrl;
    private String head_image;
    private String leave_word_superaddition;
    private String upadte_time;
    private String create_time;
    private String leave_word_image;
    private String leave_word;
    private String sku_attr;


    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getEvaluate_comment() {
        return evaluate_comment;
    }

    public void setEvaluate_comment(String evaluate_comment) {
        this.evaluate_comment = evaluate_comment;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getHead_image() {
        return head_image;
    }

    public void setHead_image(String head_image) {
        this.head_image = head_image;
    }

    public String getLeave_word_superaddition() {
        return leave_word_superaddition;
    }

    public void setLeave_word_superaddition(String leave_word_superaddition) {
        this.leave_word_superaddition = leave_word_superaddition;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getLeave_word_image() {
        return leave_word_image;
    }

    public void setLeave_word_image(String leave_word_image) {
        this.leave_word_image = leave_word_image;
    }

    public String getLeave_word() {
        return leave_word;
    }

    public void setLeave_word(String leave_word) {
        this.leave_word = leave_word;
    }

    /**
     * Returns upadte_time exactly as last set. Nothing here ties it to create_time or keeps the
     * two in any order.
     */
    public String getUpadte_time() {
        return upadte_time;
    }

    public void setUpadte_time(String upadte_time) {
        this.upadte_time = upadte_time;
    }

    public String getSku_attr() {
        return sku_attr;
    }

    public void setSku_attr(String sku_attr) {
        this.sku_attr = sku_attr;
    }
}
