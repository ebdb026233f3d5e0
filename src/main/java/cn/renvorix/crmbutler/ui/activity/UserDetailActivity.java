/*
 * Shows and edits the signed-in user's profile. A delayed auto-refresh shortly after onCreate
 * starts the pull-to-refresh handler, which loads the user record and the organization structure.
 * It caches their fields in PrefsCache and fills the form through fillUserInfo. Four contact
 * fields are watched against the values last loaded, and the submit button is shown only while one
 * of them differs. Submitting posts those four fields and refreshes again. Changing the avatar
 * chains a photo picker (request 1), a clipper (request 2) and an upload before the avatar view is
 * reloaded.
 */
package cn.renvorix.crmbutler.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.callback.ApiCallback;
import cn.renvorix.crmbutler.callback.OssUploader;
import cn.renvorix.crmbutler.entity.CommonResponse;
import cn.renvorix.crmbutler.entity.organization.QueryStructure;
import cn.renvorix.crmbutler.entity.permission.GetMyUser;
import cn.renvorix.crmbutler.ui.view.AvatarImageView;
import cn.renvorix.crmbutler.utils.ApiParams;
import cn.renvorix.crmbutler.utils.CustomerEnums;
import cn.renvorix.library.util.Logger2;
import cn.renvorix.library.util.NetUtil;
import cn.renvorix.library.util.PrefsCache;
import cn.renvorix.library.util.StringUtils;

import com.android.volley.Request.Method;
import com.clipImage.ClipImageActivity;
import com.photoselector.ui.PhotoPreviewActivity;
import com.photoselector.ui.PhotoSelectorActivity;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import media.photo.model.PhotoItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人信息
 *
 */
public class UserDetailActivity extends BaseActivity implements TextWatcher {
    @BindView(R.id.tvb_submit)
    TextView tvbSubmit;
    @BindView(R.id.civ_user_detail_head_image)      //头像
            AvatarImageView civUserDetailHeadImage;
    @BindView(R.id.et_user_detail_name)             //姓名
            EditText etUserDetailName;
    @BindView(R.id.et_user_detail_title)            //职务
            EditText etUserDetailTitle;
    @BindView(R.id.et_user_detail_department)
    EditText etUserDetailDepartment;
    @BindView(R.id.rl_user_detail_headItem)
    RelativeLayout rlUserDetailHeadItem;
    @BindView(R.id.et_user_detail_company)          //公司
            EditText etUserDetailCompany;
    @BindView(R.id.et_user_detail_email)            //邮箱
            EditText etUserDetailEmail;
    @BindView(R.id.et_user_detail_phone)            //私人电话
            EditText etUserDetailPhone;
    @BindView(R.id.et_user_detail_workPhone)        //工作电话
            EditText etUserDetailWorkPhone;
    @BindView(R.id.et_user_detail_qq)               //qq
            EditText etUserDetailQq;
    @BindView(R.id.et_user_detail_weichat)          //微信
            EditText etUserDetailWeichat;
    @BindView(R.id.et_user_callnum)
    EditText et_user_callnum;
    @BindView(R.id.ptr_frameLayout)
    PtrClassicFrameLayout ptrFrameLayout;

    /**
     * savedPhone through savedWeixin hold the trimmed-comparison baseline for afterTextChanged.
     * They are set only in fillUserInfo, with null turned into an empty string so a freshly loaded
     * form compares equal.
     */
    private String savedPhone;
    private String savedWorkPhone;
    private String savedQq;
    private String savedWeixin;

    private void fillUserInfo(GetMyUser.MyUser data) {
        // Watchers come off before the setText calls so that filling the form does not run
        // afterTextChanged against the old baselines. They go back on at the end of the method.
        etUserDetailPhone.removeTextChangedListener(this);
        etUserDetailWorkPhone.removeTextChangedListener(this);
        etUserDetailQq.removeTextChangedListener(this);
        etUserDetailWeichat.removeTextChangedListener(this);
        etUserDetailName.setText(data.name);
        etUserDetailEmail.setText(data.email);

        etUserDetailPhone.setText(data.phone);
        etUserDetailWorkPhone.setText(data.workPhone);

        etUserDetailQq.setText(data.qq);
        etUserDetailWeichat.setText(data.weixin);

        etUserDetailCompany.setText(data.companyName);
        etUserDetailDepartment.setText(data.departmentName);

        etUserDetailTitle.setText(data.title);
        // A null cno is shown as an empty field rather than passed to setText.
        et_user_callnum.setText(data.cno == null ? "" : data.cno);
        civUserDetailHeadImage.refreshAvatar(PrefsCache.getLongDefault(context, "user_id"));     //刷新头像信息
        civUserDetailHeadImage.setUrlFromUserId(PrefsCache.getLong(context, "user_id", -999L), true);
        // The form has just been loaded and matches the server, so there is nothing to submit
        // until a watched field changes.
        tvbSubmit.setVisibility(View.GONE);
        savedPhone = data.phone == null ? "" : data.phone;
        savedWorkPhone = data.workPhone == null ? "" : data.workPhone;
        savedQq = data.qq == null ? "" : data.qq;
        savedWeixin = data.weixin == null ? "" : data.weixin;

        etUserDetailPhone.addTextChangedListener(this);
        etUserDetailWorkPhone.addTextChangedListener(this);
        etUserDetailQq.addTextChangedListener(this);
        etUserDetailWeichat.addTextChangedListener(this);
    }

    private void bindUserData() {
        // Runs on every pull-to-refresh and after a successful submit. It ends any running refresh
        // animation in both outcomes, and on success it rewrites the cached profile before
        // refilling the form.
        sendRequestWithBaseUrl(Method.POST, "/mobile/permission/getMyUser", ApiParams.buildBasicParamsD(),
                GetMyUser.class, new ApiCallback<GetMyUser>() {
                    @Override
                    public void onSuccess(GetMyUser response) {
                        if (ptrFrameLayout.isRefreshing()) {
                            ptrFrameLayout.refreshComplete();
                        }
                        // A response without data is sent to this callback's own onFailure, so the
                        // user gets the same load-failure toast as for a network error.
                        if (response.data == null) {
                            onFailure("\u83b7\u53d6\u6570\u636e\u4e3a\u7a7a");
                        } else {
                            PrefsCache.putLong(context, "user_id", response.data.id);
                            PrefsCache.putString(context, "user_email", response.data.email);
                            PrefsCache.putString(context, "user_phone", response.data.phone);
                            PrefsCache.putString(context, "user_name", response.data.name);
                            PrefsCache.putString(context, "user_title", response.data.title);
                            PrefsCache.putString(context, "user_avatar", response.data.avatar);
                            PrefsCache.putString(context, "user_roleName", response.data.roleName);
                            PrefsCache.putString(context, "user_companyName", response.data.companyName);
                            PrefsCache.putString(context, "user_departmentName", response.data.departmentName);
                            // A null dataScope is stored as null, and any other value is stored as
                            // its string form.
                            PrefsCache.putString(context, "user_data_sope", response.data.dataScope == null ? null : "" + response.data.dataScope);
                            PrefsCache.putString(context, "user_userRightIdList", response.data.rightIdList != null ? response.data.rightIdList.toString() : "");
                            PrefsCache.putString(context, "user_userHrefStrList ", response.data.hrefStrList != null ? response.data.hrefStrList.toString() : "");
                            PrefsCache.putString(context, "user_workPhone", response.data.workPhone);
                            PrefsCache.putString(context, "user_qq", response.data.qq);
                            PrefsCache.putString(context, "user_weixin", response.data.weixin);
                            // The two call-agent setups exclude each other. A non-empty cno stores
                            // the trrt_* fields and cno. Otherwise the trrt cno is cleared and the
                            // zc_td fields are stored only when agentNum is present, with the
                            // zc_td cno cleared when it is not.
                            if (!TextUtils.isEmpty(response.data.cno)) {
                                PrefsCache.putString(context, "user_trrt_enterpriseId", response.data.trrt_enterpriseId);
                                PrefsCache.putString(context, "user_trrt_token", response.data.trrt_token);
                                PrefsCache.putString(context, "user_trrt_departmentId", response.data.trrt_departmentId);
                                PrefsCache.putString(context, "user_trrt_url", response.data.trrt_url);
                                PrefsCache.putString(context, "user_trrt_cno", response.data.cno);
                            } else {
                                PrefsCache.putString(context, "user_trrt_cno", "");
                                if (!TextUtils.isEmpty(response.data.agentNum)) {
                                    PrefsCache.putString(context, "user_zc_td_type", "" + response.data.agentType);
                                    PrefsCache.putString(context, "user_zc_td_cno", response.data.agentNum);
                                } else {
                                    PrefsCache.putString(context, "user_zc_td_cno", "");
                                }
                            }
                            fillUserInfo(response.data);
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        if (ptrFrameLayout.isRefreshing()) {
                            ptrFrameLayout.refreshComplete();
                        }
                        Logger2.toast(context, "\u6570\u636e\u52a0\u8f7d\u5931\u8d25!");
                    }
                });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Comparisons use trimmed text, so, for example, with savedPhone "123" and the field
        // containing "123 ", the phone counts as unchanged. Any one of the four differing makes
        // the submit button visible.
        if (etUserDetailPhone.getText().toString().trim().equals(savedPhone)
                && etUserDetailWorkPhone.getText().toString().trim().equals(savedWorkPhone)
                && etUserDetailQq.getText().toString().trim().equals(savedQq)
                && etUserDetailWeichat.getText().toString().trim().equals(savedWeixin)) {
            tvbSubmit.setVisibility(View.GONE);
        } else {
            tvbSubmit.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_detail_activity);
        ButterKnife.bind(this);
        ptrFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            /**
             * 设置刷新数据
             *
             * @param frame 刷新布局
             */
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Both requests start together and finish independently. Only bindUserData ends
                // the refresh animation.
                bindUserData();         //绑定用户数据
                queryStructure();
            }
        });
        // The 150 ms delay lets the layout settle before autoRefresh starts the first load. Focus
        // then moves to the submit button and the keyboard is hidden, so no edit field is active
        // on entry.
        ptrFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptrFrameLayout.autoRefresh();
                hideKeyboard();
                tvbSubmit.requestFocus();
            }
        }, 150);
        // -999L is the default id when none is cached yet.
        civUserDetailHeadImage.setUserId(PrefsCache.getLong(context, "user_id", -999L));
    }


    /**
     * 获取组织架构
     */
    public void queryStructure() {
        sendRequestWithBaseUrl(Method.POST, "/mobile/organization/queryStructure", ApiParams.buildDepartmentAltParams(
                (long) 1, null, false, false),
                QueryStructure.class, new ApiCallback<QueryStructure>() {
                    @Override
                    public void onSuccess(QueryStructure data) {
                        // Only the first structure entry is checked. If its type is DEPARTMENT,
                        // its id is cached as user_maxDepartmentId; otherwise any earlier cached
                        // value is removed.
                        List<QueryStructure.Structure> list = data.data;
                        if (null != list && list.size() > 0) {
                            QueryStructure.Structure structure = list.get(0);
                            if (structure.type == CustomerEnums.Kind.DEPARTMENT.getValue()) {          //判断最大部门
                                PrefsCache.putLong(context, "user_maxDepartmentId", structure.id);
                            } else {
                                PrefsCache.remove(context, "user_maxDepartmentId");
                            }
                        } else {
                            // An empty or null list goes to onFailure, which only logs, so a
                            // failed lookup leaves the cached department id unchanged.
                            onFailure("\u83b7\u53d6\u7ec4\u7ec7\u67b6\u6784\u6570\u636e\u5931\u8d25!");
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        if (!TextUtils.isEmpty(error)) {
                            Logger2.error(tag, error);
                        }
                    }
                });
    }


    @OnClick(R.id.rl_user_detail_headItem)
    public void changeAvatar() {
        Intent intent = new Intent(this, PhotoSelectorActivity.class);
        intent.putExtras(PhotoSelectorActivity.createBundle(1, 0, 0, true));
        // Request code 1 is handled in onActivityResult, which passes the picked photo on to the
        // clipper.
        startActivityForResult(intent, 1);
    }

    @Override
    @OnClick(R.id.ibt_back)
    public void onBackPressed() {
        super.onBackPressed();
    }

    @OnClick(R.id.tvb_submit)
    public void onSubmit() {
        showLoadingDialog("", false);
        // Only the four contact fields are sent. The other fields in the form are not part of this
        // request.
        postRequest("/mobile/permission/modifyMyUser",
                ApiParams.buildContactMethodParams(etUserDetailPhone.getText().toString().trim(), etUserDetailWorkPhone.getText().toString().trim(),
                        etUserDetailQq.getText().toString().trim(), etUserDetailWeichat.getText().toString().trim()),
                CommonResponse.class, new ApiCallback<CommonResponse>() {
                    @Override
                    public void onSuccess(CommonResponse response) {
                        dismissLoadingDialog();
                        Logger2.showToast("\u4fee\u6539\u6210\u529f");
                        // Reloading refills the form through fillUserInfo, which resets the
                        // baselines to the submitted values and hides the submit button again.
                        ptrFrameLayout.autoRefresh();
                    }

                    @Override
                    public void onFailure(String error) {
                        dismissLoadingDialog();
                        Logger2.showToast("\u4fee\u6539\u5931\u8d25");
                    }
                });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker or clipper returns here without reaching super.onActivityResult.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        List<PhotoItem> photos = null;
        switch (requestCode) {
            case 1:
                // Only the first selected photo is forwarded to ClipImageActivity, under request
                // code 2.
                photos = (List<PhotoItem>) data.getSerializableExtra("photos");
                if (photos != null && photos.size() > 0) {
                    Intent intent = new Intent(context, ClipImageActivity.class);
                    intent.putExtra("path", photos.get(0).getPath());
                    startActivityForResult(intent, 2);
                }
                break;
            case 2:
                String path = data.getStringExtra("path");
                if (!TextUtils.isEmpty(path)) {
                    // The remote object name comes from the MD5 hex of the cached user id, so a
                    // given user always maps to the same name under /user/image/big/.
                    String ossPath = "/user/image/big/" + StringUtils.md5Hex(PrefsCache.getLongDefault(context, "user_id") + "") + ".jpg";
                    showLoadingDialog("\u6b63\u5728\u4e0a\u4f20\u5934\u50cf...", false); //中央进度条
                    OssUploader.getInstance().uploadFile(path, ossPath, new NetUtil.DownloadListener() {
                        @Override
                        public void onProgress(long currentSize, long totalSize) {
                        }

                        @Override
                        public void onFailure(String error) {
                            dismissLoadingDialog();
                            Logger2.showToast("\u8bbe\u7f6e\u5931\u8d25!");
                        }

                        @Override
                        public void onSuccess(String filePath) {
                            // The avatar view and dialog are updated through runOnUiThread,
                            // because this callback's thread is not set by this activity.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dismissLoadingDialog();
                                    Logger2.showToast("\u4e0a\u4f20\u6210\u529f!");
                                    civUserDetailHeadImage.refreshAvatar(PrefsCache.getLongDefault(context, "user_id"));     //刷新头像信息
                                    civUserDetailHeadImage.setUrlFromUserId(PrefsCache.getLong(context, "user_id", -999L), true);
                                }
                            });
                        }
                    });
                }
                break;
            default:
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    @OnClick(R.id.civ_user_detail_head_image)
    public void showBigAvatar() {
        // The preview receives a one-item list and starts at index 0.
        String url = civUserDetailHeadImage.buildUrl(PrefsCache.getLongDefault(context, "user_id"), true);
        Intent intent = new Intent(this, PhotoPreviewActivity.class);
        ArrayList<String> list = new ArrayList<>();
        list.add(url);
        intent.putExtras(PhotoPreviewActivity.createBundle(list, 0));
        startActivity(intent);
    }
}
