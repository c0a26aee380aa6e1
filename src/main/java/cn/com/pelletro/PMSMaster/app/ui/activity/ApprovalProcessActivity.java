/*
 * Shows one approval request named by the "requestid" extra, lets the user approve or reject it
 * with a typed reason, and downloads or opens its attachments. onCreate and onNewIntent both run
 * initView, which reads the extras and builds fresh list adapters, and then initData, which asks
 * the ApprovalProcessImpl presenter for the request. The presenter answers through the
 * ApprovalProcessView methods showData, agreeResult and quitResult. Each attachment row carries
 * exist and canClick flags. showData sets exist from the file system and the download listener
 * updates both flags, so a tap opens the local file, starts one download, or does nothing while a
 * download runs.
 */
package cn.com.pelletro.PMSMaster.app.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.pelletro.PMSMaster.R;
import cn.com.pelletro.PMSMaster.app.modle.bean.ApprovalProcessBean;
import cn.com.pelletro.PMSMaster.app.modle.listen.DownloadFileListener;
import cn.com.pelletro.PMSMaster.app.ui.BaseActivity;
import cn.com.pelletro.PMSMaster.app.ui.adapter.ApprovalProcessAdapter;
import cn.com.pelletro.PMSMaster.app.ui.adapter.ApprovalProcessCopyerAdapter;
import cn.com.pelletro.PMSMaster.app.ui.adapter.ApprovalProcessEnclosureAdapter;
import cn.com.pelletro.PMSMaster.app.ui.present.BasePresentTwo;
import cn.com.pelletro.PMSMaster.app.ui.present.impl.ApprovalProcessImpl;
import cn.com.pelletro.PMSMaster.app.ui.views.impl.ApprovalProcessView;
import cn.com.pelletro.PMSMaster.util.AppManager;
import cn.com.pelletro.PMSMaster.util.FileOpenUtil;
import cn.com.pelletro.PMSMaster.util.PermessionDialog;
import cn.com.pelletro.mylibrary.resourcelibrary.file.FileUtil;
import cn.com.pelletro.mylibrary.resourcelibrary.keyboard.KeyboardUtils;
import cn.com.pelletro.mylibrary.resourcelibrary.toast.ToastUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApprovalProcessActivity extends BaseActivity implements ApprovalProcessView, View.OnFocusChangeListener {
    @BindView(R.id.tv_process_number)
    TextView tvProcessNumber;
    @BindView(R.id.tv_department)
    TextView tvDepartment;
    @BindView(R.id.tv_apply_title)
    TextView tvApplyTitle;
    @BindView(R.id.tv_apply_type)
    TextView tvApplyType;
    @BindView(R.id.tv_about_money)
    TextView tvAboutMoney;
    @BindView(R.id.tv_about_date)
    TextView tvAboutDate;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.tv_apply_content)
    TextView tvApplyContent;
    @BindView(R.id.ed_entry_content)
    EditText edEntryContent;
    @BindView(R.id.recyclerView_process)
    RecyclerView recyclerViewProcess;
    @BindView(R.id.tv_copyer_label)
    TextView tvCopyerLabel;
    @BindView(R.id.recyclerView_copyer)
    RecyclerView recyclerViewCopyer;
    @BindView(R.id.bt_agree)
    Button btAgree;
    @BindView(R.id.bt_quit)
    Button btQuit;
    @BindView(R.id.recyclerView_enclosure)
    RecyclerView recyclerViewEnclosure;
    @BindView(R.id.ll_edit)
    LinearLayout llEdit;
    private ApprovalProcessImpl approvalProcess;
    /**
     * Id of the request on screen, sent as "requestid" with the load, agree and reject calls. It
     * is null until an intent with extras supplies it, and it keeps its old value when a new
     * intent has no extras.
     */
    private String requestid;
    ApprovalProcessAdapter approvalProcessAdapter;
    ApprovalProcessCopyerAdapter approvalProcessCopyerAdapter;
    ApprovalProcessEnclosureAdapter enclosureAdapter;
    /**
     * Set only by onNewIntent. Once it is non-null, initView reads extras from it instead of
     * getIntent(), because getIntent() still returns the intent that first started the activity.
     */
    private Intent onNewIntent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_approval_process);
        ButterKnife.bind(this);
        // The presenter must exist before initView and initData run: initData sends the load
        // request through it, the attachment listener downloads through it, and getPresentImpl
        // hands it to the base class.
        approvalProcess = new ApprovalProcessImpl(this);
        initView();
        initData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Stored before initView so the new intent's requestid replaces the old one before
        // initData sends it.
        onNewIntent = intent;
        // initView builds new adapters, so the previous request's lists stay empty until showData
        // fills them again.
        initView();
        initData();
        super.onNewIntent(intent);
    }

    /**
     * 请求数据
     */
    private void initData() {
        Map map = new HashMap();
        map.put("requestid",requestid);
        approvalProcess.request(map);
    }

    private void initView() {
        Bundle extras;
        if (onNewIntent != null) {
            extras = onNewIntent.getExtras();
        } else {
            extras = getIntent().getExtras();
        }
        if (extras != null) {
            requestid = extras.getString("requestid");
        }
        edEntryContent.setOnFocusChangeListener(this);
        approvalProcessAdapter = new ApprovalProcessAdapter();
        recyclerViewProcess.setLayoutManager(new LinearLayoutManager(ApprovalProcessActivity.this));
        recyclerViewProcess.setAdapter(approvalProcessAdapter);
        approvalProcessCopyerAdapter = new ApprovalProcessCopyerAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ApprovalProcessActivity.this);
        // Copy-to names scroll sideways, while the process log and attachments scroll vertically.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewCopyer.setLayoutManager(linearLayoutManager);
        recyclerViewCopyer.setAdapter(approvalProcessCopyerAdapter);
        enclosureAdapter = new ApprovalProcessEnclosureAdapter();
        recyclerViewEnclosure.setLayoutManager(new LinearLayoutManager(ApprovalProcessActivity.this));
        recyclerViewEnclosure.setAdapter(enclosureAdapter);
        // Reacts to clicks on child views inside an attachment row, and looks up that row's
        // progress bar inside the clicked view.
        // One listener serves the attachment taps; a new intent's rerun adds no other.
        if (onNewIntent == null) {
            recyclerViewEnclosure.addOnItemTouchListener(new OnItemChildClickListener(){
                @Override
                public void onSimpleItemChildClick(final BaseQuickAdapter adapter, final View view, int position){
                    // From API 23 on, storage access is granted at run time. If read or write is
                    // missing, the permissions are requested and this tap is dropped, so the user taps
                    // again after granting.
                    if (Build.VERSION.SDK_INT > 22){
                        int permissionW = ActivityCompat.checkSelfPermission(ApprovalProcessActivity.this,PERMISSIONS_STORAGE[1]);
                        int permissionR = ActivityCompat.checkSelfPermission(ApprovalProcessActivity.this,PERMISSIONS_STORAGE[0]);
                        if (permissionW != PackageManager.PERMISSION_GRANTED || permissionR != PackageManager.PERMISSION_GRANTED){
                            ActivityCompat.requestPermissions(ApprovalProcessActivity.this,PERMISSIONS_STORAGE,REQUEST_EXTERNAL_STORAGE);
                            return;
                        }
                    }
                    final ApprovalProcessBean.InfoBean.AttachsBean item = (ApprovalProcessBean.InfoBean.AttachsBean) adapter.getItem(position);
                    // Files are named attachid followed by objname, the same name showData checks. For
                    // example, attachid "12" and objname "a.pdf" give "12a.pdf".
                    if (item.isExist()){
                        FileOpenUtil.openFile(ApprovalProcessActivity.this,item.getAttachid() + item.getObjname());
                    } else if (item.isCanClick()){
                        Map map = new HashMap();
                        map.put("action","doSingleBatchDownload");
                        map.put("attachIds",item.getAttachid());
                        ProgressBar progressbar = (ProgressBar) view.findViewById(R.id.progressbar_notice_detial);
                        // Passes the row's progress bar and the target file name to the presenter, and
                        // the listener below updates this row's flags.
                        approvalProcess.downLoadFile(map, progressbar, item.getAttachid() + item.getObjname(), new DownloadFileListener(){
                            @Override
                            public void onError(Exception e) {
                                // Re-enables the row so the user can tap to retry; exist is left
                                // unchanged.
                                item.setCanClick(true);
                            }

                            @Override
                            public void onProcess(float fraction) {
                                // Any fraction below 1.0 marks the row busy, and 1.0 marks it present
                                // and clickable before onSucess arrives. For example, 0.4 sets
                                // canClick false, and 1.0 sets exist and canClick true.
                                if (fraction >= 1.0f){
                                    item.setExist(true);
                                    item.setCanClick(true);
                                } else {
                                    item.setCanClick(false);
                                }
                            }

                            @Override
                            public void onSucess(String path) {
                                item.setExist(true);
                                item.setCanClick(true);
                                FileOpenUtil.openFile(ApprovalProcessActivity.this,item.getAttachid() + item.getObjname());
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Left empty because the title is set in showData from the creator's name once the data
     * arrives.
     */
    @Override
    public void setTitle() {

    }

    @Override
    protected View getLoadingTargetView() {
        return mFlContent;
    }

    @Override
    protected BasePresentTwo getPresentImpl() {
        return approvalProcess;
    }

    @Override
    protected void clickNetErrorRetry() {
        super.clickNetErrorRetry();
        hideNetError();
    }

    @Override
    public void showData(ApprovalProcessBean approvalProcessBean) {
        final ApprovalProcessBean.BtnBean btn = approvalProcessBean.getBtn();
        btn.getCanDelete();
        // The server returns 1 to allow an action; any other value is treated as not allowed.
        final int canReject = btn.getCanReject();//0 不可拒绝 1 可以拒绝
        final int canSubmit = btn.getCanSubmit();//0 不可同意 1 可以同意
        // A flag of 1 shows the matching button together with the reason area, and any other value
        // hides the button, and the reason area too unless the other action is allowed.
        if (canReject == 1){
            btQuit.setVisibility(View.VISIBLE);
            llEdit.setVisibility(View.VISIBLE);
        } else {
            btQuit.setVisibility(View.GONE);
            llEdit.setVisibility(View.GONE);
        }
        if (canSubmit == 1){
            btAgree.setVisibility(View.VISIBLE);
            llEdit.setVisibility(View.VISIBLE);
        } else {
            btAgree.setVisibility(View.GONE);
            // The reason area stays for a reject the server allows.
            llEdit.setVisibility(canReject == 1 ? View.VISIBLE : View.GONE);
        }

        final ApprovalProcessBean.InfoBean info = approvalProcessBean.getInfo();
        // The title is the creator's name followed by a fixed suffix.
        setTitleName(info.getCreater() + "的通用审批");
        tvProcessNumber.setText(info.getObjno());
        tvDepartment.setText(info.getCreaterOrg());
        tvApplyTitle.setText(info.getTitle());
        tvApplyType.setText(info.getApplytype());
        tvAboutMoney.setText(info.getApplymoney());
        tvAboutDate.setText(info.getApplydate());
        tvApplyContent.setText(info.getContent());
        List<ApprovalProcessBean.LogsBean> logs = approvalProcessBean.getLogs();
        approvalProcessAdapter.setNewData(logs);
        // The copy-to object must be present; a null one would throw here.
        List<String> names = approvalProcessBean.getInfo().getCopyto().getNames();
        approvalProcessCopyerAdapter.setNewData(names);
        List<ApprovalProcessBean.InfoBean.AttachsBean> attachsBeen = info.getAttachs();
        // Marks each attachment present or absent by checking external storage root + "/" +
        // attachid + objname, so files saved on an earlier visit open without a new download. For
        // example, attachid "7" and objname "plan.doc" are looked for at root + "/7plan.doc". The
        // list must be non-null, though it may be empty.
        for (int i = 0; i < attachsBeen.size(); i++) {
            ApprovalProcessBean.InfoBean.AttachsBean attachsBean = attachsBeen.get(i);
            String attachid = attachsBean.getAttachid();
            String objname = attachsBean.getObjname();
            String path = attachid + objname;
            String pathname = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + path;
            boolean fileExist = FileUtil.isFileExist(pathname);
            if (fileExist){
                attachsBean.setExist(true);
            } else {
                attachsBean.setExist(false);
            }
        }
        enclosureAdapter.setNewData(attachsBeen);
    }

    @Override
    public void agreeResult(boolean result) {
        // A failed approval leaves the screen open with its input intact.
        if (result){
            setResultData();
        }
    }

    /**
     * Returns result code 1 with refresh set to true so the caller can reload, then closes this
     * screen through AppManager by class.
     */
    private void setResultData() {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("refresh",true);
        setResult(1, resultIntent);
        AppManager.getAppManager().finishActivity(ApprovalProcessActivity.class);
    }

    @Override
    public void quitResult(boolean result) {
        // A failed rejection leaves the screen open with its input intact.
        if (result){
            setResultData();
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only the reason field registers this listener; it shows the text cursor while the field
        // has focus and hides it otherwise.
        switch (v.getId()) {
            case R.id.ed_entry_content:
                if (hasFocus) {
                    KeyboardUtils.showEditCursor(edEntryContent, true);
                } else {
                    KeyboardUtils.showEditCursor(edEntryContent, false);
                }
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.ll_edit,R.id.bt_agree, R.id.bt_quit})
    public void click(View view) {
        // The reason is read once for both actions. An empty reason blocks both approve and reject
        // with a toast asking for one.
        String content = edEntryContent.getText().toString();
        switch (view.getId()) {
            case R.id.ll_edit:
                // Tapping the reason area opens the keyboard on the reason field.
                KeyboardUtils.show(edEntryContent);
                break;
            case R.id.bt_agree:
                if (TextUtils.isEmpty(content)){
                    ToastUtil.showShort("请输入理由");
                    return;
                }
                Map map = new HashMap();
                map.put("requestid",requestid);
                map.put("remark",content);
                approvalProcess.requestAgree(map);
                break;
            case R.id.bt_quit:
                if (TextUtils.isEmpty(content)){
                    ToastUtil.showShort("请输入理由");
                    return;
                }
                Map map_quit = new HashMap();
                map_quit.put("requestid", requestid);
                map_quit.put("remark", content);
                approvalProcess.requestQuit(map_quit);
                break;
            default:
                break;
        }
    }
    /**
     * Request code matched in onRequestPermissionsResult.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Order matters: the attachment click checks index 0 as read and index 1 as write.
     */
    private static String[] PERMISSIONS_STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE};
    @Override
    public void onRequestPermissionsResult(int permsRequestCode, String[] permissions, int[] grantResults){
        switch (permsRequestCode){
            case REQUEST_EXTERNAL_STORAGE:
                // If the result array is empty or its first entry is not granted, a dialog points
                // the user to the settings screen. The attachment tap is not replayed in either
                // case.
                boolean storageAccepted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
                if (!storageAccepted) {
                    PermessionDialog.showPerssionDialog(this, "请到设置界面检查读写存储权限");
                }
                break;
            default:
                break;
        }
    }
}
