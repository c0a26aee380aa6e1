/*
 * Composes and sends an email, either blank or prefilled as a reply, reply-all or forward of an
 * EmailDetailBean passed in the launching extras. In reply mode, initIntent fills the three
 * recipient adapters and the attachment list from the original mail and shows the quoted header
 * with its HTML body in a web view. To, cc and bcc lists come back from SelectContackActivity
 * through onActivityResult, keyed by request codes. Attachments from the picture picker or the
 * system file chooser share selectFileList. On send, commitEnclosure validates the form, uploads
 * any attachments through EmailWritePresentImpl, then commitApply posts a field map; the presenter
 * reports back through sendResult, which finishes the screen.
 */
package cn.com.pelletro.PMSMaster.app.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.pelletro.PMSMaster.R;
import cn.com.pelletro.PMSMaster.app.customviews.MyWebView;
import cn.com.pelletro.PMSMaster.app.customviews.pop.EncosureSelectPop;
import cn.com.pelletro.PMSMaster.app.modle.bean.EmailDetailBean;
import cn.com.pelletro.PMSMaster.app.modle.bean.EmployeeDetailBean;
import cn.com.pelletro.PMSMaster.app.modle.listen.UploadFileListener;
import cn.com.pelletro.PMSMaster.app.ui.BaseActivity;
import cn.com.pelletro.PMSMaster.app.ui.adapter.FilesSelectAdapter;
import cn.com.pelletro.PMSMaster.app.ui.adapter.WriteEmailContackAdapter;
import cn.com.pelletro.PMSMaster.app.ui.present.BasePresentTwo;
import cn.com.pelletro.PMSMaster.app.ui.present.impl.EmailWritePresentImpl;
import cn.com.pelletro.PMSMaster.app.ui.views.impl.EmailWriteView;
import cn.com.pelletro.PMSMaster.util.AppManager;
import cn.com.pelletro.PMSMaster.util.FileManagerGetPath;
import cn.com.pelletro.PMSMaster.util.FileSizeUtil;
import cn.com.pelletro.PMSMaster.util.PictureSelectUtil;
import cn.com.pelletro.mylibrary.resourcelibrary.intent.StartIntentUtils;
import cn.com.pelletro.mylibrary.resourcelibrary.keyboard.KeyboardUtils;
import cn.com.pelletro.mylibrary.resourcelibrary.shareutils.SharedPreferencesUitl;
import cn.com.pelletro.mylibrary.resourcelibrary.toast.ToastUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.luck.picture.lib.model.FunctionConfig;
import com.luck.picture.lib.model.PictureConfig;
import com.yalantis.ucrop.entity.LocalMedia;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves both as the focus listener for the subject and body fields and as the EmailWriteView that
 * the presenter calls back through sendResult.
 */
public class EmailWriteActivity extends BaseActivity implements View.OnFocusChangeListener , EmailWriteView {
    @BindView(R.id.rl_file)
    RelativeLayout rlFile;
    @BindView(R.id.tv_reply_subject)
    TextView tvReplySubject;
    @BindView(R.id.tv_reply_sender)
    TextView tvReplySender;
    @BindView(R.id.tv_reply_addresser)
    TextView tvReplyAddresser;
    @BindView(R.id.tv_reply_sendtime)
    TextView tvReplySendtime;
    @BindView(R.id.tv_reply_subject_label)
    TextView tvReplySubjectLabel;
    @BindView(R.id.tv_reply_sendtime_label)
    TextView tvReplySendtimeLabel;
    @BindView(R.id.tv_reply_sender_label)
    TextView tvReplySenderLabel;
    @BindView(R.id.ed_entry_content)
    EditText edEntryContent;
    @BindView(R.id.ll_reply)
    LinearLayout llReply;
    @BindView(R.id.recyclerView_addresseer)
    RecyclerView recyclerViewAddresseer;
    @BindView(R.id.rl_add_addresseer)
    RelativeLayout rlAddAddresseer;
    @BindView(R.id.recyclerView_copyer)
    RecyclerView recyclerViewCopyer;
    @BindView(R.id.recyclerView_bcc)
    RecyclerView recyclerViewBcc;
    @BindView(R.id.rl_add_copyer)
    RelativeLayout rlAddCopyer;
    @BindView(R.id.rl_add_bcc)
    RelativeLayout rlAddBcc;
    @BindView(R.id.iv_add_addresseer)
    ImageView ivAddAddresseer;
    @BindView(R.id.iv_add_copyer)
    ImageView ivAddCopyer;
    @BindView(R.id.iv_add_bcc)
    ImageView ivAddBcc;
    @BindView(R.id.tv_file_label)
    TextView tvFileLabel;
    @BindView(R.id.recyclerView_file_select)
    RecyclerView recyclerViewFileSelect;
    @BindView(R.id.ed_entry_theme)
    EditText edEntryTheme;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    /**
     * Each adapter holds the EmployeeDetailBean list for one recipient row; getContack turns that
     * list into the comma-joined id string that is sent.
     */
    private WriteEmailContackAdapter addresserAdapter;
    private WriteEmailContackAdapter copyerAdapter;
    private WriteEmailContackAdapter bccAdapter;
    private EncosureSelectPop encosureSelectPop;
    /**
     * Holds only the picked images, and each one's picPosition equals its index here; the removal
     * handler in initView and the picker callback keep that rule.
     */
    List<LocalMedia> selectPictureList = new ArrayList<>();
    /**
     * Holds every attachment shown in the file list: picked images, chosen files and attachments
     * copied from the original mail. It was handed to filesSelectAdapter in initView, and later
     * code changes it directly and then only notifies the adapter.
     */
    List<LocalMedia> selectFileList = new ArrayList<>();
    private FilesSelectAdapter filesSelectAdapter;
    private EmailDetailBean emailDetailBean;
    /**
     * Request codes that tell onActivityResult which picker returned. The first three also tell
     * setAddIvState which row's add icon to show.
     */
    private static final int ADDRESSER = 1;
    private static final int COPYER = 2;
    private static final int BCC = 3;
    private static final int FILE_SELECT_CODE = 4;
    /**
     * Select-all flags returned by SelectContackActivity, stored per row and sent back on the next
     * open so the picker starts in the same state.
     */
    private boolean isSelectAllAddresser = false, isSelectAllCopyer = false,isSelectAllBcc = false;
    private boolean isSelectAllAddresserOrgan = false, isSelectAllCopyerOrgan = false,isSelectAllBccOrgan = false;
    private EmailWritePresentImpl emailWritePresent;
    /**
     * Title text from the extras. It is compared with the reply, reply-all and forward strings to
     * decide which recipient lists get prefilled.
     */
    private String clickname;
    /**
     * Created only in reply mode by initWebView; released in onDestroy.
     */
    private MyWebView mWebView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_email_write);
        ButterKnife.bind(this);
        // The presenter gets this activity as its view and is also returned by getPresentImpl for
        // the base class.
        emailWritePresent = new EmailWritePresentImpl(this);
        initView();
    }

    private void initView() {
        addresserAdapter = new WriteEmailContackAdapter();
        copyerAdapter = new WriteEmailContackAdapter();
        bccAdapter = new WriteEmailContackAdapter();
        // Horizontal layouts keep each recipient row on a single scrolling line.
        recyclerViewAddresseer.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
        recyclerViewAddresseer.setAdapter(addresserAdapter);
        recyclerViewCopyer.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
        recyclerViewCopyer.setAdapter(copyerAdapter);
        recyclerViewBcc.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
        recyclerViewBcc.setAdapter(bccAdapter);
        edEntryContent.setOnFocusChangeListener(this);
        edEntryTheme.setOnFocusChangeListener(this);
        recyclerViewFileSelect.setLayoutManager(new LinearLayoutManager(this));
        filesSelectAdapter = new FilesSelectAdapter();
        recyclerViewFileSelect.setAdapter(filesSelectAdapter);
        filesSelectAdapter.setNewData(selectFileList);
        // Removing an attachment that is also a picked image takes it out of selectPictureList as
        // well, then renumbers the rest so picPosition stays equal to the index. Example: pictures
        // at 0, 1 and 2; removing 1 leaves two pictures renumbered 0 and 1.
        recyclerViewFileSelect.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                LocalMedia localMedia = selectFileList.get(position);
                if(localMedia.isPicSelect()){
                    selectPictureList.remove(localMedia.getPicPosition());
                    for (int i=0;i<selectPictureList.size();i++){
                        selectPictureList.get(i).setPicPosition(i);
                    }
                }
                // The item is read before this removal, because afterwards position would point at
                // the next entry.
                selectFileList.remove(position);
                filesSelectAdapter.notifyItemRemoved(position);
             }
         });
        // initPop must run before any click on rl_file, and initIntent fills selectFileList after
        // the adapter already holds it.
        initPop();
        initIntent();
        initEditext();
    }

    private void initEditext() {
        edEntryTheme.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // A hardware Enter (event is non-null then) or the keyboard's Next action moves
                // focus to the body. Returning true consumes the action so the keyboard's default
                // does not also run.
                if ((event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) || actionId == EditorInfo.IME_ACTION_NEXT) {
                    edEntryContent.requestFocus();
                    handled = true;
                }
                return handled;
            }
        });
    }

    private void initIntent() {
        Bundle bundle = getIntent().getExtras();
        // No extras means a new email: the quoted section stays hidden and getReplyContent returns
        // an empty string.
        if(bundle == null){
            setTitleName(getString(R.string.write_email_text));
            llReply.setVisibility(View.GONE);
        }else {
            llReply.setVisibility(View.VISIBLE);
           // When extras exist, both emailDetailBean and clickname are read from them and used
           // without a null check.
           emailDetailBean = (EmailDetailBean) bundle.getSerializable("emailDetailBean");
           clickname = bundle.getString("clickname");
            setTitleName(clickname);
            StringBuffer buffer_sender = new StringBuffer();
            StringBuffer buffer_addresser = new StringBuffer();
            buffer_addresser.append("收件人: ");
            // sendfrom and sendto are dereferenced directly; copyto and secretto are optional and
            // leave their lists null when absent.
            List<String> sendFromNames = emailDetailBean.getSendfrom().getNames();
            List<String> sendFromIds = emailDetailBean.getSendfrom().getIds();
            List<String> sendToNames = emailDetailBean.getSendto().getNames();
            List<String> sendToNids = emailDetailBean.getSendto().getIds();
            List<String> copyerNames = null;
            List<String> copyerIds = null;
            if(emailDetailBean.getCopyto() != null){
                copyerNames = emailDetailBean.getCopyto().getNames();
                copyerIds = emailDetailBean.getCopyto().getIds();
            }
            List<String> secrettoNames = null;
            List<String> secrettoIds = null;
            if(emailDetailBean.getSecretto() != null){
                secrettoNames = emailDetailBean.getSecretto().getNames();
                secrettoIds = emailDetailBean.getSecretto().getIds();
            }
            List<EmailDetailBean.AttachsBean> attachs = emailDetailBean.getAttachs();
            String subject = emailDetailBean.getSubject();
            // The stored user name is compared by name to keep the current user out of the
            // reply-all, cc and bcc lists.
            String username = SharedPreferencesUitl.getStringData("username");
            // Original attachments get only size, name and attachid here, with no local path, and
            // then appear in the file list like local picks.
            for (int i=0;i<attachs.size();i++){
                EmailDetailBean.AttachsBean attachsBean = attachs.get(i);
                LocalMedia localMedia = new LocalMedia();
                localMedia.setFileSize(attachsBean.getFilesize());
                localMedia.setFileName(attachsBean.getObjname());
                localMedia.setAttachid(attachsBean.getAttachid());
                selectFileList.add(localMedia);
            }

            // Every original sender becomes a recipient. The same names also build the
            // comma-joined text shown as the quoted sender.
            List<EmployeeDetailBean> addressList = new ArrayList<>();
            for (int i=0;i<sendFromNames.size();i++){
                String name = sendFromNames.get(i);
                EmployeeDetailBean employeeDetailBean = new EmployeeDetailBean();
                employeeDetailBean.setObjname(name);
                employeeDetailBean.setHumresid(sendFromIds.get(i));
                addressList.add(employeeDetailBean);
                buffer_sender.append(name+",");
            }
            // A To name is added only if it is non-empty, differs from the first sender, the mode
            // is reply-all and it is not the current user. Every name, even an empty one, still
            // goes into the quoted To text. Example: senders [A], To [A, B, me], reply-all gives
            // recipients [A, B].
            for (int i=0;i<sendToNames.size();i++){
                String name = sendToNames.get(i);
                if(!TextUtils.isEmpty(name)){
                    if(!name.equals(sendFromNames.get(0))){
                        if(getString(R.string.reply_all_text).equals(clickname)){
                            if(!name.equals(username)){
                                EmployeeDetailBean employeeDetailBean = new EmployeeDetailBean();
                                employeeDetailBean.setObjname(name);
                                employeeDetailBean.setHumresid(sendToNids.get(i));
                                addressList.add(employeeDetailBean);
                            }
                        }
                    }
                }
                buffer_addresser.append(name+",");
            }
            List<EmployeeDetailBean> copyerList = new ArrayList<>();
            // The null test in the loop condition skips the loop when the original mail had no cc.
            for (int i=0;copyerNames != null && i<copyerNames.size();i++){
                String name = copyerNames.get(i);
                if(!TextUtils.isEmpty(name)){
                    if(!name.equals(username)){
                        EmployeeDetailBean employeeDetailBean = new EmployeeDetailBean();
                        employeeDetailBean.setObjname(name);
                        employeeDetailBean.setHumresid(copyerIds.get(i));
                        copyerList.add(employeeDetailBean);
                    }
                }
            }

            List<EmployeeDetailBean> secrettoList = new ArrayList<>();
            for (int i=0;secrettoNames != null && i<secrettoNames.size();i++){
                String name = secrettoNames.get(i);
                if(!TextUtils.isEmpty(name)){
                    if(!name.equals(username)){
                        EmployeeDetailBean employeeDetailBean = new EmployeeDetailBean();
                        employeeDetailBean.setObjname(name);
                        employeeDetailBean.setHumresid(secrettoIds.get(i));
                        secrettoList.add(employeeDetailBean);
                    }
                }
            }
            // Reply fills only To. Reply-all also fills cc and bcc. Forward leaves all three empty
            // for the user to choose.
            if(getString(R.string.reply_text).equals(clickname)){
                addresserAdapter.setNewData(addressList);
            }else if(getString(R.string.reply_all_text).equals(clickname)){
                addresserAdapter.setNewData(addressList);
                copyerAdapter.setNewData(copyerList);
                bccAdapter.setNewData(secrettoList);

            }else if(getString(R.string.forward_text).equals(clickname)){

            }
            // The subject is prefixed with the action title, e.g. clickname "Re" and subject
            // "Plan" gives "Re: Plan".
            edEntryTheme.setText(clickname+": "+emailDetailBean.getSubject());
            // Drops the trailing comma left by the loop, e.g. "A,B," becomes "A,B".
            if(buffer_sender.length()>0){
                buffer_sender = buffer_sender.deleteCharAt(buffer_sender.length()-1);
                tvReplySender.setText(buffer_sender.toString());
            }
            // Trims only when names were appended; otherwise the last character would be the space
            // after the label.
            if(sendToNames.size()>0){
                buffer_addresser = buffer_addresser.deleteCharAt(buffer_addresser.length()-1);
            }
            SpannableString spannableString = new SpannableString(buffer_addresser.toString());
            // The span 0..4 colours just the four characters of the "收件人:" label, leaving the
            // space and the names in the default colour.
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_reply_label)),0,4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvReplyAddresser.setText(spannableString);
            tvReplySubject.setText(emailDetailBean.getSubject());
            tvReplySendtime.setText(emailDetailBean.getDatatime());


            // The original HTML body is shown below the quoted header in a web view added to
            // llReply.
            initWebView(emailDetailBean.getContent());
        }

    }

    /**
     * Builds the quoted block that commitApply appends to the typed body, as HTML joined with
     * <br>. It reads back the TextViews so the quote matches what was shown; the To line already
     * carries its label from initIntent, so none is added here. Returns "" when no reply section
     * is visible.
     */
    private String getReplyContent(){
        if(llReply.getVisibility() == View.VISIBLE){
            StringBuffer buffer = new StringBuffer();
            buffer.append("<br>------ 原始邮件 ------<br>")
                    .append("发件人:")
                    .append(tvReplySender.getText().toString()+"<br>")
                    .append("主题:")
                    .append(tvReplySubject.getText().toString()+"<br>")
                    .append("发送日期:")
                    .append(tvReplySendtime.getText().toString()+"<br>")
                    .append(tvReplyAddresser.getText().toString()+"<br>")
                    .append(emailDetailBean.getContent());

            return buffer.toString();
        }else {
            return "";
        }

    }

    /**
     * The web view is created in code with full width and wrap-content height and appended to
     * llReply. The HTML string is loaded as UTF-8 text with an empty base URL.
     */
    private void initWebView(String data) {
        mWebView = new MyWebView(this);
        if(Build.VERSION.SDK_INT > 21){
            mWebView.setTextSize(220);
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mWebView.setLayoutParams(params);
        llReply.addView(mWebView);
        mWebView.loadDataWithBaseURL("", data, "text/html", "utf-8", null);
    }

    private void initPop() {
        encosureSelectPop = new EncosureSelectPop(this, new EncosureSelectPop.EnclosureSelectClickListener() {
            @Override
            public void picClick() {
                FunctionConfig config = new FunctionConfig();
                // The current selectPictureList is passed into the picker options along with the
                // other settings; the results come back through resultCallback.
                PictureSelectUtil.initOption(config, selectPictureList, 2);
                PictureConfig.init(config);
                PictureConfig.getPictureConfig().openPhoto(EmailWriteActivity.this,resultCallback);
            }

            @Override
            public void fileClick() {
                // Opens the system chooser for any openable file. The result arrives in
                // onActivityResult under FILE_SELECT_CODE, and a toast is shown if no app can
                // handle the intent.
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                // 设置类型
                intent.setType("*/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                try {
                    startActivityForResult(Intent.createChooser(intent, "请选择一个要上传的文件"), FILE_SELECT_CODE);
                } catch (ActivityNotFoundException ex) {
                    ToastUtil.showShort("请安装文件管理器");
                }
            }
        });

    }
    @Override
    public void setTitle() {
        // The back arrow is replaced by a cancel text, and the right title button becomes Send;
        // both route to onClick.
        mTvCancle.setVisibility(View.VISIBLE);
        mTvCancle.setText(getString(R.string.cancle_text));
        mIv_title_back.setVisibility(View.GONE);
        mTvTitleRight.setVisibility(View.VISIBLE);
        mTvTitleRight.setText(R.string.send_text);
        mTvTitleRight.setTextColor(getResources().getColor(R.color.color_bottom_rd_select_two));
        mTvCancle.setOnClickListener(this);
        mTvTitleRight.setOnClickListener(this);
    }
    @Override
    protected View getLoadingTargetView() {
        return mFlContent;
    }
    @Override
    public void onClick(View view) {
        // Cancel closes this screen through AppManager, and Send starts validation and upload.
        // super.onClick still runs for every click afterwards.
        switch (view.getId()){
            case R.id.tv_cancle:
                AppManager.getAppManager().finishActivity(EmailWriteActivity.class);
                break;
            case R.id.tv_title_right:
                commitEnclosure();
                break;
        }
        super.onClick(view);
    }

    /**
     * Checks the To list, then the subject, then the body, and stops at the first empty one with a
     * toast; cc and bcc may be empty. With attachments, the loading view covers the upload, is
     * hidden in both callbacks, and the mail is committed only on success, using the attachment
     * string the presenter returns.
     */
    private void commitEnclosure() {
        if(TextUtils.isEmpty(getContack(addresserAdapter))){
            ToastUtil.showShort("收件人不能为空!");
        }else if(TextUtils.isEmpty(edEntryTheme.getText().toString())){
            ToastUtil.showShort("邮件主题不能为空!");
        }else if(TextUtils.isEmpty(edEntryContent.getText().toString())){
            ToastUtil.showShort("邮件内容不能为空!");
        }else {
            if(selectFileList.size()>0){
                showLoading("");
                emailWritePresent.upLoadFile(selectFileList, new UploadFileListener() {
                    @Override
                    public void onError(Exception e) {
                        e.printStackTrace();
                        hideLoading();
                        ToastUtil.showShort("上传文件失败，请重新提交!");
                    }

                    @Override
                    public void onUploadSucess(String attchs) {
                        hideLoading();
                        commitApply(attchs);
                    }
                });
            }else {
                commitApply("");
            }

        }
    }

    /**
     * Builds the request fields for writeEmail. isreply and isurgent are always "0", and content
     * is the typed body followed by the quoted original when replying. The outcome returns through
     * sendResult.
     */
    private void commitApply(String attachs) {
        Map<String,String> map = new HashMap<>();
        map.put("attachs",attachs);
        map.put("content",edEntryContent.getText().toString()+getReplyContent());
        map.put("copyto",getContack(copyerAdapter));
        map.put("isreply","0");
        map.put("isurgent","0");
        map.put("screto",getContack(bccAdapter));
        map.put("sendto",getContack(addresserAdapter));
        map.put("subject",edEntryTheme.getText().toString());
        emailWritePresent.writeEmail(map);
    }

    @OnClick({R.id.rl_file,R.id.rl_add_addresseer,R.id.iv_add_addresseer,R.id.rl_add_copyer,R.id.iv_add_copyer,R.id.rl_add_bcc,R.id.iv_add_bcc,R.id.ll_content})
    public void click(View view){
        switch (view.getId()){
            case R.id.rl_file:
                encosureSelectPop.showPopupWindow();
                break;
            case R.id.rl_add_addresseer:
                setAddIvState(ADDRESSER);
                break;
            case R.id.iv_add_addresseer:
                Bundle bundle = new Bundle();
                bundle.putBoolean("isSelectApprovaler",false);
                // The current selection goes out as "selectkey" so the picker opens with the
                // existing choices already marked.
                bundle.putParcelableArrayList("selectkey", (ArrayList<? extends Parcelable>) addresserAdapter.getData());
                bundle.putBoolean("isSelectAll",isSelectAllAddresser);
                bundle.putBoolean("isSelectAllOrganzation",isSelectAllAddresserOrgan);
                StartIntentUtils.startIntentUtilsFromResult(this, SelectContackActivity.class,ADDRESSER,bundle);
                break;
            case R.id.rl_add_copyer:
                setAddIvState(COPYER);
                break;
            case R.id.iv_add_copyer:
                Bundle bundle_copyer = new Bundle();
                bundle_copyer.putBoolean("isSelectApprovaler",false);
                bundle_copyer.putParcelableArrayList("selectkey", (ArrayList<? extends Parcelable>) copyerAdapter.getData());
                bundle_copyer.putBoolean("isSelectAll",isSelectAllCopyer);
                bundle_copyer.putBoolean("isSelectAllOrganzation",isSelectAllCopyerOrgan);
                StartIntentUtils.startIntentUtilsFromResult(this, SelectContackActivity.class,COPYER,bundle_copyer);
                break;
            case R.id.rl_add_bcc:
                setAddIvState(BCC);
                break;
            case R.id.iv_add_bcc:
                Bundle bundle_bcc = new Bundle();
                bundle_bcc.putBoolean("isSelectApprovaler",false);
                bundle_bcc.putParcelableArrayList("selectkey", (ArrayList<? extends Parcelable>) bccAdapter.getData());
                bundle_bcc.putBoolean("isSelectAll",isSelectAllBcc);
                bundle_bcc.putBoolean("isSelectAllOrganzation",isSelectAllBccOrgan);
                StartIntentUtils.startIntentUtilsFromResult(this, SelectContackActivity.class,BCC,bundle_bcc);
                break;
            case R.id.ll_content:
                KeyboardUtils.show(edEntryContent);
                break;
        }
    }

    /**
     * Shows exactly one add icon; the others become INVISIBLE rather than GONE, so the rows keep
     * their layout.
     */
    private void setAddIvState(int row) {
        if(row == ADDRESSER){
            ivAddAddresseer.setVisibility(View.VISIBLE);
            ivAddCopyer.setVisibility(View.INVISIBLE);
            ivAddBcc.setVisibility(View.INVISIBLE);
        }else if(row == COPYER){
            ivAddAddresseer.setVisibility(View.INVISIBLE);
            ivAddCopyer.setVisibility(View.VISIBLE);
            ivAddBcc.setVisibility(View.INVISIBLE);
        }else if(row == BCC){
            ivAddAddresseer.setVisibility(View.INVISIBLE);
            ivAddCopyer.setVisibility(View.INVISIBLE);
            ivAddBcc.setVisibility(View.VISIBLE);
        }

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each contact result replaces its whole list and flags; nothing is merged. The result
        // code is not checked here, and a null data intent leaves the row unchanged.
        switch (requestCode){
            case ADDRESSER:
                if(data!=null){
                    Bundle bundle = data.getExtras();
                    ArrayList<EmployeeDetailBean> selectContack = bundle.getParcelableArrayList("selectContack");
                    isSelectAllAddresser = bundle.getBoolean("isSelectAll");
                    isSelectAllAddresserOrgan = bundle.getBoolean("isSelectAllOrganzation");
                    addresserAdapter.setNewData(selectContack);
                }
                break;
            case COPYER:
                if(data!=null){
                    Bundle bundle = data.getExtras();
                    ArrayList<EmployeeDetailBean> selectContack = bundle.getParcelableArrayList("selectContack");
                    isSelectAllCopyer = bundle.getBoolean("isSelectAll");
                    isSelectAllCopyerOrgan = bundle.getBoolean("isSelectAllOrganzation");
                    copyerAdapter.setNewData(selectContack);
                }
                break;
            case BCC:
                if(data!=null){
                    Bundle bundle = data.getExtras();
                    ArrayList<EmployeeDetailBean> selectContack = bundle.getParcelableArrayList("selectContack");
                    isSelectAllBcc = bundle.getBoolean("isSelectAll");
                    isSelectAllBccOrgan = bundle.getBoolean("isSelectAllOrganzation");
                    bccAdapter.setNewData(selectContack);
                }
                break;
            case FILE_SELECT_CODE:
                if(resultCode==RESULT_OK){
                      Uri uri = data.getData();
                    String uriPath = "";
                      // Above API 19, getPath alone resolves the Uri. Older versions try
                      // getRealPathFromURI first and fall back to getPath when that returns empty.
                      if(Build.VERSION.SDK_INT > 19){
                          uriPath =  FileManagerGetPath.getPath(this,uri);
                      }else {
                          uriPath = FileManagerGetPath.getRealPathFromURI(uri, this);
                          if(TextUtils.isEmpty(uriPath)){
                              uriPath = FileManagerGetPath.getPath(this,uri);
                          }
                      }
                    if(!TextUtils.isEmpty(uriPath)){
                        LocalMedia localMedia = new LocalMedia();
                        // The display name is the last path segment, e.g. "/sdcard/doc/a.pdf"
                        // gives "a.pdf".
                        String[] splite = uriPath.split("/");
                        localMedia.setFileName(splite[splite.length-1]);
                        localMedia.setPath(uriPath);
                        double size = FileSizeUtil.getFileOrFilesSize(uriPath,2);
                        localMedia.setFileSize(size+"KB");
                        // A file matching an existing entry by name and size text is refused with
                        // a toast and not added.
                        if(isFileExit(localMedia)){
                            ToastUtil.showShort("该文件已经选择!");
                            return;
                        }else {
                            selectFileList.add(localMedia);
                            filesSelectAdapter.notifyItemInserted(selectFileList.size()-1);
                        }
                    }

                }else {
                    // For a cancelled or failed file pick, the base handler is called a second
                    // time with the same arguments.
                    super.onActivityResult(requestCode, resultCode, data);
                }
                break;
        }
    }

    /**
     * 选择图片回调
     */
    private PictureConfig.OnSelectResultCallback resultCallback = new PictureConfig.OnSelectResultCallback() {
          // Each picked image gets picPosition equal to the picture count before it is added, and
          // is flagged as a picture so the removal handler also updates selectPictureList.
          // Example: with 2 pictures already chosen, picking 2 more gives positions 2 and 3.
          @Override
        public void onSelectSuccess(List<LocalMedia> resultList) {
            for (int i = 0; i < resultList.size(); i++) {
                LocalMedia media_pic = resultList.get(i);
                media_pic.setPicSelect(true);
                String[] name_start = media_pic.getPath().split("/");
                media_pic.setFileName(name_start[name_start.length-1]);
                double fileSize = FileSizeUtil.getFileOrFilesSize(media_pic.getPath(), 2);
                media_pic.setFileSize(fileSize+"KB");
                // A duplicate is passed over; later images in resultList are still added.
                if(isFileExit(media_pic)){
                    ToastUtil.showShort("该文件已经选择!");
                    continue;
                }else {
                    media_pic.setPicPosition(selectPictureList.size());
                    selectPictureList.add(media_pic);
                    selectFileList.add(media_pic);
                }
            }
            // The list is redrawn once for all the items added in this pass.
            filesSelectAdapter.notifyDataSetChanged();
           }
    };

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
          // Each field shows its cursor only while it has focus.
          switch (view.getId()){
            case R.id.ed_entry_content:
                if(hasFocus){
                    KeyboardUtils.showEditCursor(edEntryContent,true);
                }else {
                    KeyboardUtils.showEditCursor(edEntryContent,false);
                }
                break;
            case R.id.ed_entry_theme:
                if(hasFocus){
                    KeyboardUtils.showEditCursor(edEntryTheme,true);
                }else {
                    KeyboardUtils.showEditCursor(edEntryTheme,false);
                }
                break;
        }
    }

    /**
     * Two attachments count as the same when both the file name and the size text match, e.g. two
     * "a.jpg" files of "12.0KB" from different folders.
     */
    private boolean isFileExit(LocalMedia file) {
        for (int i = 0; i < selectFileList.size(); i++) {
            LocalMedia selectFile = selectFileList.get(i);
            if(selectFile.getFileName().equals(file.getFileName())&&selectFile.getFileSize().equals(file.getFileSize())){
                    return true;
            }
        }
        return false;
    }

    /**
     * Joins the attachment file names with commas and drops the trailing comma; returns "" when
     * the list is empty.
     */
    private String getAttachs() {
        if(selectFileList.size()>0){
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < selectFileList.size(); i++) {
                LocalMedia localMedia = selectFileList.get(i);
                buffer.append(localMedia.getFileName()+",");
            }
            buffer.deleteCharAt(buffer.length()-1);
            return buffer.toString();
        }
        return "";
    }

    /**
     * Joins the humresid of every contact with commas, e.g. ids 7 and 9 give "7,9". An empty list
     * gives "", which commitEnclosure treats as having no recipients.
     */
    private String getContack(BaseQuickAdapter adapter){
        List<EmployeeDetailBean> data = adapter.getData();
        if(data.size()>0){
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < data.size(); i++) {
                EmployeeDetailBean employeeDetailBean = data.get(i);
                buffer.append(employeeDetailBean.getHumresid()+",");
            }
            buffer.deleteCharAt(buffer.length()-1);
            return buffer.toString();
        }
        return "";
    }
    @Override
    public void sendResult(boolean suc) {
        if(suc){
            Intent intent = new Intent();
            intent.putExtra("sendSuccess",true);
            if(llReply.getVisibility() == View.VISIBLE){
                intent.putExtra("isRefreshEmail",true);
            }
            setResult(2,intent);
            AppManager.getAppManager().finishActivity(EmailWriteActivity.class);
        }
    }

    @Override
    protected void onDestroy() {
        // The web view exists only in reply mode, so the null check covers new emails; it is
        // released before the base teardown.
        if (mWebView != null) {
            mWebView.destroyWebview();
            mWebView = null;
        }
        super.onDestroy();
    }

    @Override
    protected BasePresentTwo getPresentImpl() {
        return emailWritePresent;
    }

    @Override
    protected void clickNetErrorRetry() {
        super.clickNetErrorRetry();
        // After the base retry handling, the presenter's error status is cleared.
        emailWritePresent.removeErrorStatus();
    }
}
