/*
 * An empty Activity with no behaviour beyond its base class.
 */
package cn.com.pelletro.PMSMaster.app.ui.activity;

import android.app.Activity;

public class ContactActivity extends Activity {
}
