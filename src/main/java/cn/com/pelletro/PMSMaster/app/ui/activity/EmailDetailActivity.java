package cn.com.pelletro.PMSMaster.app.ui.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.pelletro.PMSMaster.R;
import cn.com.pelletro.PMSMaster.app.customviews.MyWebView;
import cn.com.pelletro.PMSMaster.app.customviews.pop.SignPop;
import cn.com.pelletro.PMSMaster.app.customviews.pop.basePop.ForwardPop;
import cn.com.pelletro.PMSMaster.app.log.LoggerUtil;
import cn.com.pelletro.PMSMaster.app.modle.bean.EmailBean;
import cn.com.pelletro.PMSMaster.app.modle.bean.EmailDetailBean;
import cn.com.pelletro.PMSMaster.app.modle.listen.DownloadFileListener;
import cn.com.pelletro.PMSMaster.app.ui.BaseActivity;
import cn.com.pelletro.PMSMaster.app.ui.adapter.EnclosureAdapter;
import cn.com.pelletro.PMSMaster.app.ui.present.BasePresentTwo;
import cn.com.pelletro.PMSMaster.app.ui.present.impl.EmailDetailPresentImpl;
import cn.com.pelletro.PMSMaster.app.ui.views.impl.EmailDetailView;
import cn.com.pelletro.PMSMaster.util.AppManager;
import cn.com.pelletro.PMSMaster.util.FileOpenUtil;
import cn.com.pelletro.PMSMaster.util.PermessionDialog;
import cn.com.pelletro.mylibrary.resourcelibrary.file.FileUtil;
import cn.com.pelletro.mylibrary.resourcelibrary.intent.StartIntentUtils;
import cn.com.pelletro.mylibrary.resourcelibrary.toast.ToastUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EmailDetailActivity extends BaseActivity implements EmailDetailView {

    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static String[] PERMISSIONS_STORAGE = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};
    @BindView(R.id.tv_sender)
    TextView tvSender;
    @BindView(R.id.tv_show)
    TextView tvShow;
    @BindView(R.id.tv_addresser)
    TextView tvAddresser;
    @BindView(R.id.rl_addresser)
    RelativeLayout rlAddresser;
    @BindView(R.id.tv_copyer)
    TextView tvCopyer;
    @BindView(R.id.rl_copyer)
    RelativeLayout rlCopyer;
    @BindView(R.id.tv_bccer)
    TextView tvBccer;
    @BindView(R.id.rl_bcc)
    RelativeLayout rlBcc;
    @BindView(R.id.tv_theme)
    TextView tvTheme;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.ll_webview)
    LinearLayout llWebview;
    @BindView(R.id.iv_pre_email)
    ImageView ivPreEmail;
    @BindView(R.id.iv_next_email)
    ImageView ivNextEmail;
    @BindView(R.id.iv_forward)
    ImageView ivForward;
    @BindView(R.id.iv_delete_email)
    ImageView ivDeleteEmail;
    @BindView(R.id.iv_sign)
    ImageView ivSign;
    @BindView(R.id.recyclerView_enclosure)
    RecyclerView recyclerViewEnclosure;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    private boolean isShow = false;
    private MyWebView mWebView;
    private String title;
    private String id;
    private EnclosureAdapter enclosureAdapter;
    EmailDetailBean emailDetailBean;
    private EmailDetailPresentImpl emailDetailPresent;
    private ForwardPop forwardPop;
    private SignPop deletePop;
    private SignPop signpop;
    private EmailBean emailbean;
    private int isNew;
    Intent onNewIntent;
    boolean isUpdateUnreadCount = false;
    private boolean isRefreshEmail = false;
    private boolean isClickSign=false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_email_detail);
        ButterKnife.bind(this);
        emailDetailPresent = new EmailDetailPresentImpl(this);
        initView();
        initData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        onNewIntent = intent;
        initView();
        initData();
        super.onNewIntent(intent);
    }

    private void initData() {
        emailDetailPresent.loadData(id, title, this);
        // An unread inbox mail is marked as read when it is opened
        if (isNew == 0 && getString(R.string.inbox_text).equals(title)) {
            Map<String, String> map = new HashMap<>();
            map.put("ids", id);
            map.put("isnew", "1");
            emailDetailPresent.signRead(map);
            if (getString(R.string.inbox_text).equals(title)) {
                setResultData();
            }
        }
    }


    private void setResultData() {
        isUpdateUnreadCount = true;
        Intent data = new Intent();
        data.putExtra("isUpdateUnreadCount", isUpdateUnreadCount);
        data.putExtra("title", title);
        data.putExtra("isRefreshEmail", isRefreshEmail);
        setResult(1, data);
    }

    private void initView() {
        Bundle extras = null;
        if (onNewIntent != null) {
            extras = onNewIntent.getExtras();
        } else {
            extras = getIntent().getExtras();
        }
        if (extras != null) {
            title = extras.getString("title");
            emailbean = (EmailBean) extras.getSerializable("emailbean");
            isNew = emailbean.getIsnew();
            id = emailbean.getId();
            setTitleName(title + "详情");
        }
        if (getString(R.string.outbox_text).equals(title)) {
            ivSign.setVisibility(View.GONE);
            ivForward.setVisibility(View.GONE);
            ivPreEmail.setVisibility(View.GONE);
            ivNextEmail.setVisibility(View.GONE);
        }
        enclosureAdapter = new EnclosureAdapter();
        recyclerViewEnclosure.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewEnclosure.setAdapter(enclosureAdapter);
        // One listener serves the attachment taps; a new intent's rerun adds no other.
        if (onNewIntent == null) {
            recyclerViewEnclosure.addOnItemTouchListener(new OnItemChildClickListener() {
                @Override
                public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    if (Build.VERSION.SDK_INT > 22) {
                        int permissionW = ActivityCompat.checkSelfPermission(EmailDetailActivity.this,
                                "android.permission.WRITE_EXTERNAL_STORAGE");
                        int permissionR = ActivityCompat.checkSelfPermission(EmailDetailActivity.this,
                                "android.permission.READ_EXTERNAL_STORAGE");
                        if (permissionW != PackageManager.PERMISSION_GRANTED || permissionR != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(EmailDetailActivity.this,
                                    PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
                            return;
                        }
                    }
                    final EmailDetailBean.AttachsBean item = (EmailDetailBean.AttachsBean) adapter.getItem(position);
                    final String fileName = attachFileName(item);
                    if (item.isExist()) {
                        FileOpenUtil.openFile(EmailDetailActivity.this, fileName);
                    } else if (!item.isCanClick()) {
                        ToastUtil.showShort("正在下载中...");
                    } else {
                        Map<String, String> map = new HashMap<>();
                        map.put("action", "doSingleBatchDownload");
                        map.put("attachIds", item.getAttachid());
                        ProgressBar progressbar_notice_detial = (ProgressBar) view.findViewById(R.id.progressbar_notice_detial);
                        emailDetailPresent.downLoadFile(map, progressbar_notice_detial, fileName, new DownloadFileListener() {
                            @Override
                            public void onSucess(String path) {
                                item.setExist(true);
                                item.setCanClick(true);
                                FileOpenUtil.openFile(EmailDetailActivity.this, fileName);

                            }

                            @Override
                            public void onProcess(float process) {
                                if (process >= 1) {
                                    item.setExist(true);
                                    item.setCanClick(true);
                                } else {
                                    item.setCanClick(false);
                                }
                            }

                            @Override
                            public void onError(Exception e) {
                                item.setCanClick(true);
                            }
                        });
                    }

                }
            });
        }
        initPop();
    }

    private void initPop() {
        signpop = new SignPop(this, new SignPop.SignUnreadClickListener() {
            @Override
            public void signClick() {
                isClickSign=true;
                Map<String, String> map = new HashMap<>();
                map.put("ids", id);
                map.put("isnew", "0");
                emailDetailPresent.signRead(map);

            }
        });
        deletePop = new SignPop(this, new SignPop.SignUnreadClickListener() {
            @Override
            public void signClick() {
                isClickSign=true;
                Map<String, String> map = new HashMap<>();
                map.put("ids", id);

                if (getString(R.string.inbox_text).equals(title)) {
                    emailDetailPresent.signDelGet(map);
                } else {
                    emailDetailPresent.signDelSend(map);
                }
            }
        });
        deletePop.setText("删除该邮件");
        forwardPop = new ForwardPop(this, new ForwardPop.SignUnreadClickListener() {
            @Override
            public void signClick(String str) {
                isClickSign=true;
                Bundle bundle = new Bundle();
                bundle.putSerializable("emailDetailBean", emailDetailBean);
                bundle.putString("clickname", str);
                StartIntentUtils.startIntentUtilsFromResult(EmailDetailActivity.this, EmailWriteActivity.class, 0, bundle);
            }
        });
    }

    @Override
    public void setTitle() {
    }


    @Override
    protected View getLoadingTargetView() {
        return mFlContent;
    }

    @OnClick({R.id.tv_show, R.id.iv_sign, R.id.iv_delete_email, R.id.iv_forward, R.id.iv_pre_email, R.id.iv_next_email})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_show:
                isShow = !isShow;
                if (isShow) {
                    tvShow.setText("隐藏收件人");
                    rlAddresser.setVisibility(View.VISIBLE);
                    rlBcc.setVisibility(View.VISIBLE);
                    rlCopyer.setVisibility(View.VISIBLE);
                } else {
                    tvShow.setText("显示收件人");
                    rlAddresser.setVisibility(View.GONE);
                    rlBcc.setVisibility(View.GONE);
                    rlCopyer.setVisibility(View.GONE);
                }
                break;
            case R.id.iv_sign:
                signpop.showPopupWindow();
                break;
            case R.id.iv_delete_email:
                deletePop.showPopupWindow();
                break;
            case R.id.iv_forward:
                forwardPop.showPopupWindow();
                break;
            case R.id.iv_pre_email:
                updatePreEmail();
                break;
            case R.id.iv_next_email:
                updateNextEmail();
                break;
            default:
        }
    }

    private void updatePreEmail() {
        // Nothing to step to until the mail's data is in.
        if (emailDetailBean == null) {
            return;
        }
        EmailDetailBean.BeforeBean before = emailDetailBean.getBefore();
        EmailDetailBean.NextBean next = emailDetailBean.getNext();
        int exist = before.getExist();
        int nextExist = next.getExist();
        if(nextExist!=0){
            ivNextEmail.setImageResource(R.drawable.right);
        }

        if (exist == 0) {
            ToastUtil.showShort("这已经是第一封邮件！");
            ivPreEmail.setImageResource(R.drawable.left_un);

        } else {
            id = before.getId();
            isNew = 0;
            initData();
        }
    }

    private void updateNextEmail() {
        // Nothing to step to until the mail's data is in.
        if (emailDetailBean == null) {
            return;
        }
        EmailDetailBean.BeforeBean before = emailDetailBean.getBefore();
        EmailDetailBean.NextBean next = emailDetailBean.getNext();
        int preExist = before.getExist();
        if (preExist!=0) {
            ivPreEmail.setImageResource(R.drawable.left);
        }
        int exist = next.getExist();

        if (exist == 0) {
            ToastUtil.showShort("这已经是最后一封邮件！");
            ivNextEmail.setImageResource(R.drawable.right_un);
        } else {
            id = next.getId();
            isNew = 0;
            initData();
        }
    }


    @Override
    public void showData(EmailDetailBean emailDetailBean) {
        this.emailDetailBean = emailDetailBean;
        tvSender.setText(getSender(emailDetailBean));
        tvAddresser.setText(getAddresser(emailDetailBean));
        tvCopyer.setText(getCopyer(emailDetailBean));
        tvBccer.setText(getSecretto(emailDetailBean));
        tvTheme.setText(emailDetailBean.getSubject());
        tvDate.setText(emailDetailBean.getDatatime());
        List<EmailDetailBean.AttachsBean> attachs = emailDetailBean.getAttachs();

        for (int i = 0; i < attachs.size(); i++) {
            EmailDetailBean.AttachsBean attachsBean = attachs.get(i);
            String fileName = attachFileName(attachsBean);
            if (FileUtil.isFileExist(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + fileName)) {
                attachsBean.setExist(true);
            } else {
                attachsBean.setExist(false);
            }
        }
        enclosureAdapter.setNewData(attachs);
        initWebView(emailDetailBean.getContent());
    }

    @Override
    public void signUnreadUpdate() {
        setResultData();
        finishurrent();
    }

    @Override
    public void deleUpdate() {
        setResultData();
        finishurrent();
    }

    private static String attachFileName(EmailDetailBean.AttachsBean bean) {
        String name = bean.getAttachid() + bean.getObjname();
        return name.replace('/', '_').replace('\\', '_');
    }

    private void initWebView(String data) {
        if (mWebView == null) {
            mWebView = new MyWebView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            mWebView.setLayoutParams(params);
            llWebview.addView(mWebView);
        }
        if (Build.VERSION.SDK_INT > 21) {
            mWebView.setTextSize(220);
        }
        mWebView.loadDataWithBaseURL("", data,
                "text/html", "utf-8", null);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LoggerUtil.e(url);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);

            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
            }
        });
    }

    private String getAddresser(EmailDetailBean emailDetailBean) {
        String joined = "";
        EmailDetailBean.SendtoBean sendto = emailDetailBean.getSendto();
        if (sendto != null) {
            StringBuffer stringBuffer = new StringBuffer();
            List<String> names = sendto.getNames();
            if (names != null && names.size() > 0) {

                for (int i = 0; i < names.size(); i++) {
                    String name = names.get(i);
                    if (!TextUtils.isEmpty(name)) {
                        stringBuffer.append(name + ",");
                    }
                }
                if (stringBuffer.length() > 0) {
                    stringBuffer.deleteCharAt(stringBuffer.length() - 1);
                }
                joined = stringBuffer.toString();

            }


        }
        return joined;
    }

    private String getSender(EmailDetailBean emailDetailBean) {
        String joined = "";
        EmailDetailBean.SendfromBean sendfrom = emailDetailBean.getSendfrom();
        if (sendfrom != null) {
            StringBuffer stringBuffer = new StringBuffer();
            List<String> names = sendfrom.getNames();
            if (names != null && names.size() > 0) {


                for (int i = 0; i < names.size(); i++) {
                    String name = names.get(i);
                    if (!TextUtils.isEmpty(name)) {
                        stringBuffer.append(name + ",");
                    }
                }
                if (stringBuffer.length() > 0) {
                    stringBuffer.deleteCharAt(stringBuffer.length() - 1);
                }
                joined = stringBuffer.toString();
            }

        }
        return joined;
    }

    private String getCopyer(EmailDetailBean emailDetailBean) {
        String joined = "";
        EmailDetailBean.CopytoBean copyto = emailDetailBean.getCopyto();
        if (copyto != null) {
            StringBuffer stringBuffer = new StringBuffer();
            List<String> names = copyto.getNames();
            if (names != null && names.size() > 0) {

                for (int i = 0; i < names.size(); i++) {
                    String name = names.get(i);
                    if (!TextUtils.isEmpty(name)) {
                        stringBuffer.append(name + ",");
                    }
                }
                if (stringBuffer.length() > 0) {
                    stringBuffer.deleteCharAt(stringBuffer.length() - 1);
                }
                joined = stringBuffer.toString();

            }
        }
        return joined;
    }

    private String getSecretto(EmailDetailBean emailDetailBean) {
        String joined = "";
        EmailDetailBean.SecrettoBean secretto = emailDetailBean.getSecretto();
        if (secretto != null) {
            StringBuffer stringBuffer = new StringBuffer();
            List<String> names = secretto.getNames();
            if (names != null && names.size() > 0) {


                for (int i = 0; i < names.size(); i++) {
                    String name = names.get(i);
                    if (!TextUtils.isEmpty(name)) {
                        stringBuffer.append(name + ",");
                    }
                }
                if (stringBuffer.length() > 0) {
                    stringBuffer.deleteCharAt(stringBuffer.length() - 1);
                }
                joined = stringBuffer.toString();
            }

        }
        return joined;
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            mWebView.destroyWebview();
            mWebView = null;
        }
        super.onDestroy();
    }

    @Override
    protected BasePresentTwo getPresentImpl() {
        return emailDetailPresent;
    }

    private void finishurrent() {
        if(isClickSign){
            AppManager.getAppManager().finishActivity(EmailDetailActivity.class);
        }
        isClickSign=false;

    }

    @Override
    protected void clickNetErrorRetry() {
        super.clickNetErrorRetry();
        initData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 0 && data != null) {
            boolean refresh = data.getBooleanExtra("isRefreshEmail", false);
            if (refresh) {
                isRefreshEmail = refresh;
                setResultData();
                finishurrent();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int permsRequestCode, String[] permissions,
                                           int[] grantResults) {
        switch (permsRequestCode) {
            case REQUEST_EXTERNAL_STORAGE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                } else {
                    PermessionDialog.showPerssionDialog(this, "请到设置界面检查读写存储权限");
                }
                break;
            default:
        }
    }
}
