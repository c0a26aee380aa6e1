/*
 * Connects a UserFragment to the views of its layout. The constructor finds each view by id inside
 * the source view and stores it in the matching fragment field. For eight clickable rows and
 * buttons it also installs a listener that calls the fragment's click method with the tapped view.
 * unbind undoes this by nulling the fragment's fields and removing those listeners, and it may run
 * only once per binding.
 */
package cn.com.pelletro.PMSMaster.app.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.pelletro.PMSMaster.R;

public class UserFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled in; unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private UserFragment target;

  /**
   * The clickable views are kept here, apart from the fragment's typed fields, so that unbind can
   * still reach them to remove their listeners after the fragment fields have been nulled.
   */
  private View  rlFeedbackView;
  private View rlUserActivityView;
  private View rlUserSetPswView;
  private View btQuitLoginView;
  private View rlUserInfoView;
  private View rlShopInfoView;
  private View rlAboutView;
  private View btUnbindView;



  /**
   * Must run on the main thread. Every lookup is required: a missing id, or a view of another type
   * than the one asked for, makes the call fail. The quoted string names the field in that error.
   */
  @UiThread
  public UserFragment_ViewBinding(final UserFragment target, View source) {
    this.target = target;

    target.mivHotel = Utils.findRequiredViewAsType(source, R.id.iv_hotel, "field 'mivHotel'", ImageView.class);
    target.mTvHotelName = Utils.findRequiredViewAsType(source, R.id.tv_hotel_name, "field 'mTvHotelName'", TextView.class);
    target.mtvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'mtvNumber'", TextView.class);
    target.mtvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mtvAddress'", TextView.class);
    target.mtvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mtvPhone'", TextView.class);
    target.mtvUserNameLable = Utils.findRequiredViewAsType(source, R.id.tv_user_name_lable, "field 'mtvUserNameLable'", TextView.class);
    target.mtvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mtvUserName'", TextView.class);
    target.mtvUserPower = Utils.findRequiredViewAsType(source, R.id.tv_user_power, "field 'mtvUserPower'", TextView.class);
    target.mtvUserPhoneLabel = Utils.findRequiredViewAsType(source, R.id.tv_user_phone_label, "field 'mtvUserPhoneLabel'", TextView.class);
    target.mtvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'mtvUserPhone'", TextView.class);
    target.mtvUserFeedback = Utils.findRequiredViewAsType(source, R.id.tv_user_feedback, "field 'mtvUserFeedback'", TextView.class);
    target.mtvUserActivity = Utils.findRequiredViewAsType(source, R.id.tv_user_activity, "field 'mtvUserActivity'", TextView.class);
    target.mtvUserSetPsw = Utils.findRequiredViewAsType(source, R.id.tv_user_set_psw, "field 'mtvUserSetPsw'", TextView.class);
    target.mtvUserCheckUpdate = Utils.findRequiredViewAsType(source, R.id.tv_user_check_update, "field 'mtvUserCheckUpdate'", TextView.class);
    // view is reused for each clickable element: it is found as a plain View first, then cast for
    // the fragment field, and then kept in the matching field of this binding.
    View view;
    view = Utils.findRequiredView(source, R.id.rl_feedback, "field 'rlFeedback' and method 'click'");
    target.rlFeedback = Utils.castView(view, R.id.rl_feedback, "field 'rlFeedback'", RelativeLayout.class);
    rlFeedbackView = view;
    // The debouncing listener drops repeat taps that arrive in quick succession. Every clickable
    // view routes to the same click method, which receives the tapped view so it can tell them
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_activity, "field 'rlUserActivity' and method 'click'");
    target.rlUserActivity = Utils.castView(view, R.id.rl_user_activity, "field 'rlUserActivity'", RelativeLayout.class);
    rlUserActivityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_set_psw, "field 'rlUserSetPsw' and method 'click'");
    target.rlUserSetPsw = Utils.castView(view, R.id.rl_user_set_psw, "field 'rlUserSetPsw'", RelativeLayout.class);
    rlUserSetPswView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_quit_login, "field 'btQuitLogin' and method 'click'");
    target.btQuitLogin = Utils.castView(view, R.id.bt_quit_login, "field 'btQuitLogin'", Button.class);
    btQuitLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_info, "field 'rlUserInfo' and method 'click'");
    target.rlUserInfo = Utils.castView(view, R.id.rl_user_info, "field 'rlUserInfo'", RelativeLayout.class);
    rlUserInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_shop_info, "field 'rlShopInfo' and method 'click'");
    target.rlShopInfo = Utils.castView(view, R.id.rl_shop_info, "field 'rlShopInfo'", RelativeLayout.class);
    rlShopInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about, "field 'rlAbout' and method 'click'");
    target.rlAbout = Utils.castView(view, R.id.rl_about, "field 'rlAbout'", RelativeLayout.class);
    rlAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // These are plain display views placed between the clickable ones; they get no listener, so
    // this binding keeps no reference to them.
    target.ivUserHead = Utils.findRequiredViewAsType(source, R.id.iv_user_head, "field 'ivUserHead'", ImageView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.tvUserjob = Utils.findRequiredViewAsType(source, R.id.tv_userjob, "field 'tvUserjob'", TextView.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    // The unbind button follows the same pattern as the rows above, and its taps also go to click.
    view = Utils.findRequiredView(source, R.id.bt_unbind, "field 'btUnbind' and method 'click'");
    target.btUnbind = Utils.castView(view, R.id.bt_unbind, "field 'btUnbind'", Button.class);
    btUnbindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.slRoot = Utils.findRequiredViewAsType(source, R.id.sl_root, "field 'slRoot'", ScrollView.class);
  }

  /**
   * Subclasses that override this must call it. Clearing target first makes a second call throw
   * instead of working on fields that are already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    UserFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the fragment's references to the views, so they are no
    // longer held through this fragment instance.
    target.mivHotel = null;
    target.mTvHotelName = null;
    target.mtvNumber = null;
    target.mtvAddress = null;
    target.mtvPhone = null;
    target.mtvUserNameLable = null;
    target.mtvUserName = null;
    target.mtvUserPower = null;
    target.mtvUserPhoneLabel = null;
    target.mtvUserPhone = null;
    target.mtvUserFeedback = null;
    target.mtvUserActivity = null;
    target.mtvUserSetPsw = null;
    target.mtvUserCheckUpdate = null;
    target.rlFeedback = null;
    target.rlUserActivity = null;
    target.rlUserSetPsw = null;
    target.btQuitLogin = null;
    target.rlUserInfo = null;
    target.rlShopInfo = null;
    target.rlAbout = null;
    target.ivUserHead = null;
    target.tvUsername = null;
    target.tvUserjob = null;
    target.llRoot = null;
    target.btUnbind = null;
    target.rlTitle = null;
    target.slRoot = null;

    // Listeners are removed through the stored views because the fragment's own references were
    // nulled just above. Each field is then cleared so this binding holds no view either.
    rlFeedbackView.setOnClickListener(null);
    rlFeedbackView = null;
    rlUserActivityView.setOnClickListener(null);
    rlUserActivityView = null;
    rlUserSetPswView.setOnClickListener(null);
    rlUserSetPswView = null;
    btQuitLoginView.setOnClickListener(null);
    btQuitLoginView = null;
    rlUserInfoView.setOnClickListener(null);
    rlUserInfoView = null;
    rlShopInfoView.setOnClickListener(null);
    rlShopInfoView = null;
    rlAboutView.setOnClickListener(null);
    rlAboutView = null;
    btUnbindView.setOnClickListener(null);
    btUnbindView = null;


  }
}
