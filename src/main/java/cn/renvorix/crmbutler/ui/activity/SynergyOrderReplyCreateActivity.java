/*
 * Lets the user write a reply to one synergy order, @-mention users, and attach pictures and files
 * before submitting. The order id comes from the synergyId extra. Mentions start from the userName
 * and userId extras and grow from intents handled in onNewIntent; tagLabels and mentionUserIds are
 * kept index-aligned so a tag position maps to a user id. Picked photos and files arrive through
 * onActivityResult into the two selection views. toSubmit validates the text and mentions, uploads
 * any attachments with AttachmentUploader, then createReply posts the reply and, on success, opens
 * the order detail and finishes this screen.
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
import cn.renvorix.crmbutler.entity.organization.QueryStructure;
import cn.renvorix.crmbutler.entity.permission.QueryDepartmentUser;
import cn.renvorix.crmbutler.entity.synergy.SynergyLongResponse;
import cn.renvorix.crmbutler.ui.view.SelectFileView;
import cn.renvorix.crmbutler.ui.view.SelectPhotoView;
import cn.renvorix.crmbutler.utils.ApiParams;
import cn.renvorix.library.util.ActivityUtils;
import cn.renvorix.library.util.FileUtils;
import cn.renvorix.library.util.LogUtils;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.photoselector.ui.PhotoSelectorActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.next.tagview.TagCloudView;

public class SynergyOrderReplyCreateActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tagCloudView_synergy_create_at)
    TagCloudView tagCloudViewSynergyCreateAt;
    @BindView(R.id.ll_synergy_create_content)
    LinearLayout llSynergyCreateContent;
    @BindView(R.id.et_synergy_create_content)
    EditText etSynergyCreateContent;
    @BindView(R.id.selectPhotoView_synergy_create)
    SelectPhotoView selectPhotoViewSynergyCreate;
    @BindView(R.id.selectFileView_synergy_create)
    SelectFileView selectFileViewSynergyCreate;
    /**
     * Display names shown in the tag cloud; position i belongs to the id at mentionUserIds
     * position i.
     */
    private List<String> tagLabels = new ArrayList<>();
    /**
     * Ids sent as the reply's @ list; submitting requires at least one.
     */
    private List<Long> mentionUserIds = new ArrayList<>();
    /**
     * Read from the intent in onCreate. Values at or below 0 show a toast and close the screen.
     */
    private Long synergyId;

    /**
     * Maps uploader results to request FileItems, taking each file's local origin path. It makes
     * one item per input, in the same order.
     */
    @NonNull
    private List<FileItem> toUploadFiles(List<AttachmentFile> attachmentFiles) {
        List<FileItem> files = new ArrayList<>();
        for (AttachmentFile attachmentFile : attachmentFiles) {
            FileItem item = new FileItem();
            item.name = attachmentFile.getName();
            item.type = attachmentFile.getLowerType();
            item.size = attachmentFile.getSize();
            item.path = attachmentFile.getOriginPath();
            files.add(item);
        }
        return files;
    }

    /**
     * Both outcomes dismiss the loading dialog opened in toSubmit. A missing required param throws
     * before any request is sent and is reported as 必填项不能为空.
     */
    private void createReply(String content, List<Long> userIds, List<FileItem> attachments) {
        try {
            postRequest("/mobile/synergy/createSynergyOrderReply",
                    ApiParams.buildSynergyContentParams(synergyId, content, userIds, attachments), SynergyLongResponse.class, new ApiCallback<SynergyLongResponse>() {
                        @Override
                        public void onSuccess(SynergyLongResponse res) {
                            dismissLoadingDialog();
                            openSynergyDetail();
                        }

                        @Override
                        public void onFailure(String message) {
                            dismissLoadingDialog();
                            LogUtils.showToast(message);
                        }
                    });
        } catch (ApiParams.ParamMissingException e) {
            dismissLoadingDialog();
            LogUtils.showToast("必填项不能为空");
            e.printStackTrace();
        }

    }

    private void openSynergyDetail() {
        Bundle bundle = new Bundle();
        bundle.putLong("synergyId", synergyId);
        ActivityUtils.startActivity(context, SynergyOrderDetailActivity.class, bundle);
        // finish closes the reply form, so the detail screen replaces it.
        finish();
    }

    /**
     * Request code for file picks; photo picks use the literal 1.
     */
    private int filePickRequestCode = 2;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Nothing is added when the pick is cancelled.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        if (requestCode == 1) {       // 选择图片
            // The photo selector returns the chosen paths in the photoPaths extra.
            ArrayList<String> pictures = (ArrayList<String>) data.getSerializableExtra("photoPaths");
            selectPhotoViewSynergyCreate.addPictures(pictures);
        }

        if (requestCode == filePickRequestCode) {       // 选择文件
            Uri uri = data.getData();   // 注意这里的uri有可能是null
            String filePath = FileUtils.getPathFromUri(context, uri);
            // Lowercased so that, for example, JPG matches the list below.
            String fileExt = FileUtils.getFileExtension(filePath);
            if (!TextUtils.isEmpty(fileExt)) {
                fileExt = fileExt.toLowerCase();
            }
            // The extension must be one of the listed ones. png and gif pass but go to the file
            // view. Only jpg, jpeg and bmp go to the photo view.
            if (!TextUtils.isEmpty(fileExt) && Arrays.asList("gif,jpg,jpeg,png,bmp,tif,doc,docx,xls,xlsx,zip".split(",")).contains(fileExt)) {
                if ("jpg,jpeg,bmp".contains(fileExt)) {
                    selectPhotoViewSynergyCreate.addPicture(filePath);
                } else {
                    selectFileViewSynergyCreate.addFilePath(filePath);
                }
            } else {
                // Also reached when the file has no extension.
                LogUtils.showToast("不支持的文件类型!");
            }
        }
    }

    /**
     * Also bound to the header back button.
     */
    @Override
    @OnClick(R.id.im_back_base_header)
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.synergy_order_reply_create_activity);
        ButterKnife.bind(this);
        tagCloudViewSynergyCreateAt.setTags(tagLabels);
        tagCloudViewSynergyCreateAt.setOnTagClickListener(new TagCloudView.OnTagClickListener() {
            // Per-listener flag starting at true. Each tap on position -1 flips it and passes it
            // to singleLine, so the first tap calls singleLine(false).
            private boolean enabled = true;

            @Override
            public void onTagClick(int position) {
                if (position == -1) { // \u70b9\u51fb\u4e86\u6700\u540e\u4e00\u4e2a&
                    Toast toast = Toast.makeText(getApplicationContext(), "点击末尾文字", Toast.LENGTH_SHORT);
                    toast.show();
                    VdsAgent.showToast(toast);
                    enabled = !enabled;
                    tagCloudViewSynergyCreateAt.singleLine(enabled);
                } else {//弹出删除的对话框
                    // Other positions ask for confirmation, then remove the label and the id at
                    // the same index, keeping both lists aligned.
                    AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle("是否删除?")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                @Instrumented
                                public void onClick(DialogInterface dialog, int which) {
                                    VdsAgent.onClick(this, dialog, which);
                                    tagLabels.remove(position);
                                    mentionUserIds.remove(position);
                                    tagCloudViewSynergyCreateAt.setTags(tagLabels);
                                }
                            })
                            .setNegativeButton("取消", null);
                    AlertDialog dialog = builder.show();
                    VdsAgent.showAlertDialogBuilder(builder, dialog);
                }
            }
        });
        // -999 is the default when the extra is missing. Any id that is not positive shows a toast
        // and calls finish.
        synergyId = this.getIntent().getLongExtra("synergyId", -999);
        if (synergyId <= 0) {
            LogUtils.showToast("数据传递失败,请退出重试!");
            finish();
        }

        // The order's creator, passed by the detail screen, is the first @ mention of the reply.
        String userName = getIntent().getStringExtra("userName");
        long userId = getIntent().getLongExtra("userId", -999L);
        // Both a non-empty name and a positive id are needed.
        if (!TextUtils.isEmpty(userName) && userId > 0) {
            tagLabels.add(userName);
            mentionUserIds.add(userId);
            tagCloudViewSynergyCreateAt.setTags(tagLabels);
        }

        // Picked files can be removed from the list, and the download action is hidden.
        selectFileViewSynergyCreate.setShowDeleteButton(true);
        selectFileViewSynergyCreate.setShowDownload(false);
    }

    @Override
    @Instrumented
    protected void onNewIntent(Intent intent) {
        VdsAgent.onNewIntent(this, intent);
        super.onNewIntent(intent);
        // Only intents whose requestCode extra equals the peer-staff view id, as set by
        // toChooseUser, are handled; all others are ignored here.
        int requestCode = intent.getIntExtra("requestCode", -999);
        if (requestCode == R.id.ll_synergy_create_peer_staff) { //选择@对象返回
            QueryStructure.Structure structure = (QueryStructure.Structure) intent.getSerializableExtra("structure");
            QueryDepartmentUser.DepartmentUser user = (QueryDepartmentUser.DepartmentUser) intent.getSerializableExtra("departmentUser");
            // A picked user wins over a picked structure node. If neither is present, the result
            // is ignored.
            if (user != null) {
                // Nothing checks for duplicates, so the same user picked twice is added twice.
                tagLabels.add(user.name);
                mentionUserIds.add(user.id);
            } else if (structure != null) {
                tagLabels.add(structure.name);
                mentionUserIds.add(structure.id);
            } else {
                return;
            }
            tagCloudViewSynergyCreateAt.setTags(tagLabels);
        }
    }

    @OnClick(R.id.tv_synergy_create_submit)
    public void toSubmit() {
        String content = etSynergyCreateContent.getText().toString().trim();
        String error = null;
        // Content is checked before mentions, so only the first error is shown.
        if (TextUtils.isEmpty(content)) {
            error = "内容不能为空!";
        } else if (mentionUserIds == null || mentionUserIds.size() < 1) {
            error = "@对象不能为空!";
        }
        if (error != null) {
            LogUtils.showToast(error);
            return;
        }
        showLoadingDialog("", false);

        List<String> fileNames = new ArrayList<>();
        fileNames.addAll(selectPhotoViewSynergyCreate.getPictures());
        fileNames.addAll(selectFileViewSynergyCreate.getFilePaths());
        // Photos come first, then file paths, all uploaded in one batch.
        if (fileNames.size() > 0) {
            showLoadingDialog("上传图片中,请稍后...", false);
            AttachmentUploader uploader = new AttachmentUploader();
            uploader.setListener(new AttachmentUploader.UploadListener() {
                // A partial upload still sends the reply, with only the files that succeeded.
                @Override
                public void onFailure(List<AttachmentFile> succeedFiles, List<AttachmentFile> failedFiles) {
                    createReply(content, mentionUserIds, toUploadFiles(succeedFiles));
                }

                @Override
                public void onSuccess(List<AttachmentFile> fileNames) {
                    createReply(content, mentionUserIds, toUploadFiles(fileNames));
                }
            });
            uploader.upload("/synergyFile/file/big/", null, null, fileNames);
        } else {
            // With no attachments, null is passed instead of an empty list.
            createReply(content, mentionUserIds, null);
        }
    }

    @OnClick(R.id.ll_synergy_create_peer_staff)
    public void toChooseUser() {
        // The chooser is started with startActivity, not for a result. onNewIntent handles intents
        // that carry this requestCode.
        Intent intent = new Intent(this, SalesmanChooseActivity.class);
        intent.putExtra("requestClass", SynergyOrderReplyCreateActivity.class);
        intent.putExtra("requestCode", R.id.ll_synergy_create_peer_staff);
        startActivity(intent);
    }

    @OnClick(R.id.ll_selectPhotoView_synergy_create)
    public void toChoosePicture() {
        // Request code 1 is handled in onActivityResult. The current picture count is passed to
        // the selector.
        ActivityUtils.startActivityForResult(this, PhotoSelectorActivity.class,
                PhotoSelectorActivity.createBundle(9, 0, selectPhotoViewSynergyCreate.getPictures().size(), true), 1);
    }

    @OnClick(R.id.ll_selectFileView_synergy_create)
    public void toChooseFile() {
        // The result is handled by the filePickRequestCode branch in onActivityResult.
        ActivityUtils.startActivityForResult(this, CommonFileSelectActivity.class, filePickRequestCode);
    }

}
