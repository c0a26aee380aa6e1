/*
 * Collects a general approval application (title, amount, content, date, type, approvers, copy
 * recipients and attachments) and submits it through CommonApprovalPresentImpl. onCreate binds the
 * views, creates the presenter, sets up the lists and popups, then asks the presenter for the
 * approval types, which come back through showType. Approvers and copy recipients are picked in
 * SelectContackActivity and returned in onActivityResult. Attachments come either from the picture
 * picker callback or from a system file chooser and are all held in selectFileList, with pictures
 * also kept in selectPictureList. On submit the form is checked, any attachments are uploaded
 * first, and the upload result is sent with the form fields; a successful commit finishes the
 * activity.
 */
package cn.com.pelletro.PMSMaster.app.ui.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.pelletro.PMSMaster.R;
import cn.com.pelletro.PMSMaster.app.customviews.pop.EncosureSelectPop;
import cn.com.pelletro.PMSMaster.app.customviews.pop.ServiceTypePop;
import cn.com.pelletro.PMSMaster.app.customviews.wheel.MyData;
import cn.com.pelletro.PMSMaster.app.customviews.wheel.MyDataInterface;
import cn.com.pelletro.PMSMaster.app.customviews.wheel.MyDataLayout;
import cn.com.pelletro.PMSMaster.app.modle.bean.ApplyTypeBean;
import cn.com.pelletro.PMSMaster.app.modle.bean.EmployeeDetailBean;
import cn.com.pelletro.PMSMaster.app.modle.listen.UploadFileListener;
import cn.com.pelletro.PMSMaster.app.ui.BaseActivity;
import cn.com.pelletro.PMSMaster.app.ui.adapter.FilesSelectAdapter;
import cn.com.pelletro.PMSMaster.app.ui.adapter.FullyGridLayoutManager;
import cn.com.pelletro.PMSMaster.app.ui.adapter.GridImageTwoAdapter;
import cn.com.pelletro.PMSMaster.app.ui.present.BasePresentTwo;
import cn.com.pelletro.PMSMaster.app.ui.present.impl.CommonApprovalPresentImpl;
import cn.com.pelletro.PMSMaster.app.ui.views.impl.CommonApprovalView;
import cn.com.pelletro.PMSMaster.util.AppManager;
import cn.com.pelletro.PMSMaster.util.FileManagerGetPath;
import cn.com.pelletro.PMSMaster.util.FileSizeUtil;
import cn.com.pelletro.PMSMaster.util.PictureSelectUtil;
import cn.com.pelletro.mylibrary.resourcelibrary.intent.StartIntentUtils;
import cn.com.pelletro.mylibrary.resourcelibrary.keyboard.KeyboardUtils;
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
 * Acts as the view for its presenter, and as the focus listener for all three text fields so their
 * cursors show only while focused.
 */
public class CommonApprovalActivity extends BaseActivity implements CommonApprovalView,View.OnFocusChangeListener {

    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.recyclerView_add_approver)
    RecyclerView recyclerViewAddApprover;
    @BindView(R.id.recyclerView_add_copyer)
    RecyclerView recyclerViewAddCopyer;
    @BindView(R.id.recyclerView_file_select)
    RecyclerView recyclerViewFileSelect;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.rl_date)
    RelativeLayout rlDate;
    @BindView(R.id.rl_type)
    RelativeLayout rlType;
    @BindView(R.id.rl_file)
    RelativeLayout rlFile;
    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;
    @BindView(R.id.tv_apply_type)
    TextView tvApplyType;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.bt_submit)
    Button btSubmit;
    @BindView(R.id.ed_entry_money)
    EditText edEntryMoney;
    @BindView(R.id.ed_entry_content)
    EditText edEntryContent;
    @BindView(R.id.ed_entry_apply_title)
    EditText edEntryApplyTitle;
    @BindView(R.id.ll_edit)
    LinearLayout llEdit;
    /**
     * Holds the chosen approvers; its data is handed to the contact picker as the current
     * selection and joined into the sbr value on submit.
     */
    private GridImageTwoAdapter apprivalerAdapter;
    private GridImageTwoAdapter copyerGridImageTwoAdapter;
    private MyDataLayout myDataLayout;
    private ServiceTypePop serviceTypePop;
    private CommonApprovalPresentImpl commonApprovalPresent;
    private EncosureSelectPop encosureSelectPop;
    private FilesSelectAdapter filesSelectAdapter;
    /**
     * Pictures from the picture picker, in order; each picture's picPosition must equal its index
     * here, because removal from the file list looks the picture up by that position.
     */
    List<LocalMedia> selectPictureList = new ArrayList<LocalMedia>();
    /**
     * Every attachment shown and uploaded; this same list instance is given to filesSelectAdapter,
     * so adding or removing here and then notifying the adapter is what updates the screen.
     */
    List<LocalMedia> selectFileList = new ArrayList<LocalMedia>();
    private static final int APPROVALER_REQUEST_CODE = 0;
    private static final int COPYER_REQUEST_CODE = 1;
    private static final int FILE_SELECT_CODE = 4;
    /**
     * Set once showType has received the types; clickNetErrorRetry uses it to choose between
     * hiding the error and asking for the types again.
     */
    private boolean isRequestTypeSucess = false;
    private boolean isSelectAllApprovaler = false; // 审批人是否全选,true 是，false 否
    private boolean isSelectAllCopyer = false; // 抄送人是否全选,true 是，false 否
    private boolean isSelectAllApprovalerOrgan = false; // 审批人全选时是否选择了部门或公司
    private boolean isSelectAllCopyerOrgan = false; // 抄送人全选时是否选择了部门或公司
    /**
     * Null until the types load, in which case commitApply sends an empty applytype; afterwards it
     * is the first type or the one picked in the type popup.
     */
    ApplyTypeBean currentTypeBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_approval);
        ButterKnife.bind(this);
        // Must exist before initView and initData run, since initData calls it straight away and
        // getPresentImpl hands it to the base class.
        commonApprovalPresent = new CommonApprovalPresentImpl(this);

        initView();
        initData();
    }

    private void initData() {
        commonApprovalPresent.requestApprovalType();
    }

    private void initView() {
        // The date is optional: commitApply sends whatever this text holds, so an empty string if
        // no date was picked.
        tvDate.setText("");

        edEntryApplyTitle.setOnFocusChangeListener(this);
        edEntryContent.setOnFocusChangeListener(this);
        edEntryMoney.setOnFocusChangeListener(this);

        // Each RecyclerView gets its own six-column manager, because a layout manager cannot be
        // attached to two RecyclerViews at once.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this,
                6);
        FullyGridLayoutManager manager_copyer = new FullyGridLayoutManager(this,
                6);
        recyclerViewAddApprover.setLayoutManager(manager);
        apprivalerAdapter = new GridImageTwoAdapter();
        recyclerViewAddApprover.setAdapter(apprivalerAdapter);
        apprivalerAdapter.setOnItemClickListener(new GridImageTwoAdapter.OnItemClickListener() {
            @Override
            public void addItem() {
                // Sends the current approvers and both select-all flags so the picker opens with
                // the earlier choice; the result returns under APPROVALER_REQUEST_CODE.
                Bundle bundle = new Bundle();
                bundle.putBoolean("isSelectApprovaler", true);//true表示添加的是审批人
                bundle.putParcelableArrayList("selectkey",
                        (ArrayList<? extends Parcelable>) apprivalerAdapter.getData());
                bundle.putBoolean("isSelectAll",isSelectAllApprovaler);
                bundle.putBoolean("isSelectAllOrganzation", isSelectAllApprovalerOrgan);
                StartIntentUtils.startIntentUtilsFromResult(CommonApprovalActivity.this,
                        SelectContackActivity.class, APPROVALER_REQUEST_CODE, bundle);
            }

            @Override
            public void delItem(int posi) {
                // Positions at or past the data size are ignored, so only an existing contact is
                // removed; removing any one clears the select-all flag because the list is no
                // longer complete.
                if (posi < apprivalerAdapter.getData().size()) {
                    apprivalerAdapter.removeItem(posi);
                    isSelectAllApprovaler = false;
                }
            }
        });
        copyerGridImageTwoAdapter = new GridImageTwoAdapter();
        recyclerViewAddCopyer.setLayoutManager(manager_copyer);
        recyclerViewAddCopyer.setAdapter(copyerGridImageTwoAdapter);
        copyerGridImageTwoAdapter.setOnItemClickListener(new GridImageTwoAdapter.OnItemClickListener() {
            @Override
            public void addItem() {
                // Same as the approver picker, except the false flag marks the pick as copy
                // recipients and the result returns under COPYER_REQUEST_CODE.
                Bundle bundle = new Bundle();
                bundle.putBoolean("isSelectApprovaler", false);//false表示添加的是抄送人
                bundle.putParcelableArrayList("selectkey",
                        (ArrayList<? extends Parcelable>) copyerGridImageTwoAdapter.getData());
                bundle.putBoolean("isSelectAll",isSelectAllCopyer);
                bundle.putBoolean("isSelectAllOrganzation",isSelectAllCopyerOrgan);
                StartIntentUtils.startIntentUtilsFromResult(CommonApprovalActivity.this,
                        SelectContackActivity.class, COPYER_REQUEST_CODE,bundle);
            }
            @Override
            public void delItem(int posi) {
                if (posi < copyerGridImageTwoAdapter.getData().size()) {
                    copyerGridImageTwoAdapter.removeItem(posi);
                    isSelectAllCopyer = false;
                }
            }
        });
        recyclerViewFileSelect.setLayoutManager(new LinearLayoutManager(this));
        filesSelectAdapter = new FilesSelectAdapter();
        recyclerViewFileSelect.setAdapter(filesSelectAdapter);
        filesSelectAdapter.setNewData(selectFileList);
        recyclerViewFileSelect.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A removed picture is also taken out of selectPictureList by its picPosition,
                // then the rest are renumbered so positions match indexes again; for example,
                // removing picture 1 of 0, 1, 2 leaves two pictures numbered 0 and 1.
                LocalMedia localMedia = selectFileList.get(position);
                if(localMedia.isPicSelect()){
                    selectPictureList.remove(localMedia.getPicPosition());
                    for (int x = 0; x < selectPictureList.size(); x++) {
                        selectPictureList.get(x).setPicPosition(x);
                    }
                }
                selectFileList.remove(position);
                filesSelectAdapter.notifyItemRemoved(position);
            }
        });

        initPop();

        initEditext();
    }

    private void initEditext(){

        // Enter or the Next action on the title moves focus to the amount, and from the amount to
        // the content; returning true consumes the event so the default action does not also run.
        edEntryApplyTitle.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if ((keyEvent != null && keyEvent.getKeyCode()==KeyEvent.KEYCODE_ENTER)
                        || actionId == EditorInfo.IME_ACTION_NEXT){
                    edEntryMoney.requestFocus();
                    return true;
                }
                return false;
            }
        });

        edEntryMoney.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if ((keyEvent != null && keyEvent.getKeyCode()==KeyEvent.KEYCODE_ENTER)
                        || actionId == EditorInfo.IME_ACTION_NEXT){
                    edEntryContent.requestFocus();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void setTitle() {
        setTitleName(getString(R.string.my_common_approval_text));
    }

    @Override
    protected View getLoadingTargetView() {
        // mFlContent comes from BaseActivity and is where the loading state is shown.
        return mFlContent;
    }

    @Override
    protected BasePresentTwo getPresentImpl() {
        return commonApprovalPresent;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode){
            case FILE_SELECT_CODE:
                if (resultCode != Activity.RESULT_OK) {
                    super.onActivityResult(requestCode, resultCode, data);
                    break;
                }
                // Above API 19 the path comes from getPath; on older versions getRealPathFromURI
                // is tried first and getPath is only the fallback when it gives nothing.
                Uri uri = data.getData();
                String path = "";
                if (Build.VERSION.SDK_INT > 19) {
                    path = FileManagerGetPath.getPath(this, uri);
                } else {
                    path = FileManagerGetPath.getRealPathFromURI(uri, this);
                    if (TextUtils.isEmpty(path)) {
                        path = FileManagerGetPath.getPath(this, uri);
                    }
                }
                // If no path could be resolved the pick is dropped without a message.
                if (!TextUtils.isEmpty(path)) {
                    LocalMedia localMedia = new LocalMedia();
                    // The file name is the last segment after the final slash, for example
                    // "/sdcard/docs/plan.pdf" gives "plan.pdf".
                    String[] split = path.split("/");
                    localMedia.setPath(path);
                    localMedia.setFileName(split[split.length - 1]);
                    // The size returned by FileSizeUtil is stored as text with a KB suffix, for
                    // example 12.5 becomes "12.5KB"; isFileExit compares this exact text.
                    double fileSize = FileSizeUtil.getFileOrFilesSize(path, 2);
                    localMedia.setFileSize(fileSize + "KB");

                    // A duplicate shows a toast and returns from the whole method, so nothing is
                    // added.
                    if (isFileExit(localMedia)) {
                        ToastUtil.showShort("该文件已经选择!");
                        return;
                    }
                    selectFileList.add(localMedia);

                    filesSelectAdapter.notifyItemInserted(selectFileList.size() -1);
                }
                break;
            case APPROVALER_REQUEST_CODE:
                // The picker's list replaces the approvers outright, together with both select-all
                // flags; when no intent comes back, the earlier choice stays as it was.
                if (data != null){
                    Bundle bundle = data.getExtras();

                    ArrayList<EmployeeDetailBean> selectContack = bundle.getParcelableArrayList("selectContack");
                    isSelectAllApprovaler = bundle.getBoolean("isSelectAll");
                    isSelectAllApprovalerOrgan = bundle.getBoolean("isSelectAllOrganzation");

                    apprivalerAdapter.setData(selectContack);

                }
                break;
            case COPYER_REQUEST_CODE:
                if (data != null) {

                    Bundle bundle = data.getExtras();
                    ArrayList<EmployeeDetailBean> selectContackCopyer = bundle.getParcelableArrayList("selectContack");
                    isSelectAllCopyer = bundle.getBoolean("isSelectAll");
                    isSelectAllCopyerOrgan = bundle.getBoolean("isSelectAllOrganzation");

                    // The cast assumes the copy grid sits inside a LinearLayout.
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) recyclerViewAddCopyer.getLayoutParams();

                    // More than 16 copy recipients caps the grid at design_225px high; 16 or fewer
                    // lets it wrap its content.
                    if (selectContackCopyer.size() > 16) {
                        layoutParams.height = getResources().getDimensionPixelSize(R.dimen.design_225px);
                    } else {
                        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    }

                    // Needed so the new height is applied before the data changes.
                    recyclerViewAddCopyer.requestLayout();
                    copyerGridImageTwoAdapter.setData(selectContackCopyer);

                }
                break;

        }

    }
    /**
     * The ll_edit area opens the keyboard on the content field, so tapping anywhere in that block
     * starts editing it.
     */
    @OnClick({R.id.ll_edit,R.id.rl_type, R.id.rl_date, R.id.rl_file, R.id.bt_submit})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ll_edit:
                KeyboardUtils.show(edEntryContent);
                break;
            case R.id.rl_type:
                serviceTypePop.showPopupWindow();
                break;
            case R.id.rl_date:
                // The date wheel opens at the current year.
                myDataLayout.showPop(MyData.getToday());
                break;
            case R.id.rl_file:
                encosureSelectPop.showPopupWindow();
                break;
            case R.id.bt_submit:
                commitEnclosure();
                break;
            case R.id.iv_bg:
                myDataLayout.dismiss();
                break;
        }
    }

    private void commitEnclosure() {
        // Checked in order: title, then content, then at least one approver; amount, date, type
        // and copy recipients may be empty.
        if(TextUtils.isEmpty(edEntryApplyTitle.getText().toString())){
            ToastUtil.showShort("请填写申请标题");
            return;
        }
        if(TextUtils.isEmpty(edEntryContent.getText().toString())){
            ToastUtil.showShort("请填写申请内容");
            return;
        }
        // Final so the upload callback below can capture it.
        final String approvaler = getContack(apprivalerAdapter);
        if(TextUtils.isEmpty(approvaler)){
            ToastUtil.showShort("请选择审批人");
            return;
        }
        // With attachments, the form is sent only from onUploadSucess, using the returned string
        // as attachs; on error the loading view is hidden and nothing is sent, so the user can
        // press submit again.
        if(selectFileList.size() > 0){
            showLoading("");
            commonApprovalPresent.upLoadFile(selectFileList, new UploadFileListener() {
                @Override
                public void onError(Exception error) {
                    error.printStackTrace();
                    hideLoading();
                    ToastUtil.showShort("上传文件失败，请重新提交!");
                }

                @Override
                public void onUploadSucess(String attachs) {
                    hideLoading();
                    commitApply(attachs,approvaler);
                }
            });
        }else {
            commitApply("",approvaler);
        }
    }

    private void commitApply(String attachs,String approvaler){
        // Approvers go under sbr and copy recipients under copyto, each as the comma-joined list
        // that getContack builds.
        Map<String,String> map = new HashMap<String,String>();
        map.put("applydate",tvDate.getText().toString());
        map.put("applymoney",edEntryMoney.getText().toString());
        if(currentTypeBean !=null){
            map.put("applytype", currentTypeBean.getId());
        }else {
            map.put("applytype","");
        }
        map.put("attachs",attachs);
        map.put("content",edEntryContent.getText().toString());
        map.put("copyto",getContack(copyerGridImageTwoAdapter));
        map.put("sbr",approvaler);
        map.put("title",edEntryApplyTitle.getText().toString());
        commonApprovalPresent.requestApprovalApply(map);
    }

    private void initPop() {

        myDataLayout = new MyDataLayout(this);
        myDataLayout.setInfo(rlRoot, ivBg, new MyDataInterface() {
            @Override
            public void confirm(String date) {
                // Confirming a date also hides the ivBg background that the date popup uses.
                tvDate.setText(date);
                ivBg.setVisibility(View.GONE);
            }

            @Override
            public void confirm(TextView textView, String date) {
                //不用管，这里是父接口的方法，没有用到
            }
        });

        serviceTypePop = new ServiceTypePop(this, new ServiceTypePop.OnClickItemListner() {
            @Override
            public void clickItem(ApplyTypeBean applyType) {
                // A type with an empty name, or the same name as the one shown, is ignored, so
                // currentTypeBean only changes to a different named type.
                if(!TextUtils.isEmpty(applyType.getName()) && !applyType.getName().equals(tvApplyType.getText())){
                    tvApplyType.setText(applyType.getName());
                    currentTypeBean =applyType;
                }
            }
        });

        encosureSelectPop = new EncosureSelectPop(this, new EncosureSelectPop.EnclosureSelectClickListener() {
            @Override
            public void picClick() {
                //图片选择
                FunctionConfig config = new FunctionConfig();
                // The picker gets the pictures already chosen, so it starts with them as its
                // current selection.
                PictureSelectUtil.initOption(config, selectPictureList, 2);
                PictureConfig.init(config);
                PictureConfig.getPictureConfig().openPhoto(CommonApprovalActivity.this, resultCallback);
            }

            @Override
            public void fileClick() {
                //文件选择
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("*/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                try {
                    startActivityForResult(Intent.createChooser(intent,
                            "请选择一个要上传的文件"), FILE_SELECT_CODE);
                } catch (ActivityNotFoundException ex) {
                    ToastUtil.showShort("请安装文件管理器");
                }
            }
        });
    }

    /**
     * Two entries count as the same file when both the name and the size text match, so different
     * paths with the same name and size are treated as one.
     */
    private boolean isFileExit(LocalMedia localFile) {

        for (int x = 0; x < selectFileList.size(); x++) {
            LocalMedia selectLocalMedia = selectFileList.get(x);
            if (selectLocalMedia.getFileName().equals(localFile.getFileName())
                    && selectLocalMedia.getFileSize().equals(localFile.getFileSize())) {
                return true;
            }
        }

        return false;
    }

    /**
     * Each returned picture gets picPosition equal to the picture count before it is added, so the
     * numbers follow on: with two pictures already there, new ones get 2 and 3. The picSelect mark
     * tells the remove handler to update selectPictureList too. A picture already chosen shows a
     * toast and is passed over, and the rest of the results are still added.
     */
    private PictureConfig.OnSelectResultCallback resultCallback = new PictureConfig.OnSelectResultCallback() {
        @Override
        public void onSelectSuccess(List<LocalMedia> resultList) {
            for (int x = 0; x < resultList.size(); x++) {
                LocalMedia localMedia = resultList.get(x);
                localMedia.setPicSelect(true);
                String[] split = localMedia.getPath().split("/");
                localMedia.setFileName(split[split.length - 1]);
                double fileSize = FileSizeUtil.getFileOrFilesSize(localMedia.getPath(), 2);
                localMedia.setFileSize(fileSize + "KB");

                if (isFileExit(localMedia)) {
                    ToastUtil.showShort("该文件已经选择!");
                    continue;
                }
                localMedia.setPicPosition(selectPictureList.size());
                selectPictureList.add(localMedia);
                selectFileList.add(localMedia);
            }
            filesSelectAdapter.notifyDataSetChanged();
        }
    };

    /**
     * Joins the attachment names with commas, for example "a.pdf,b.jpg", and gives an empty string
     * when there are none.
     */
    private String getAttachs() {

        String attachs = "";
        if (selectFileList.size() > 0) {
            StringBuffer buffer = new StringBuffer();
            for (int x = 0; x < selectFileList.size(); x++) {
                buffer.append(selectFileList.get(x).getFileName() + ",");
            }
            //删除最后的一个","
            buffer.deleteCharAt(buffer.length() - 1);
            attachs = buffer.toString();
        }
        return attachs;

    }

    /**
     * Joins each contact's humresid with commas and drops the last comma, for example ids 12 and
     * 34 give "12,34"; an empty list gives "", which commitEnclosure treats as no approver chosen.
     */
    private String getContack(GridImageTwoAdapter adapter) {

        String contack = "";
        List<EmployeeDetailBean> data = adapter.getData();
        if (data.size() > 0) {
            StringBuffer buffer = new StringBuffer();
            for (int x = 0; x < data.size(); x++) {
                buffer.append(data.get(x).getHumresid() + ",");
            }
            //删除最后的一个","
            buffer.deleteCharAt(buffer.length() - 1);
            contack = buffer.toString();
        }
        return contack;

    }

    @Override
    public void showType(List<ApplyTypeBean> data) {
        // Expects at least one type, since the first one becomes the default.
        currentTypeBean = data.get(0);
        tvApplyType.setText(currentTypeBean.getName());
        serviceTypePop.setTypeData(data);
        isRequestTypeSucess = true;
    }

    @Override
    public void commitResult(boolean isSucess) {
        // On failure the activity stays open with the form intact.
        if(isSucess){
            AppManager.getAppManager().finishActivity(CommonApprovalActivity.class);
        }
    }


    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Each field shows its cursor while focused and hides it once focus leaves.
        switch (view.getId()){
            case R.id.ed_entry_content:
                if(hasFocus){
                    KeyboardUtils.showEditCursor(edEntryContent,true);
                }else {
                    KeyboardUtils.showEditCursor(edEntryContent,false);
                }
                break;
            case R.id.ed_entry_apply_title:
                if(hasFocus){
                    KeyboardUtils.showEditCursor(edEntryApplyTitle,true);
                }else {
                    KeyboardUtils.showEditCursor(edEntryApplyTitle,false);
                }
                break;
            case R.id.ed_entry_money:
                if(hasFocus){
                    KeyboardUtils.showEditCursor(edEntryMoney,true);
                }else {
                    KeyboardUtils.showEditCursor(edEntryMoney,false);
                }
                break;
        }

    }

    @Override
    protected void clickNetErrorRetry() {
        super.clickNetErrorRetry();
        // After the types have loaded, a retry only hides the error view; otherwise it asks for
        // the types again.
        if(isRequestTypeSucess){
            hideNetError();
        }else {
            initData();
        }

    }
}
