/*
 * Lets the user compose a collaboration work order (customer, department type, question type,
 * content, @ targets, photos and files) and submit it to the server. onCreate binds the views, may
 * prefill the customer from the launching Intent, and starts loading the two type option lists.
 * Chooser screens send their picks back through onNewIntent, keyed by a request code, and each
 * chosen id is kept as the tag of its EditText. toSubmit reads those tags, checks each field,
 * uploads any attachments first and then calls submitOrder, which opens the order list on success.
 */
package cn.renvorix.crmbutler.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.callback.ApiCallback;
import cn.renvorix.crmbutler.callback.AttachmentUploader;
import cn.renvorix.crmbutler.entity.AttachmentFile;
import cn.renvorix.crmbutler.entity.FileItem;
import cn.renvorix.crmbutler.entity.FilterOption;
import cn.renvorix.crmbutler.entity.ScreenConfig;
import cn.renvorix.crmbutler.entity.synergy.QueryProjectType;
import cn.renvorix.crmbutler.entity.synergy.SynergyIdResponse;
import cn.renvorix.crmbutler.entity.trace.GetCustomerDetail;
import cn.renvorix.crmbutler.entity.trace.QueryCustomerProfile;
import cn.renvorix.crmbutler.ui.view.SelectFileView;
import cn.renvorix.crmbutler.ui.view.SelectPhotoView;
import cn.renvorix.crmbutler.utils.ApiParams;
import cn.renvorix.library.util.ActivityUtils;
import cn.renvorix.library.util.FileUtils;
import cn.renvorix.library.util.Logger2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.next.tagview.TagCloudView;

/**
 * 发布协同工单的控制类
 */
public class SynergyOrderCreateActivity extends BaseActivity {
    /**
     * tagNames and tagIds are parallel lists: position i in one matches position i in the other.
     * The delete handler removes the same index from both, and toSubmit sends tagIds as the @
     * targets.
     */
    private List<String> tagNames = new ArrayList<>();
    private List<Long> tagIds = new ArrayList<>();
    /**
     * Request code for the file picker; onActivityResult matches it to send the returned Uri
     * through the extension checks.
     */
    private int fileRequestCode = 2;

    /**
     * Both stay null until their load in loadTypeOptions succeeds, and the choosers refuse to open
     * while they are null.
     */
    private List<FilterOption> projectTypes;  // 协同部门列表
    private List<FilterOption> questionTypes; // 协同问题列表

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_synergy_create_content)
    EditText etSynergyCreateContent;
    @BindView(R.id.tagCloudView_synergy_create_at)
    TagCloudView tagCloudViewSynergyCreateAt;
    @BindView(R.id.selectPhotoView_synergy_create)
    SelectPhotoView selectPhotoViewSynergyCreate;
    @BindView(R.id.selectFileView_synergy_create)
    SelectFileView selectFileViewSynergyCreate;
    /**
     * The selected customer's name is the text and its id is stored as this view's tag; toSubmit
     * requires both.
     */
    @BindView(R.id.et_synergy_create_customer)
    EditText etSynergyCreateCustomer;  // 客户
    /**
     * Same pattern for both type fields: the text is the option name and the tag is its Long id.
     */
    @BindView(R.id.et_synergy_create_projectType)
    EditText etSynergyCreateProjectType;  // 协同部门类型
    @BindView(R.id.et_synergy_create_questionType)
    EditText etSynergyCreateQuestionType;  // 协同问题类型
    @BindView(R.id.ll_synergy_create_content)
    LinearLayout llSynergyCreateContent;

    /**
     * 附件转化为后台接收格式
     */
    @NonNull
    private List<FileItem> toAttachmentRecords(List<AttachmentFile> attachmentFiles) {
        // Builds one FileItem per uploaded file, in the same order; an empty input gives an empty
        // list, not null.
        List<FileItem> items = new ArrayList<>();
        for (AttachmentFile attachmentFile : attachmentFiles) {
            FileItem item = new FileItem();
            item.name = attachmentFile.getName();
            item.type = attachmentFile.getLowerType();
            item.size = attachmentFile.getSize();
            item.path = attachmentFile.getOriginPath();
            items.add(item);
        }
        return items;
    }

    /**
     * 跳转单选分类页面
     */
    private void startSingleChoose(int requestCode, ScreenConfig config) {
        // The chooser is started with startActivity, not for a result. It returns its choice by
        // sending an Intent to requestClass, which arrives in onNewIntent with the same
        // requestCode and a FilterOption under "result".
        Intent intent = new Intent(this, CommonSingleChooseActivity.class);
        intent.putExtra("requestClass", SynergyOrderCreateActivity.class);
        intent.putExtra("requestCode", requestCode);
        intent.putExtra("CommonSingleIntentInfo", config);
        startActivity(intent);
    }

    /**
     * 提交协同工单
     */
    private void submitOrder(Long customerId,
                             String customerName,
                             Long projectType,
                             Long questionType,
                             String questionContent,
                             List<Long> atUserIds,
                             List<FileItem> attachmentList) {
        // toSubmit may have opened the loading dialog. Every exit here closes it: onSuccess
        // through openOrderListAndFinish, onFailure, and the catch.
        try {
            // Building the params can throw ParamMissingException, which the catch below reports
            // as a required-field toast.
            postRequest("/mobile/synergy/createSynergyOrder", ApiParams.buildAttachmentSynergyParams(customerId, customerName, projectType, questionType, questionContent, atUserIds, attachmentList),
                    SynergyIdResponse.class, new ApiCallback<SynergyIdResponse>() {

                        @Override
                        public void onSuccess(SynergyIdResponse response) {
                            // The returned id is not used; success only leads on to the order
                            // list.
                            openOrderListAndFinish();
                        }

                        @Override
                        public void onFailure(String errMsg) {
                            dismissLoadingDialog();
                            Logger2.showToast("创建协同失败!");
                        }
                    });
        } catch (ApiParams.ParamMissingException e) {
            dismissLoadingDialog();
            Logger2.showToast("必填项不能为空");
            e.printStackTrace();
        }
    }

    @OnClick(R.id.ibt_back)
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.synergy_create_activity);
        ButterKnife.bind(this);

        // @相关对象标签云
        tagCloudViewSynergyCreateAt.setTags(tagNames);
        // Index -1 comes from the trailing text, which flips expanded and passes it to singleLine. Any
        // other index is a tag position and asks whether to delete that tag.
        tagCloudViewSynergyCreateAt.setOnTagClickListener(new TagCloudView.OnTagClickListener() {
            // Starts true, so the first click on the trailing text calls singleLine(false).
            private boolean expanded = true;

            @Override
            public void onTagClick(final int index) {
                if (index == -1) {
                    Toast.makeText(getApplicationContext(), "点击末尾文字", Toast.LENGTH_SHORT).show();
                    expanded = !expanded;
                    tagCloudViewSynergyCreateAt.singleLine(expanded);
                } else {
                    new AlertDialog.Builder(context).setTitle("是否删除?").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // index is an int, so these calls use List.remove(int) and remove by
                            // position; on tagIds, remove(Object) would instead search for a
                            // matching Long value.
                            tagNames.remove(index);
                            tagIds.remove(index);
                            // Setting the tags again redraws the cloud from the shortened list.
                            tagCloudViewSynergyCreateAt.setTags(tagNames);
                        }
                    }).setNegativeButton("取消", null).show();
                }
            }
        });

        // When the screen is opened with a customer detail, the customer is prefilled, and the id
        // stored as the tag lets toSubmit pass its customer check without a new choice.
        GetCustomerDetail.CustomerDetail detail = (GetCustomerDetail.CustomerDetail) getIntent().getSerializableExtra("customerDetail");
        if (detail != null) {
            etSynergyCreateCustomer.setText(detail.name);
            etSynergyCreateCustomer.setTag(detail.id);
        }

        // 初始化文件选择控件
        selectFileViewSynergyCreate.setShowDeleteButton(true);  // 显示附件的删除按钮
        selectFileViewSynergyCreate.setShowDownload(false);  // 不显示附件的下载标识

        // 加载协同部门类型和问题类型选项
        loadTypeOptions();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // View ids double as request codes, so the default of -999 matches none of the branches
        // below and such an Intent changes nothing.
        int requestCode = intent.getIntExtra("requestCode", -999);
        FilterOption result = (FilterOption) intent.getSerializableExtra("result");

        // Replaces the default that loadTypeOptions selected with the user's pick.
        if (requestCode == R.id.et_synergy_create_projectType) {
            etSynergyCreateProjectType.setText(result.name);
            etSynergyCreateProjectType.setTag(result.id);
            return;
        }

        if (requestCode == R.id.et_synergy_create_questionType) {
            etSynergyCreateQuestionType.setText(result.name);
            etSynergyCreateQuestionType.setTag(result.id);
            return;
        }

        // toChooseCustomer sends this id as the requestCode, so the customer chooser's reply lands
        // here with a "customerProfile" extra; a value of any other type is ignored.
        if (requestCode == R.id.et_add_edit_sale_record_customer) { //选择客户返回
            Serializable customerProfile = intent.getSerializableExtra("customerProfile");
            if (customerProfile != null && customerProfile instanceof QueryCustomerProfile.CustomerProfile) {
                etSynergyCreateCustomer.setText(((QueryCustomerProfile.CustomerProfile) customerProfile).name);
                etSynergyCreateCustomer.setTag(((QueryCustomerProfile.CustomerProfile) customerProfile).id);
            }
            return;
        }
    }

    // 选择@对象(暂未实现)
    @OnClick(R.id.ibt_synergy_create_at)
    public void toChooseUser() {
    }

    // 获取选择的文件
    @OnClick(R.id.ibt_synergy_create_file)
    public void toChooseFile() {
        // 附件
        ActivityUtils.startActivityForResult(this, CommonFileSelectActivity.class, fileRequestCode);
    }

    // 选择图片
    @OnClick(R.id.ibt_synergy_create_image)
    public void toChoosePicture() {
        selectPhotoViewSynergyCreate.getPictures().size();
    }

    // 跳转客户搜索页面
    @OnClick(R.id.et_synergy_create_customer)
    public void toChooseCustomer() {
        Intent intent = new Intent(this, ChooseCustomerActivity.class);
        intent.putExtra("requestCode", R.id.et_add_edit_sale_record_customer);
        intent.putExtra("requestClass", SynergyOrderCreateActivity.class);
        startActivity(intent);
    }

    // 选择协同部门类型
    @OnClick(R.id.et_synergy_create_projectType)
    public void toChooseProjectType() {
        // Null means the department-type load has not succeeded, because it failed, came back
        // empty or is still pending, so there is nothing to offer.
        if (projectTypes == null) {
            Logger2.toast(context, "获取选项信息失败,请稍后再试!");
            return;
        }

        ScreenConfig config = new ScreenConfig();
        config.title = "协同部门类型";
        config.filterOptionList = projectTypes;
        startSingleChoose(R.id.et_synergy_create_projectType, config);
    }

    // 选择协同问题类型
    @OnClick(R.id.et_synergy_create_questionType)
    public void toChooseQuestionType() {
        if (questionTypes == null) {
            Logger2.toast(context, "获取选项信息失败,请稍后再试!");
            return;
        }

        ScreenConfig config = new ScreenConfig();
        config.title = "协同问题分类";
        config.filterOptionList = questionTypes;
        startSingleChoose(R.id.et_synergy_create_questionType, config);
    }

    /**
     * 加载协同部门类型和问题类型选项,默认选中第一项
     */
    private void loadTypeOptions() {
        // 部门类型
        postRequest("/mobile/synergy/queryProjectType", ApiParams.buildProjectParams(null),
                QueryProjectType.class, new ApiCallback<QueryProjectType>() {
                    @Override
                    public void onSuccess(QueryProjectType response) {
                        // On a non-empty list the first option becomes the default, so the form
                        // can be submitted without opening the chooser. An empty list is treated
                        // as a failure, and the field and its list stay unset.
                        if (response.data != null && !response.data.isEmpty()) {
                            projectTypes = response.toProjectTypeList();
                            etSynergyCreateProjectType.setText(projectTypes.get(0).name);
                            etSynergyCreateProjectType.setTag(projectTypes.get(0).id);
                        } else {
                            onFailure("");
                        }
                    }

                    @Override
                    public void onFailure(String errMsg) {
                        // Only shows a toast; projectTypes stays null, so toChooseProjectType will
                        // not open.
                        Logger2.showToast("部门类型数据初始化失败,请退出重试!");
                    }
                });

        // 问题类型
        postRequest("/mobile/synergy/queryProjectType", ApiParams.buildProjectParams((short) -1),
                QueryProjectType.class, new ApiCallback<QueryProjectType>() {
                    @Override
                    public void onSuccess(QueryProjectType response) {
                        if (response.data != null && !response.data.isEmpty()) {
                            questionTypes = response.toProjectTypeList();
                            etSynergyCreateQuestionType.setText(questionTypes.get(0).name);
                            etSynergyCreateQuestionType.setTag(questionTypes.get(0).id);
                        } else {
                            onFailure("");
                        }
                    }

                    @Override
                    public void onFailure(String errMsg) {
                        Logger2.showToast("问题类型数据初始化失败,请退出重试!");
                    }
                });
    }

    // 提交
    @OnClick(R.id.tvb_submit)
    public void toSubmit() {
        // The tag holds a Long id set by onCreate or onNewIntent; without a tag, customerId stays
        // null and fails the check below.
        Long customerId = null;
        if (etSynergyCreateCustomer.getTag() != null) {
            customerId = (Long) etSynergyCreateCustomer.getTag();
        }
        final String customerName = etSynergyCreateCustomer.getText().toString().trim();
        // Example: a customer tag of 0, or a valid id with blank text, both stop here with the
        // toast, and no later field is checked.
        if (customerId == null || customerId <= 0 || TextUtils.isEmpty(customerName)) {
            Logger2.showToast("请选择客户!");
            return;
        }

        Long projectTypeId = null;
        if (etSynergyCreateProjectType.getTag() != null) {
            projectTypeId = (Long) etSynergyCreateProjectType.getTag();
        }
        if (projectTypeId == null || projectTypeId <= 0) {
            Logger2.showToast("请选择部门类型!");
            return;
        }

        Long questionTypeId = null;
        if (etSynergyCreateQuestionType.getTag() != null) {
            questionTypeId = (Long) etSynergyCreateQuestionType.getTag();
        }
        if (questionTypeId == null || questionTypeId <= 0) {
            Logger2.showToast("请选择项目类型!");
            return;
        }

        final String content = etSynergyCreateContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            Logger2.showToast("内容不能为空!");
            return;
        }

        // Refers to the same list as the field, not a copy. At least one @ target is required
        // before anything is uploaded.
        final List<Long> tagIds = this.tagIds;
        if (tagIds == null || tagIds.size() < 1) {
            Logger2.showToast("@对象不能为空!");
            return;
        }

        // Photos come first, then other files, and all of them go through one upload.
        final List<String> filePaths = new ArrayList<>();
        filePaths.addAll(selectPhotoViewSynergyCreate.getPictures());
        filePaths.addAll(selectFileViewSynergyCreate.getFilePaths());

        if (filePaths.size() > 0) {
            // The dialog opens only on the upload path and cannot be cancelled; submitOrder closes
            // it on every outcome.
            showLoadingDialog("创建协同中,请稍后...", false);
            AttachmentUploader attachmentUploader = new AttachmentUploader();
            // Final copies so the anonymous listener can capture the checked ids.
            final Long finalCustomerId1 = customerId;
            final Long finalProjectTypeId = projectTypeId;
            final Long finalQuestionTypeId = questionTypeId;
            attachmentUploader.setListener(new AttachmentUploader.UploadListener() {
                @Override
                public void onSuccess(List<AttachmentFile> attachmentFiles) {
                    submitOrder(finalCustomerId1, customerName, finalProjectTypeId, finalQuestionTypeId, content, tagIds, toAttachmentRecords(attachmentFiles));
                }

                @Override
                public void onFailure(List<AttachmentFile> succeedFileList, List<AttachmentFile> failedFileList) {
                    // On a partial failure the order is still created, carrying only the files
                    // that uploaded; the failed ones are dropped without a message.
                    submitOrder(finalCustomerId1, customerName, finalProjectTypeId, finalQuestionTypeId, content, tagIds, toAttachmentRecords(succeedFileList));
                }
            });
            attachmentUploader.upload("/synergyFile/file/big/", null, null, filePaths);
        } else {
            // With no files the order is submitted at once, with null attachments and no loading
            // dialog.
            submitOrder(customerId, customerName, projectTypeId, questionTypeId, content, tagIds, null);
        }
    }

    /**
     * 新增成功,跳转协同列表并关闭当前页面
     */
    private void openOrderListAndFinish() {
        // Closes the dialog from the upload path before leaving; without files nothing is showing,
        // and the call is made anyway.
        dismissLoadingDialog();
        ActivityUtils.startActivity(context, SynergyOrderListActivity.class);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled picker may return no data, so returning here keeps the branches below from
        // reading a null Intent.
        if (resultCode == RESULT_CANCELED) {
            return;
        }

        //添加图片
        if (requestCode == 1) {
            // Photo results, under request code 1, carry the picked paths as a serializable list
            // under "photoPaths".
            ArrayList<String> photoPaths = (ArrayList<String>) data.getSerializableExtra("photoPaths");
            // 加入下面图片展示列表
            selectPhotoViewSynergyCreate.addPictures(photoPaths);
        }

        // 添加附件
        if (requestCode == fileRequestCode) {
            Uri originUri = data.getData();
            // Turns the content Uri into a file path so the extension can be read and the path
            // uploaded later.
            String realFilePath = FileUtils.getRealFilePath(context, originUri);
            String fileExtension = FileUtils.getFileExtension(realFilePath); //后缀
            if (!TextUtils.isEmpty(fileExtension)) {
                fileExtension = fileExtension.toLowerCase();
            }

            // 校验后缀
            if (TextUtils.isEmpty(fileExtension) || !Arrays.asList("gif,jpg,jpeg,png,bmp,tif,doc,docx,xls,xlsx,zip".split(",")).contains(fileExtension)) {
                Logger2.showToast("不支持的文件类型!");
                return;
            } else {
                // This is a substring test on the joined string, but the extension has already
                // passed the list above, so only jpg, jpeg and bmp match. png, gif and tif fall
                // through to the file list.
                if ("jpg,jpeg,bmp".contains(fileExtension)) { //照片类的添加到照片列表
                    selectPhotoViewSynergyCreate.addPicture(realFilePath);
                    return;
                }
                selectFileViewSynergyCreate.addFilePath(realFilePath); //其他文件类添加到文件列表
            }
        }
    }
}
