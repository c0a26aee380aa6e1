/*
 * Screen that drives the Hyphenate chat account through ChatHelper: its buttons register, log in,
 * log out or send a friend request using the typed user name, password and friend name. onCreate
 * binds the views, installs ChatHelper's contact listener, fills the fields from SharedPreferences
 * and registers a CallReceiver for the SDK's incoming call broadcast, which onDestroy unregisters.
 * Tapping tv_name stores the friend name and opens ChatActivity with it as userId.
 */
package cn.com.pelletro.PMSMaster.app.ui.chat;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.pelletro.PMSMaster.R;
import cn.com.pelletro.PMSMaster.app.modle.callback.LoginChatCallback;
import cn.com.pelletro.PMSMaster.app.ui.chat.receiver.CallReceiver;
import cn.com.pelletro.mylibrary.resourcelibrary.intent.StartIntentUtils;
import cn.com.pelletro.mylibrary.resourcelibrary.shareutils.SharedPreferencesUitl;

import com.hyphenate.chat.EMClient;

public class ChaterActivity extends Activity {
    @BindView(R.id.bt_register)
    Button btRegister;
    @BindView(R.id.bt_login)
    Button btLogin;
    @BindView(R.id.bt_login_quit)
    Button btLoginQuit;
    @BindView(R.id.bt_add_frends)
    Button btAddFrends;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.ed_friendname)
    EditText edFriendname;
    @BindView(R.id.ed_username)
    EditText edUsername;
    @BindView(R.id.ed_pwd)
    EditText edPwd;
    String username="z0001";
    String pwd="1";
    String friendname="z0002";
    /**
     * Kept so onDestroy unregisters the same instance that regiseterReciver registered.
     */
    private CallReceiver callReceiver;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chater);
        ButterKnife.bind(this);
        ChatHelper.getInstance().setContactListener();
        initView();
        regiseterReciver();
    }

    private void regiseterReciver() {
        //来电广播注册
        IntentFilter callFilter = new IntentFilter(EMClient.getInstance().callManager().getIncomingCallBroadcastAction());//注册
        callReceiver = new CallReceiver();
        registerReceiver(callReceiver,callFilter);
    }

    private void initView() {
        // The keys chaterusername, chaterpassword and friendname are read here, but this class
        // only writes friendname back, on tv_name taps.
        edUsername.setText(SharedPreferencesUitl.getStringData("chaterusername"));
        edPwd.setText(SharedPreferencesUitl.getStringData("chaterpassword"));
        edFriendname.setText(SharedPreferencesUitl.getStringData("friendname"));
    }


    @Override
    protected void onDestroy() {
        // Pairs with registerReceiver in onCreate; Android throws IllegalArgumentException when
        // unregistering a receiver that is not registered.
        unregisterReceiver(callReceiver);
        super.onDestroy();
    }

    @OnClick({R.id.bt_register, R.id.bt_login, R.id.bt_login_quit, R.id.bt_add_frends,R.id.tv_name})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.bt_register:
                // The raw field text is passed on; no empty check is done here.
                ChatHelper.getInstance().account(edUsername.getText().toString(), edPwd.getText().toString());
                break;
            case R.id.bt_login:
                ChatHelper.getInstance().login(edUsername.getText().toString(), edPwd.getText().toString(), new LoginChatCallback() {
                    @Override
                    public void onSucess() {
                    }

                    @Override
                    public void onError() {
                    }
                });
                break;
            case R.id.bt_login_quit:
                ChatHelper.getInstance().logout();
                break;
            case R.id.bt_add_frends:
                // The second argument is a fixed message text passed along with the friend
                // request.
                ChatHelper.getInstance().addFrend(edFriendname.getText().toString(), "加个好友呗", new LoginChatCallback() {
                    @Override
                    public void onSucess() {
                    }

                    @Override
                    public void onError() {
                    }
                });
                break;
            case R.id.tv_name:
                // Saved before ChatActivity starts, so initView shows the same friend name when
                // this screen is created again.
                SharedPreferencesUitl.saveStringData("friendname", edFriendname.getText().toString());
                StartIntentUtils.startIntentUtils(this, ChatActivity.class,"userId",edFriendname.getText().toString());
                break;
        }
    }
}
