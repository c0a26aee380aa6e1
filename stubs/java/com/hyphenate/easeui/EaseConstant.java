/*
 * Plain stand-in for Easemob EaseUI's EaseConstant (com.hyphenate.easeui). The Easemob chat service is
 * not rebuilt; this stand-in only lets the project's code compile and run.
 */
package com.hyphenate.easeui;

public class EaseConstant {
    public static final String EXTRA_USER_ID = "userId";

    public EaseConstant() {
    }
}
