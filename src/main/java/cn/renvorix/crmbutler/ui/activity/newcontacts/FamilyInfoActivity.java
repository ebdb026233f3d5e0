/*
 * Shows a form for adding or editing one family member of a contact. `start` puts an optional
 * existing `FamilyMemberInfo` and the relation option list into intent extras. `onCreate` binds
 * the views, fills the form when a member was passed, and builds the gender options from
 * `CustomerEnums.GenderType`. In `onClick`, the relation and gender fields open a bottom option
 * dialog, the birthday field opens a date picker, and submit writes the fields into a member
 * object. That object is posted on the default EventBus before the screen closes. A tapped
 * option's display name becomes the field text and its numeric id becomes the view tag, and submit
 * reads both back.
 */
package cn.renvorix.crmbutler.ui.activity.newcontacts;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.entity.newcontact.CallRuleItem;
import cn.renvorix.crmbutler.entity.newcontact.FamilyMemberInfo;
import cn.renvorix.crmbutler.ui.activity.BaseActivity;
import cn.renvorix.crmbutler.utils.CustomerEnums;
import cn.renvorix.library.util.ActivityUtils;
import cn.renvorix.library.util.DateUtils;
import cn.renvorix.library.util.ToastUtil;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class FamilyInfoActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.et_add_edit_contact_familyrelation)
    EditText etAddEditContactFamilyrelation;
    @BindView(R.id.et_add_edit_contact_familysex)
    EditText etAddEditContactFamilysex;
    @BindView(R.id.tvb_submit)
    TextView tvbSubmit;
    @BindView(R.id.et_add_edit_familyname)
    EditText etAddEditFamilyname;
    @BindView(R.id.et_add_edit_contact_family_birthday)
    EditText etAddEditContactFamilyBirthday;
    @BindView(R.id.et_add_edit_contact_family_mark)
    EditText etAddEditContactFamilyMark;

    /**
     * This is null when adding. When editing, submit changes this same object and posts it back.
     */
    private FamilyMemberInfo familyMember;
    /**
     * Filled once in `onCreate` from the gender enum; relation options are replaced by the list
     * passed in the intent.
     */
    private List<CallRuleItem> sexOptions = new ArrayList<>();
    private List<CallRuleItem> relationOptions = new ArrayList<>();

    /**
     * The member extra is only added when non-null, so the `hasExtra` check in `onCreate` tells
     * editing from adding. The relation list is cast to `Serializable`, so the caller's list must
     * be a serializable type such as `ArrayList`, or the cast throws.
     */
    public static void start(Context context, FamilyMemberInfo familyMemberInfo, List<CallRuleItem> relation) {
        Intent starter = new Intent(context, FamilyInfoActivity.class);
        if (familyMemberInfo != null) {
            starter.putExtra("intent_enty", familyMemberInfo);
        }
        starter.putExtra("intent_entylist", (Serializable) relation);
        ActivityUtils.startActivity(context, starter);
    }

    @Override
    @OnClick({R.id.et_add_edit_contact_familyrelation, R.id.et_add_edit_contact_familysex, R.id.ibt_back
            , R.id.tvb_submit, R.id.et_add_edit_contact_family_birthday})
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Only the relation and gender cases set these three and break out to the dialog call
        // after the switch. Every other case returns first.
        EditText etOut = null;
        List<CallRuleItem> optionDatas = null;
        String title = null;
        switch (v.getId()) {
            case R.id.et_add_edit_contact_familyrelation:
                optionDatas = relationOptions;
                etOut = etAddEditContactFamilyrelation;
                title = "请选择亲属关系";
                break;
            case R.id.et_add_edit_contact_familysex:
                optionDatas = sexOptions;
                etOut = etAddEditContactFamilysex;
                title = "请选择性别";
                break;
            case R.id.ibt_back:
                super.onBackPressed();
                return;
            case R.id.tvb_submit:
                String name = etAddEditFamilyname.getText().toString().trim();
                String relationstr = etAddEditContactFamilyrelation.getText().toString().trim();
                String sexstr = etAddEditContactFamilysex.getText().toString().trim();
                String birthday = etAddEditContactFamilyBirthday.getText().toString().trim();
                String mark = etAddEditContactFamilyMark.getText().toString().trim();
                // Name is the only required field. Empty relation, gender, birthday or remark are
                // stored as given.
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.showToast("姓名不能为空");
                    return;
                }
                FamilyMemberInfo output;
                // `add` is true only for a newly created member, so EventBus subscribers can tell
                // a new entry from an edited one.
                boolean add = false;
                if (familyMember == null) {
                    output = new FamilyMemberInfo();
                    add = true;
                } else {
                    output = familyMember;
                }
                output.setAdd(add);
                output.setName(name);
                output.setRemark(mark);
                output.setBirthday(birthday);
                output.setRelationStr(relationstr);
                Integer relation = null;
                // The numeric id comes from the view tag, set by the option dialog or by
                // fillForm. It is read only when the text is non-empty; otherwise null is
                // stored.
                if (!TextUtils.isEmpty(relationstr)) {
                    relation = ((Integer) etAddEditContactFamilyrelation.getTag()).intValue();
                }
                output.setRelation(relation);
                output.setGenderStr(sexstr);
                // Gender follows the same rule as relation: the id is taken from the tag only when
                // the text is non-empty.
                Integer gender = null;
                if (!TextUtils.isEmpty(sexstr)) {
                    gender = ((Integer) etAddEditContactFamilysex.getTag()).intValue();
                }
                output.setGender(gender);
                //send eventbus
                EventBus.getDefault().post(output);
                // The posted object is the only output of this screen; no result intent is set
                // before finishing.
                finish();
                return;
            case R.id.et_add_edit_contact_family_birthday:
                showBirthdayPicker(etAddEditContactFamilyBirthday);
                return;
            default:
                return;
        }
        showOptionDialog(title, optionDatas, etOut);
    }

    /**
     * Opens a pickerview time picker. The chosen date is written into the given field as
     * year-month-day text in the `yyyy-MM-dd` pattern.
     */
    private void showBirthdayPicker(final EditText et) {

        com.bigkoo.pickerview.TimePickerView.Builder builder = new com.bigkoo.pickerview.TimePickerView.Builder(this, new com.bigkoo.pickerview.TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                et.setText(DateUtils.format(date, sdf));
            }
        });
        // The flags switch the picker's year, month and day columns on and its hour, minute and
        // second columns off.
        boolean[] type = {true, true, true, false, false, false};
        builder.setType(type);
        builder.setCancelText("取消");
        builder.setSubmitText("确定");
        // Taps outside the picker do not dismiss it; the user must press cancel or confirm.
        builder.setOutSideCancelable(false);
        builder.build().show();
    }

    /**
     * show dialog for options
     *
     * @param options data
     * @param et      output
     */
    private void showOptionDialog(String title, List<CallRuleItem> options, final EditText et) {
        if (options == null || options.size() == 0) {
            ToastUtil.showToast("获取数据有误请重新加载");
            return;
        }
        if (options != null && options.size() > 0) {
            FragmentManager manager = getSupportFragmentManager();
            //先查找，若已显示，则不处理
            if (manager == null) {
                return;
            }
            FragmentTransaction transaction = manager.beginTransaction();
            String tag = "tag_dialog_fragment_common";
            BottomDialogFragment prev = (BottomDialogFragment) manager.findFragmentByTag(tag);
            if (prev != null) {
                return;
            }
            // The dialog transaction goes on the back stack, so the back key removes the dialog
            // before it closes this screen.
            transaction.addToBackStack(null);
            BottomDialogFragment bottomDialogFragment = BottomDialogFragment.newInstance(title, options);
            bottomDialogFragment.setListener(new BottomDialogFragment.ItemSelectListener() {
                @Override
                public void onItemSelected(CallRuleItem value) {
                    et.setText(value.getName());
                    et.setTag(value.getId());
                }
            });
            // `show` commits the transaction and returns its back stack id. That id is passed to
            // the analytics wrapper along with the fragment and tag.
            VdsAgent.showDialogFragment(bottomDialogFragment, transaction, tag,
                    bottomDialogFragment.show(transaction, tag));
        }
    }

    // fills the form from the family member being edited
    private void fillForm() {
        etAddEditFamilyname.setText(familyMember.getName());
        // Text and tag are set together only when the stored text is non-empty, keeping submit's
        // rule that a non-empty field has an id in its tag.
        if (!TextUtils.isEmpty(familyMember.getRelationStr())) {
            etAddEditContactFamilyrelation.setText(familyMember.getRelationStr());
            etAddEditContactFamilyrelation.setTag(familyMember.getRelation());
        }
        if (!TextUtils.isEmpty(familyMember.getGenderStr())) {
            etAddEditContactFamilysex.setText(familyMember.getGenderStr());
            etAddEditContactFamilysex.setTag(familyMember.getGender());
        }
        etAddEditContactFamilyBirthday.setText(familyMember.getBirthday());
        etAddEditContactFamilyMark.setText(familyMember.getRemark());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family_info);
        ButterKnife.bind(this);
        // This must run after ButterKnife.bind, because fillForm writes into the bound views.
        if (getIntent().hasExtra("intent_enty")) {
            familyMember = (FamilyMemberInfo) getIntent().getSerializableExtra("intent_enty");
            fillForm();
        }
        // If the caller passed no list, this becomes null and tapping the relation field only
        // shows the error toast.
        relationOptions = (List<CallRuleItem>) getIntent().getSerializableExtra("intent_entylist");
        // Each gender enum value becomes an option item with the same id and name, so gender uses
        // the same dialog and tag handling as relation.
        CustomerEnums.GenderType[] values = CustomerEnums.GenderType.values();
        for (CustomerEnums.GenderType value : values) {
            CallRuleItem item = new CallRuleItem();
            item.setId(value.getId());
            item.setName(value.getName());
            sexOptions.add(item);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
