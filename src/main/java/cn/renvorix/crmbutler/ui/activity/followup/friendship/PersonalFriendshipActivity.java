/*
 * Shows a form for a personal-friendship follow-up record. The same form creates a new record, or
 * shows an existing one that can then be edited. onCreate copies the ids from the launching intent
 * into a FriendshipParams draft. With no follow-up id it fills the form as editable at once;
 * otherwise it fetches the saved record, copies it into the draft and fills the form read-only
 * until the edit label is tapped. Friendship ways come from a server list shown in a bottom sheet,
 * and photos are picked, uploaded through OssUploader and tracked in a grid. Submit checks the
 * draft and posts it, then broadcasts a GroupRecord event and closes.
 */
package cn.renvorix.crmbutler.ui.activity.followup.friendship;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.callback.ApiCallback;
import cn.renvorix.crmbutler.callback.OssUploader;
import cn.renvorix.crmbutler.entity.CommonResponse;
import cn.renvorix.crmbutler.entity.UploadTask;
import cn.renvorix.crmbutler.entity.event.GroupRecord;
import cn.renvorix.crmbutler.ui.activity.BaseActivity;
import cn.renvorix.crmbutler.ui.activity.PreViewActivity;
import cn.renvorix.crmbutler.ui.activity.followup.CustomerLineTypesEntity;
import cn.renvorix.crmbutler.ui.activity.followup.FollowUpDetailEntity;
import cn.renvorix.crmbutler.ui.activity.followup.UserIdChecker;
import cn.renvorix.crmbutler.ui.activity.followup.adapter.LineType;
import cn.renvorix.crmbutler.ui.activity.followup.adapter.TypeItemViewBinder;
import cn.renvorix.crmbutler.ui.adapter.LoadProgressGridViewAdapter;
import cn.renvorix.crmbutler.ui.adapter.listener.FileTransferCallback;
import cn.renvorix.crmbutler.ui.view.ItemDividerDecoration;
import cn.renvorix.crmbutler.utils.ApiParams;
import cn.renvorix.library.ui.view.UnScrollGridView;
import cn.renvorix.library.util.ActivityUtils;
import cn.renvorix.library.util.DateUtils;
import cn.renvorix.library.util.Logger2;
import cn.renvorix.library.util.StringUtils;
import cn.renvorix.library.util.ToastUtil;

import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.android.volley.Request.Method;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import widget.picker.view.DateTimePicker;
import me.drakeet.multitype.MultiTypeAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class PersonalFriendshipActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_subtitle)
    TextView tvSubtitle;

    @BindView(R.id.tv_friendship_time)
    TextView tvFriendshipTime;

    @BindView(R.id.tv_friendship_way)
    TextView tvTvFriendshipWay;

    @BindView(R.id.et_describe)
    EditText etDescribe;

    @BindView(R.id.grid_photo)
    UnScrollGridView gridPhoto;

    @BindView(R.id.ll_action)
    LinearLayout llAction;

    /**
     * Working copy of the record: the form is filled from it, it is updated as the user picks a
     * time or way, and submit sends it. Its content field holds the comma-joined photo URLs and
     * its photoUrls field holds the description text.
     */
    private FriendshipParams draft;

    /**
     * Created lazily by initBottomSheet, together with typeAdapter and typeItems, so those two
     * stay null until the first successful type fetch or way tap.
     */
    private BottomSheetDialog typeDialog;
    private MultiTypeAdapter typeAdapter;
    /**
     * Backing list of the bottom sheet. It is cleared and refilled on each successful type fetch,
     * and when it is null or empty a tap on the way field fetches again.
     */
    private List<LineType> typeItems;
    private LoadProgressGridViewAdapter photoAdapter;

    /**
     * Running uploads keyed by their grid item, so deleting an item can cancel its transfer.
     * Entries leave on success, error or delete. The map is created in initPhotoGrid, so uploads
     * need the form to have been filled first.
     */
    private Map<UploadTask, OSSAsyncTask> uploadTasks;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_friendship);
        ButterKnife.bind(this);

        draft = new FriendshipParams();

        Intent intent = getIntent();
        // -1 marks an absent id; a follow-up id of -1 selects create mode below.
        long followUpId = intent.getLongExtra("extra_follow_up_id", -1);
        long customerId = intent.getLongExtra("extra_customer_id", -1);
        long contactId = intent.getLongExtra("extra_contact_id", -1);
        draft.setFollowUpId(followUpId);
        draft.setContactId(customerId);
        draft.setCustomerId(contactId);

        initToolbar();

        // Fetched up front without opening the sheet, so the list is usually ready when the way
        // field is tapped; a failure here is not shown.
        loadFriendshipTypes(false);

        // Create mode fills an editable form from the draft straight away; in edit mode the form
        // is filled read-only, and only after the saved record arrives.
        boolean createMode = followUpId == -1;
        if (createMode) {
            populateForm(true);
        } else {
            loadFollowUpRecord(followUpId);
        }
    }


    private void loadFollowUpRecord(long followUpId) {
        showLoadingDialog("加载中...", false);
        // Asks for the saved record by its id with type 5, the same type number submit sends; the
        // loading dialog is dismissed in both callbacks.
        sendRequestWithBaseUrl(Method.GET, "/mobile/followRecord/getCustomerLineRecordDetail",
                ApiParams.buildIdTypeParams(followUpId, 5), FollowUpDetailEntity.class,
                new ApiCallback<FollowUpDetailEntity>() {

                    @Override
                    public void onSuccess(FollowUpDetailEntity entity) {
                        dismissLoadingDialog();
                        FollowUpDetailEntity.DataBean data = entity.getData();
                        // A null data block leaves the form unfilled and the loading dialog
                        // closed.
                        if (data != null) {
                            draft.setContactId(data.getCustomerId());
                            draft.setCustomerId(data.getContactId());

                            draft.setTime(data.getJoinTime());

                            draft.setWayId(data.getPersonalFriendshipType());
                            draft.setWay(data.getPersonalFriendshipTypeName());

                            // The image URL string goes into content, which initPhotoGrid splits
                            // on commas, and the description text goes into photoUrls, which
                            // fillDescription shows.
                            draft.setContent(data.getPersonalFriendshipImgUrl());

                            draft.setPhotoUrls(data.getPersonalFriendshipDesc());

                            // The edit label is shown only when the signed-in user created the
                            // record, so anyone else can view it but not switch it to editing.
                            int createUserId = data.getCreateUser();
                            boolean currentUser = UserIdChecker.isCurrentUser(PersonalFriendshipActivity.this, createUserId);
                            tvSubtitle.setVisibility(currentUser ? View.VISIBLE : View.GONE);
                            populateForm(false);
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        dismissLoadingDialog();
                        ToastUtil.showToast(message);
                    }
                });
    }


    private void initToolbar() {
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        tvTitle.setText(R.string.follow_up_record);
        tvSubtitle.setText(R.string.follow_up_record_edit);
    }

    private void fillDescription() {
        String description = draft.getPhotoUrls();
        etDescribe.setText(description);
    }

    private void fillFriendshipWay() {
        String way = draft.getWay();
        // An empty way leaves the field's text as the layout set it.
        if (!TextUtils.isEmpty(way)) {
            tvTvFriendshipWay.setText(way);
        }
    }

    private void loadFriendshipTypes(boolean showDialog) {
        sendRequestWithBaseUrl(Method.GET,
                "/mobile/followRecord/getCustomerLineTypes",
                ApiParams.createBaseParams(),
                CustomerLineTypesEntity.class,
                new ApiCallback<CustomerLineTypesEntity>() {

                    @Override
                    public void onSuccess(CustomerLineTypesEntity entity) {
                        // Null when any level of the response is missing or the list is empty; the
                        // sheet is then neither built nor shown.
                        List<CustomerLineTypesEntity.DataBean.ResultMapBean.PersonalFriendshipTypeBean> friendshipTypes = resolveFriendshipTypes(entity);
                        if (friendshipTypes == null) {
                            return;
                        }

                        // Built on the first successful fetch so that typeItems and typeAdapter
                        // exist before they are filled.
                        if (typeDialog == null) {
                            initBottomSheet();
                        }

                        // Clearing before refilling keeps a repeated fetch from duplicating rows.
                        if (typeItems.size() > 0) {
                            typeItems.clear();
                        }
                        for (CustomerLineTypesEntity.DataBean.ResultMapBean.PersonalFriendshipTypeBean friendshipType : friendshipTypes) {
                            // Each server entry's key becomes the code later stored as the draft's
                            // way id, and its value becomes the name shown.
                            LineType lineType = new LineType();
                            lineType.setCode(friendshipType.getKey());
                            lineType.setName(friendshipType.getValue());
                            typeItems.add(lineType);
                        }
                        typeAdapter.setItems(typeItems);
                        typeAdapter.notifyDataSetChanged();
                        // Only a fetch started by tapping the way field opens the sheet; the one
                        // from onCreate just fills it.
                        if (showDialog) {
                            typeDialog.show();
                        }
                    }

                    @Nullable
                    private List<CustomerLineTypesEntity.DataBean.ResultMapBean.PersonalFriendshipTypeBean>
                    resolveFriendshipTypes(CustomerLineTypesEntity entity) {
                        CustomerLineTypesEntity.DataBean data = entity.getData();
                        if (data == null) {
                            return null;
                        }

                        CustomerLineTypesEntity.DataBean.ResultMapBean resultMapBean = data.getResultMap();
                        if (resultMapBean == null) {
                            return null;
                        }

                        List<CustomerLineTypesEntity.DataBean.ResultMapBean.PersonalFriendshipTypeBean> friendshipTypes
                                = resultMapBean.getPersonalFriendshipType();

                        if (friendshipTypes == null || friendshipTypes.size() == 0) {
                            return null;
                        }

                        return friendshipTypes;
                    }

                    @Override
                    public void onFailure(String message) {
                        // Failures of the onCreate fetch are not shown; a fetch started by a tap
                        // toasts the message.
                        if (showDialog) {
                            ToastUtil.showToast(message);
                        }
                    }
                });
    }

    private void initBottomSheet() {
        @SuppressLint("InflateParams")
        View sheet = View.inflate(this, R.layout.bottom_sheet_customer_line_types, null);

        typeAdapter = new MultiTypeAdapter();
        typeItems = new ArrayList<>();
        typeAdapter.setItems(typeItems);
        // Tapping a row passes that row's LineType to onFriendshipWaySelected.
        typeAdapter.register(LineType.class, new TypeItemViewBinder(this::onFriendshipWaySelected));

        RecyclerView recyclerView = (RecyclerView) sheet.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ItemDividerDecoration itemDecoration = new ItemDividerDecoration(this, DividerItemDecoration.VERTICAL);
        Drawable dividerDrawable = ContextCompat.getDrawable(this, R.drawable.shape_filter_bottom_sheet_divider);
        if (dividerDrawable != null) {
            itemDecoration.setDrawable(dividerDrawable);
        }
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setAdapter(typeAdapter);

        typeDialog = new BottomSheetDialog(this);
        typeDialog.setContentView(sheet);
    }

    private void onFriendshipWaySelected(LineType type) {
        typeDialog.dismiss();
        // Only the code goes into the draft and only the name onto the screen; submit checks the
        // code against -1.
        draft.setWayId(type.getCode());
        tvTvFriendshipWay.setText(type.getName());
    }

    /**
     * Checks the grid photos and, when all are uploaded, stores their URLs comma-joined in the
     * draft's content. Returns true when submit must stop: any item still lacking a net path
     * (upload pending or failed) toasts a wait message, and no photos at all toasts that one is
     * required. For example, uploaded photos a and b plus the add placeholder give content "a,b"
     * and a false result.
     */
    private boolean checkPhotosUploaded() {
        List<UploadTask> photos = photoAdapter.getData();
        List<String> netPaths = new ArrayList<>();
        String photoErrorMsg = null;
        for (UploadTask photo : photos) {
            // The add placeholder is not a photo and is skipped.
            if (photo.isAddPhotoObject) {
                continue;
            }

            String netPath = photo.netPath;
            if (TextUtils.isEmpty(netPath)) {
                photoErrorMsg = "请等待图片上传完成";
                // The first pending item stops the scan, so the items after it are not checked.
                break;
            } else {
                netPaths.add(netPath);
            }
        }

        if (photoErrorMsg == null && netPaths.size() == 0) {
            photoErrorMsg = "请上传至少一张图片";
        }

        if (photoErrorMsg != null) {
            ToastUtil.showToast(photoErrorMsg);
            return true;
        }
        String urls = StringUtils.join(",", netPaths.toArray(new String[netPaths.size()]));
        draft.setContent(urls);
        return false;
    }

    @OnClick(R.id.tv_friendship_time)
    public void selectTime() {
        Calendar selectedDate = Calendar.getInstance();
        // Opens the picker on the draft's current time; fillTime writes a time into the draft
        // whenever the form is filled.
        selectedDate.setTime(DateUtils.parseDateTimeInDefaultLocale(draft.getTime()));
        DateTimePicker.Builder pvTime = new DateTimePicker.Builder(this, (date, v) -> onDateSelected(date));

        boolean[] type = {true, true, true, true, true, true};
        pvTime.setType(type);
        pvTime.setCancelText("取消");
        pvTime.setSubmitText("确定");
        pvTime.setDate(selectedDate);
        pvTime.setCyclic(false);
        pvTime.build().show();
    }

    private void onDateSelected(Date date) {
        // One formatted string is both shown and stored, so the time on screen is the time submit
        // sends.
        String time = DateUtils.format(date, DateUtils.getDateTimeFormat());
        tvFriendshipTime.setText(time);
        draft.setTime(time);
    }

    @OnClick(R.id.tv_friendship_way)
    public void selectFriendshipWay() {
        // With no loaded types, fetch them and open the sheet when they arrive; otherwise reopen
        // the sheet that exists.
        if (typeItems == null || typeItems.size() == 0) {
            loadFriendshipTypes(true);
        } else {
            if (typeDialog == null) {
                initBottomSheet();
            }
            typeDialog.show();
        }
    }

    @OnClick(R.id.tv_cancel)
    public void cancel() {
        onBackPressed();
    }

    /**
     * Turns a viewed record into an editable one: hides the edit label, shows delete buttons, adds
     * the add placeholder when fewer than three items exist, and shows the action bar.
     */
    @OnClick(R.id.tv_subtitle)
    public void edit() {
        tvSubtitle.setVisibility(View.GONE);
        photoAdapter.setShowDelete(true);
        if (photoAdapter.getData().size() < 3) {
            addPhotoPlaceholder();
        }
        photoAdapter.notifyDataSetChanged();
        setEditable(true);
    }

    @OnClick(R.id.tv_submit)
    public void submit() {
        // A way id of -1 counts as no way chosen.
        if (draft.getWayId() == -1) {
            ToastUtil.showToast("请选择私交方式");
            return;
        }

        // Besides checking, this writes the photo URLs into the draft, so it must run before
        // buildFriendshipParams reads the draft.
        if (checkPhotosUploaded()) {
            return;
        }

        String describe = etDescribe.getText().toString().trim();
        if (TextUtils.isEmpty(describe)) {
            ToastUtil.showToast("请输入详细说明");
            return;
        }
        // The trimmed description is stored in photoUrls, the field fillDescription reads back.
        draft.setPhotoUrls(describe);
        // Record type 5 matches the type used when loading.
        submitRecord(ApiParams.buildFriendshipParams(5, draft));
    }

    private void submitRecord(Map<String, String> params) {
        showLoadingDialog("提交中...", true);
        sendRequestWithBaseUrl(Method.POST, "/mobile/followRecord/saveOrUpdateCustomerLineRecord",
                params, CommonResponse.class, new ApiCallback<CommonResponse>() {

                    @Override
                    public void onSuccess(CommonResponse response) {
                        dismissLoadingDialog();
                        ToastUtil.showToast("提交成功");
                        // Posts a GroupRecord so listeners can refresh before this screen
                        // finishes.
                        EventBus.getDefault().post(new GroupRecord());
                        finish();
                    }

                    @Override
                    public void onFailure(String message) {
                        dismissLoadingDialog();
                        ToastUtil.showToast(message);
                    }
                });
    }

    private void fillTime() {
        String time = draft.getTime();
        // A blank time defaults to now and is written back, so a new record whose time was never
        // touched is sent with the time the form was filled.
        if (StringUtils.isBlankOrNull(time)) {
            time = DateUtils.formatDateTime(System.currentTimeMillis());
            draft.setTime(time);
        }
        tvFriendshipTime.setText(time);
    }

    private void initPhotoGrid(boolean editable) {
        // A new map and adapter are made each time the form is filled, which drops any earlier
        // grid contents.
        uploadTasks = new HashMap<>();
        photoAdapter = new LoadProgressGridViewAdapter(context, this::onPhotoAction);
        gridPhoto.setAdapter(photoAdapter);

        String content = draft.getContent();
        // A blank string gives a grid holding only the add placeholder, even when the form is
        // read-only.
        if (StringUtils.isBlankOrNull(content)) {
            addPhotoPlaceholder();
        } else {
            // Each saved URL becomes an item that is already uploaded, with net and remote path
            // both set to it, so checkPhotosUploaded accepts it.
            String[] urls = content.split(",");
            List<UploadTask> dataList = photoAdapter.getData();
            for (String url : urls) {
                UploadTask photo = new UploadTask();
                photo.netPath = url;
                photo.remotePath = url;
                dataList.add(photo);
            }
            // The add placeholder is added only when the form is editable and fewer than three
            // photos exist.
            if (dataList.size() < 3 && editable) {
                addPhotoPlaceholder();
            }
            photoAdapter.setShowDelete(editable);
            photoAdapter.notifyDataSetChanged();
        }
    }

    // Appends the "add photo" item at the end of the grid
    private void addPhotoPlaceholder() {
        UploadTask photo = new UploadTask();
        photo.isAddPhotoObject = true;
        // Does nothing until initPhotoGrid has created the adapter.
        if (photoAdapter != null) {
            photoAdapter.getData().add(photo);
            photoAdapter.notifyDataSetChanged();
        }
    }

    // action: 1 upload, 2 delete, 3 add, 4 preview
    private void onPhotoAction(UploadTask photo, int action, int position) {
        if (photoAdapter == null) {
            return;
        }
        List<UploadTask> dataList = photoAdapter.getData();
        switch (action) {
            case 1:
                uploadPhoto(photo);
                break;
            case 2:
                // Deleting an item also cancels and forgets any upload still running for it.
                dataList.remove(photo);
                if (uploadTasks.containsKey(photo)) {
                    OSSAsyncTask task = uploadTasks.get(photo);
                    if (task != null) {
                        task.cancel();
                        uploadTasks.remove(photo);
                    }
                }
                // If the grid was full (three photos and no placeholder), removing one brings the
                // add placeholder back; otherwise a refresh is enough.
                if (!dataList.get(dataList.size() - 1).isAddPhotoObject) {
                    addPhotoPlaceholder();
                } else {
                    photoAdapter.notifyDataSetChanged();
                }
                break;
            case 3:
                // Treats the last item as the placeholder, so size minus one is the photo count.
                // For example, two photos plus the placeholder give 3 - 2 = 1 and the picker
                // opens; with three photos the add is refused.
                int minCount = 3;
                if (minCount - (dataList.size() - 1) <= 0) {
                    ToastUtil.showToast("最多可以添加3张照片");
                    return;
                }
                openPictureSelector();
                break;
            case 4:
                // Only uploaded items (those with a net path) are previewed, and currentIndex is
                // the tapped photo's place among them. For example, with items a, a pending one
                // and c, tapping c gives urls [a, c] and currentIndex 1.
                ArrayList<String> urls = new ArrayList<>();
                int currentIndex = 0;
                for (UploadTask task : dataList) {
                    if (!TextUtils.isEmpty(task.netPath)) {
                        urls.add(task.netPath);
                        if (photo.netPath.equals(task.netPath)) {
                            currentIndex = urls.size() - 1;
                        }
                    }
                }
                if (urls.size() > 0) {
                    PreViewActivity.start(context, urls, currentIndex);
                }
                break;
        }
    }

    private void setEditable(boolean editable) {
        // A read-only form hides the action bar and disables the time, description and way fields.
        llAction.setVisibility(editable ? View.VISIBLE : View.GONE);
        tvFriendshipTime.setEnabled(editable);
        etDescribe.setEnabled(editable);
        tvTvFriendshipWay.setEnabled(editable);
    }

    private void populateForm(boolean editable) {
        // initPhotoGrid creates the adapter and the upload map that the photo, edit and submit
        // handlers use.
        fillTime();
        fillFriendshipWay();
        fillDescription();
        initPhotoGrid(editable);
        setEditable(editable);
    }

    private void openPictureSelector() {
        int maxSelectNum = 3;
        int imageSpanCount = 3;

        // Size minus one is the photo count, with the add placeholder as the last item; the free
        // slots cap the selection. One photo in the grid leaves 3 - 1 = 2 to pick.
        int currentWaitUpload = photoAdapter.getData().size() - 1;
        maxSelectNum = maxSelectNum - currentWaitUpload;
        // Picks images only, several at once, with the camera offered, compression on and cropping
        // off; the result comes back to onActivityResult under CHOOSE_REQUEST.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(maxSelectNum)
                .minSelectNum(1)
                .imageSpanCount(imageSpanCount)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .isCamera(true)
                .isZoomAnim(true)

                .enableCrop(false)
                .compress(true)
                .withAspectRatio(1, 1)
                .circleDimmedLayer(false)
                .freeStyleCropEnabled(true)
                .showCropFrame(true)
                .showCropGrid(false)
                .minimumCompressSize(100)
                .scaleEnabled(true)
                .rotateEnabled(false)
                .isDragFrame(false)

                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    private void uploadPhoto(UploadTask photo) {
        // Starts the transfer and records its task so a delete can cancel it; each callback moves
        // to the UI thread before changing the item and refreshing the grid.
        OSSAsyncTask task = OssUploader.getInstance().uploadCrmAttachment(photo, new FileTransferCallback() {

            @Override
            public void onProgress(long currentSize, long totalSize, UploadTask item) {
                PersonalFriendshipActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Percent of bytes sent: 512 of 2048 bytes gives 25.
                        int progress = (int) (currentSize * 100 / totalSize);
                        item.isLoading = true;
                        item.progress = progress;
                        photoAdapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onError(Exception ex, UploadTask item) {
                PersonalFriendshipActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast("上传失败");
                        item.isLoading = false;
                        // A failed item still has no net path, so checkPhotosUploaded blocks
                        // submit until the item is removed.
                        item.isFaile = true;
                        photoAdapter.notifyDataSetChanged();
                        uploadTasks.remove(item);
                    }
                });
            }

            @Override
            public void onSuccess(String remotePath, UploadTask item) {
                PersonalFriendshipActivity.this.runOnUiThread(() -> {
                    ToastUtil.showToast("上传成功");
                    // Setting the net path is what marks the item as uploaded for submit and
                    // preview.
                    item.netPath = remotePath;
                    item.remotePath = remotePath;
                    item.progress = 100;
                    item.isLoading = false;
                    item.isFaile = false;
                    photoAdapter.notifyDataSetChanged();
                    uploadTasks.remove(item);
                });
            }
        });
        uploadTasks.put(photo, task);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList != null && selectList.size() > 0) {
                        List<UploadTask> photos = photoAdapter.getData();
                        // Drops the trailing add placeholder so the new photos go after the
                        // existing ones; it is added back below while there is room.
                        photos.remove(photos.size() - 1);

                        // Remote paths start with a folder named after today's date, formatted as
                        // yyyyMMdd and followed by a slash.
                        SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
                        String today = df.format(new Date(System.currentTimeMillis()));

                        for (LocalMedia media : selectList) {
                            UploadTask photo = new UploadTask();
                            // The compressed copy is uploaded, matching the compress option set in
                            // openPictureSelector.
                            photo.localPath = media.getCompressPath();
                            photo.remotePath = today + "/";
                            photos.add(photo);
                            uploadPhoto(photo);
                        }
                        // Below three items the placeholder goes back at the end. For example, one
                        // photo plus two picked makes three items, so the grid stays full with no
                        // placeholder.
                        if (photos.size() < 3) {
                            addPhotoPlaceholder();
                        } else {
                            photoAdapter.notifyDataSetChanged();
                        }
                        break;
                    } else {
                        Logger2.toast(context, "获取照片失败!");
                    }
                    break;
            }
        }
    }

    public static void startWithIds(@NonNull Context context, long customerId, long contactId,
                                    long followUpId) {
        // Each id is passed as a long extra under the keys onCreate reads, with -1 meaning absent.
        Intent intent = new Intent(context, PersonalFriendshipActivity.class);
        intent.putExtra("extra_customer_id", customerId);
        intent.putExtra("extra_contact_id", contactId);
        intent.putExtra("extra_follow_up_id", followUpId);
        ActivityUtils.startActivity(context, intent);
    }

    public static void startForCustomerAndContact(@NonNull Context context,
                                                  long customerId, long contactId) {
        // Passes -1 as the follow-up id, so the screen opens in create mode.
        startWithIds(context, customerId, contactId, -1);
    }

    public static void startForCustomer(@NonNull Context context, long followUpId) {
        // Passes -1 for customer and contact; onCreate opens in edit mode and the loaded record
        // then fills those ids into the draft.
        startWithIds(context, -1, -1, followUpId);
    }
}
