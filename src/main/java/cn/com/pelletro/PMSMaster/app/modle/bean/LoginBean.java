/*
 * An empty Serializable type whose instances hold no data beyond their class.
 */
package cn.com.pelletro.PMSMaster.app.modle.bean;

import java.io.Serializable;

public class LoginBean implements Serializable {
}
