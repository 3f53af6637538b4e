/*
 * Holds only the text code of a rent action's reply.
 */
package com.hk.meltavo.rentperson.model;

/**
 * 租人操作的返回 {code}, "0" 为成功
 */
public class RentReturnInfo {

    private String code;

    public String getCode() {
        return code;
    }
}
