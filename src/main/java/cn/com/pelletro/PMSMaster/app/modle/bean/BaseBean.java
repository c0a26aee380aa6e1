package cn.com.pelletro.PMSMaster.app.modle.bean;

/**
 * The answer envelope that DataCallback builds: code ("ok" on success), message (the answer's "msg")
 * and data, which holds a T or a List of T; the same fields as BaseBeanTwo.
 */
public class BaseBean<T> extends BaseBeanTwo<T> {
}
