/*
 * Opens a single conversation, loads its stored messages from the chat SDK into a list, and shows
 * them in a ListView through an inner adapter that reads that same list. send builds a text
 * message and appends it to the shared list only after the SDK reports success, on the UI thread.
 * onResume and onPause keep the shared static flag Contants.isChaterIng true while this screen is
 * in front.
 */
package cn.com.pelletro.PMSMaster.app.ui.chat;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.pelletro.PMSMaster.R;
import cn.com.pelletro.PMSMaster.app.ui.BaseActivity;
import cn.com.pelletro.PMSMaster.app.ui.present.BasePresentTwo;
import cn.com.pelletro.PMSMaster.util.Contants;
import cn.com.pelletro.mylibrary.resourcelibrary.toast.ToastUtil;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseConstant;

import java.util.List;

/**
 * One-to-one chat with the user in "userId", titled with "friendname": the conversation, mine on
 * the right and theirs on the left, and a box to send a text.
 */
public class ChatActivity extends BaseActivity {
    private String toChatUsername;
    private String friendName;
    private List<EMMessage> messages;
    private MessageAdapter adapter;
    private ListView lvChat;
    private EditText etMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both extras are read before super.onCreate, so the fields already hold them when
        // base-class setup runs; a missing userId leaves toChatUsername null.
        toChatUsername = getIntent().getStringExtra(EaseConstant.EXTRA_USER_ID);
        friendName = getIntent().getStringExtra("friendname");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        lvChat = findViewById(R.id.lv_chat);
        etMessage = findViewById(R.id.et_message);
        // The activity itself is the listener; onClick below picks out bt_send.
        findViewById(R.id.bt_send).setOnClickListener(this);
        // The returned list is kept and shared by the adapter and by send, which appends to it.
        messages = EMClient.getInstance().chatManager().getAllMessages(toChatUsername);
        adapter = new MessageAdapter();
        lvChat.setAdapter(adapter);
    }

    @Override
    public void setTitle() {
        mIv_title_back.setVisibility(View.VISIBLE);
        // TextUtils.isEmpty treats null and empty alike, so a missing friendname falls back to the
        // chat user id.
        setTitleName(TextUtils.isEmpty(friendName) ? toChatUsername : friendName);
    }

    @Override
    protected View getLoadingTargetView() {
        return mFlContent;
    }

    @Override
    protected BasePresentTwo getPresentImpl() {
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set after super.onResume and cleared before super.onPause, so the flag is true only
        // while this screen is in front.
        Contants.isChaterIng = true;
    }

    @Override
    protected void onPause() {
        Contants.isChaterIng = false;
        super.onPause();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.bt_send) {
            send();
        } else {
            // Any other clicked view goes to the base class's handler.
            super.onClick(view);
        }
    }

    private void send() {
        String text = etMessage.getText().toString().trim();
        // A blank or whitespace-only box sends nothing.
        if (text.isEmpty()) {
            return;
        }
        // The recipient is the userId taken from the intent.
        final EMMessage message = EMMessage.createTxtSendMessage(text, toChatUsername);
        EMClient.getInstance().chatManager().sendMessage(message, new EMCallBack() {
            @Override
            public void onSuccess() {
                // The SDK callback may arrive off the main thread, so the list and views are
                // touched only inside runOnUiThread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The message joins the shown list only after success, so a failed send
                        // never appears in the conversation.
                        messages.add(message);
                        adapter.notifyDataSetChanged();
                        // Scrolls to the newest row, the last index of the list.
                        lvChat.setSelection(messages.size() - 1);
                        // The box is emptied only on success, so after an error the text stays for
                        // another try.
                        etMessage.setText("");
                    }
                });
            }

            @Override
            public void onError(int code, final String error) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Shows the SDK's error text in a short toast; the message stays out of
                        // the list.
                        ToastUtil.showShort("发送失败：" + error);
                    }
                });
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }

    private class MessageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public EMMessage getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Rows have no stable ids, so the position serves as the id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Recycled rows are reused; text, color and gravity are set on every call, so a
                // reused row keeps nothing from its last message.
                convertView = LayoutInflater.from(ChatActivity.this).inflate(R.layout.adapter_chat_message, parent, false);
            }
            TextView tvMessage = convertView.findViewById(R.id.tv_message);
            EMMessage message = getItem(position);
            // A message is mine when its sender equals the logged-in user; anything else is drawn
            // as theirs.
            boolean mine = message.getFrom().equals(EMClient.getInstance().getCurrentUser());
            tvMessage.setText(message.getText());
            // Mine gets the fixed color and right gravity, theirs white and left; the row's root
            // must be a LinearLayout for the gravity cast.
            tvMessage.setBackgroundColor(mine ? Color.parseColor("#9FE658") : Color.WHITE);
            ((LinearLayout) convertView).setGravity(mine ? Gravity.RIGHT : Gravity.LEFT);
            return convertView;
        }
    }
}
