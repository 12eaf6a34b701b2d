package com.prilario.sys.bean;

/**
 * One page of a list reply; the server puts the rows under info, data or contace.
 */
public class SysPageData<T> {
    private T info;
    private T data;
    private T contace; //评论

    public T getInfo() {
        return info;
    }

    public T getData() {
        return data;
    }

    public T getContace() {
        return contace;
    }

    public void setInfo(T info) {
        this.info = info;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setContace(T contace) {
        this.contace = contace;
    }
}
