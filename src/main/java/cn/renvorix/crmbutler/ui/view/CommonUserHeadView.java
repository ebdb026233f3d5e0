/*
 * Renders a header row for a submitted item: avatar, user name, department name and date, inflated
 * from common_item_user_head and added as a child of this RelativeLayout. Each setter stores its
 * value in a field and, for the displayed values, updates the matching view at once; role, source
 * and department id are only stored and read back through the getters. Tapping the avatar builds
 * an image URL from the stored user id and opens PhotoPreviewActivity with that URL as the only
 * image.
 */
package cn.renvorix.crmbutler.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.renvorix.crmbutler.R;
import cn.renvorix.library.util.ActivityUtils;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.photoselector.ui.PhotoPreviewActivity;

import java.util.ArrayList;

/**
 * @Description: 通用item提交者信息Item View
 */
public class CommonUserHeadView extends RelativeLayout implements View.OnClickListener {

    @BindView(R.id.iv_common_item_user_head_icon)
    AvatarImageView ivCommonItemUserHeadIcon;//用户头像
    @BindView(R.id.tv_common_item_user_head_name)
    TextView tvCommonItemUserHeadName;//用户名称
    @BindView(R.id.tv_common_item_user_head_departmentName)
    TextView tvCommonItemUserHeadDepartmentName;//部门名称
    @BindView(R.id.tv_common_item_user_head_date)
    TextView tvCommonItemUserHeadDate;//时间
    @BindView(R.id.tv_common_item_user_head_device)
    TextView tvCommonItemUserHeadDevice;//设备来源

    private long userId;//用户id
    private String userName;//用户名称
    private String avatar;//头像
    private String date;//时间
    private String source;//来源
    private String roleName;//用户角色职位
    private String departmentName;//部门名称
    private long departmentId;//部门id

    public CommonUserHeadView(Context context) {
        this(context, null);
    }

    public CommonUserHeadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other two constructors chain here, so initViews runs once on every construction path.
     */
    public CommonUserHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * The view fields are filled by findViewById here rather than through ButterKnife binding, so
     * the setters can be used as soon as construction ends.
     */
    private void initViews() {
        // Inflated with a null parent, so the layout root's own layout attributes are ignored and
        // addView gives it default params.
        View inflate = View.inflate(getContext(), R.layout.common_item_user_head, null);
        addView(inflate);
        this.ivCommonItemUserHeadIcon = (AvatarImageView) inflate.findViewById(R.id.iv_common_item_user_head_icon);
        this.ivCommonItemUserHeadIcon.setOnClickListener(this);
        this.tvCommonItemUserHeadName = (TextView) inflate.findViewById(R.id.tv_common_item_user_head_name);
        this.tvCommonItemUserHeadDepartmentName = (TextView) inflate.findViewById(R.id.tv_common_item_user_head_departmentName);
        this.tvCommonItemUserHeadDate = (TextView) inflate.findViewById(R.id.tv_common_item_user_head_date);
        TextView deviceView = (TextView) inflate.findViewById(R.id.tv_common_item_user_head_device);
    }

    public String getAvatar() {
        return avatar;
    }

    public String getDate() {
        return date;
    }

    public long getDepartmentId() {
        return departmentId;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getSource() {
        return source;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Only the avatar is given this listener; the id check keeps any other source from opening
        // the preview.
        if (v.getId() == R.id.iv_common_item_user_head_icon) {
            // The URL is built from the userId field, so setUserId should be called first; an
            // empty result opens nothing.
            String url = this.ivCommonItemUserHeadIcon.buildUrl(userId, true);

            if (!TextUtils.isEmpty(url)) {
                ArrayList<String> imgs = new ArrayList<>();
                imgs.add(url);

                // The preview starts at index 0 of a one-item list.
                ActivityUtils.startActivity(getContext(), PhotoPreviewActivity.class, PhotoPreviewActivity.createBundle(imgs, 0));
            }
        }
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
        // A null or empty avatar leaves whatever image the view already shows.
        if (!TextUtils.isEmpty(avatar)) {
            this.ivCommonItemUserHeadIcon.setUrlPath(avatar);
        }
    }

    public void setDate(String date) {
        this.date = date;
        // Null becomes an empty string, so the view is always cleared rather than left with older
        // text.
        this.tvCommonItemUserHeadDate.setText(TextUtils.isEmpty(date) ? "" : date);
    }

    public void setDepartmentId(long departmentId) {
        this.departmentId = departmentId;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
        // Non-empty names get a leading dash, so "Sales" shows as "- Sales"; null or empty clears
        // the text.
        this.tvCommonItemUserHeadDepartmentName.setText(TextUtils.isEmpty(departmentName) ? "" : String.format("- %s", departmentName));
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setUserId(long userId) {
        this.userId = userId;
        // The avatar view also gets the id, while the click handler reads it from this field.
        this.ivCommonItemUserHeadIcon.setUserId(userId);
    }

    public void setUserName(String userName) {
        this.userName = userName;
        this.tvCommonItemUserHeadName.setText(TextUtils.isEmpty(userName) ? "" : userName);
    }
}
