/*
 * Stand-in for the platform SDK's result model (served by no registry): the message of an answer.
 */
package com.bbgame.sdk.api.model;

public class ResultModel {
    private final String msg;

    public ResultModel(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public String toString() {
        return "ResultModel{msg=" + msg + "}";
    }
}
