/*
 * Binds ChaterActivity's eight annotated views and sends clicks on bt_register, bt_login,
 * bt_login_quit, bt_add_frends and tv_name to the activity's click method. unbind clears the fields
 * and removes the listeners; it may run only once.
 */
package cn.com.pelletro.PMSMaster.app.ui.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.pelletro.PMSMaster.R;

public class ChaterActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; unbind nulls it and treats an already-null value as a second call.
     */
    private ChaterActivity target;

    /**
     * Views that got a click listener, held separately so unbind can still reach them after
     * clearing the activity's fields.
     */
    private View btRegisterView;
    private View btLoginView;
    private View btLoginQuitView;
    private View btAddFrendsView;
    private View tvNameView;

    @UiThread
    public ChaterActivity_ViewBinding(ChaterActivity target) {
        // Binds against the decor view, which covers the whole window; binding before the layout
        // is set makes the first required lookup throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChaterActivity_ViewBinding(final ChaterActivity target, View source) {
        this.target = target;

        // Shared local for the five clickable views: each is found, cast into its field, saved for
        // unbind, then given a listener.
        View view;
        // The error text names both the field and the click method, so a missing bt_register
        // reports which binding needed it.
        view = Utils.findRequiredView(source, R.id.bt_register, "field 'btRegister' and method 'click'");
        target.btRegister = Utils.castView(view, R.id.bt_register, "field 'btRegister'", Button.class);
        btRegisterView = view;
        // Each listener is a separate DebouncingOnClickListener, yet all of them call the same
        // click method with the tapped view, so click must branch on the view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Captures the final target parameter, so the activity stays referenced by this
                // listener until unbind removes it.
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_login, "field 'btLogin' and method 'click'");
        target.btLogin = Utils.castView(view, R.id.bt_login, "field 'btLogin'", Button.class);
        btLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_login_quit, "field 'btLoginQuit' and method 'click'");
        target.btLoginQuit = Utils.castView(view, R.id.bt_login_quit, "field 'btLoginQuit'", Button.class);
        btLoginQuitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_add_frends, "field 'btAddFrends' and method 'click'");
        target.btAddFrends = Utils.castView(view, R.id.bt_add_frends, "field 'btAddFrends'", Button.class);
        btAddFrendsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        // tv_name is a TextView with a click handler, bound the same way as the buttons.
        view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'click'");
        target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
        tvNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        // The three text fields carry no handler, so no view is stored for them and unbind only
        // nulls them.
        target.edFriendname = Utils.findRequiredViewAsType(source, R.id.ed_friendname, "field 'edFriendname'", EditText.class);
        target.edUsername = Utils.findRequiredViewAsType(source, R.id.ed_username, "field 'edUsername'", EditText.class);
        target.edPwd = Utils.findRequiredViewAsType(source, R.id.ed_pwd, "field 'edPwd'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies the field to a local so it can be nulled while the fields are still cleared
        // through the copy.
        ChaterActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Set before clearing, so any later unbind fails the check above.
        this.target = null;

        target.btRegister = null;
        target.btLogin = null;
        target.btLoginQuit = null;
        target.btAddFrends = null;
        target.tvName = null;
        target.edFriendname = null;
        target.edUsername = null;
        target.edPwd = null;

        // All stored views are set once construction has finished, so no null check is needed
        // before removing listeners.
        btRegisterView.setOnClickListener(null);
        btRegisterView = null;
        btLoginView.setOnClickListener(null);
        btLoginView = null;
        btLoginQuitView.setOnClickListener(null);
        btLoginQuitView = null;
        btAddFrendsView.setOnClickListener(null);
        btAddFrendsView = null;
        tvNameView.setOnClickListener(null);
        tvNameView = null;
    }
}
