/*
 * Result of placing a consignment order: a status code and the id of the created order.
 */
package com.hk.meltavo.consignment.model;

/**
 * 寄卖下单结果（consignment/addUserIndent.do）
 */
public class ConIndentId {
    private int code;
    /**
     * Id of the new order, read by the caller to refer to that order afterwards.
     */
    private int consignment_indent_id;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getConsignment_indent_id() {
        return consignment_indent_id;
    }

    public void setConsignment_indent_id(int consignment_indent_id) {
        this.consignment_indent_id = consignment_indent_id;
    }
}
