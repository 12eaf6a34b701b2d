package com.prilario.sys.bean;

/**
 * Envelope of every reply: code "100" is the error / login-needed case, the payload is in data.
 */
public class BaseModel<T> {
    private String code; //返回码
    private String message; //提示信息
    private T data; //数据

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(T data) {
        this.data = data;
    }
}
