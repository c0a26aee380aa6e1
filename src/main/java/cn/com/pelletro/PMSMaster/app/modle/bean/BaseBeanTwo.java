package cn.com.pelletro.PMSMaster.app.modle.bean;

import java.io.Serializable;

/**
 * The answer envelope that DataCallbackTwo builds: code ("ok" on success), message (the answer's "msg")
 * and data, which holds a T or a List of T.
 */
public class BaseBeanTwo<T> implements Serializable {
    private String code;
    private String message;
    private T data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Typed by the caller, because data is either a T or a List of T.
     */
    @SuppressWarnings("unchecked")
    public <E> E getData() {
        return (E) data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
