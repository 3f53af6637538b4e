/*
 * Reply of the goods detail request. It holds a status code, the seller's head portrait and
 * nickname, and the goods themselves as an unparsed JSON element.
 */
package com.hk.meltavo.consignment.model;

import com.google.gson.JsonElement;

/**
 * 寄卖商品详情（consignment/getGoodsKindDetails.do）：商品本身在 jsonElement 中，按 ConsignmentIndentInfo 解析
 */
public class ConGoodsDetailInfo {
    /**
     * Server status code; its values are interpreted by the caller.
     */
    private int code;
    /**
     * Left as a raw JsonElement so the caller can convert it into a typed object in a second step.
     */
    private JsonElement jsonElement;
    private String head_portrait;
    private String nickname;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public JsonElement getJsonElement() {
        return jsonElement;
    }

    public void setJsonElement(JsonElement jsonElement) {
        this.jsonElement = jsonElement;
    }

    public String getHead_portrait() {
        return head_portrait;
    }

    public void setHead_portrait(String head_portrait) {
        this.head_portrait = head_portrait;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
