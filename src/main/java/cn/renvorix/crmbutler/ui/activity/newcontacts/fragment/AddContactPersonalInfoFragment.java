/*
 * The personal-info tab of the add or edit contact screen. createView binds the views, registers
 * with EventBus, takes the host activity's parameters and, in edit mode, copies its contactDetail
 * into the fields. Choices come back by two routes: the city and multi-choice screens post events
 * handled by the onEvent methods, while the marriage dialog and the date picker write straight
 * into their field. Ids live beside the visible text, in provinceId, cityId, natureIds, hobbyIds
 * and the marriage field's tag. saveFormToActivity copies an id or text into the activity's
 * contactForm only when the matching trimmed text is non-empty, and null otherwise.
 */
package cn.renvorix.crmbutler.ui.activity.newcontacts.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.bigkoo.pickerview.TimePickerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.entity.event.CityProvinceInfo;
import cn.renvorix.crmbutler.entity.event.ContactListHolder;
import cn.renvorix.crmbutler.entity.newcontact.CallRuleItem;
import cn.renvorix.crmbutler.entity.newcontact.ContactAllParameters;
import cn.renvorix.crmbutler.ui.activity.ChooseCityActivity;
import cn.renvorix.crmbutler.ui.activity.newcontacts.AddNewContactActivity;
import cn.renvorix.crmbutler.ui.activity.newcontacts.BottomDialogFragment;
import cn.renvorix.crmbutler.ui.activity.newcontacts.CommonMultipleChooseActivity;
import cn.renvorix.crmbutler.ui.fragment.BaseFragment;
import cn.renvorix.library.util.DateUtils;
import cn.renvorix.library.util.Logger2;
import cn.renvorix.library.util.ToastUtil;

import com.growingio.android.sdk.autoburry.VdsAgent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddContactPersonalInfoFragment extends BaseFragment {

    @BindView(R.id.et_add_edit_contact_birth)
    EditText et_add_edit_contact_birth;
    @BindView(R.id.et_add_edit_contact_hometown)
    EditText etAddEditContactHometown;
    @BindView(R.id.et_add_edit_contact_marriage)
    EditText etAddEditContactMarriage;
    @BindView(R.id.et_add_edit_contact_graduateschool)
    EditText etAddEditContactGraduateschool;
    @BindView(R.id.et_add_edit_contact_character)
    EditText etAddEditContactCharacter;
    @BindView(R.id.et_add_edit_contact_hobby)
    EditText etAddEditContactHobby;
    @BindView(R.id.et_add_edit_contact_taboo)
    EditText etAddEditContactTaboo;
    @BindView(R.id.et_add_edit_contact_liveaddress)
    EditText et_add_edit_contact_liveaddress;

    //tab activity
    private AddNewContactActivity contactActivity;

    //investigate paramters
    private ContactAllParameters contactParameters;

    //current province id and city id
    private Long provinceId;
    private Long cityId;

    /**
     * Comma-joined ids of the chosen character items, each followed by a comma, such as "3,7," for
     * ids 3 and 7. It is set in edit mode or by a type-1 ContactListHolder event, set to null when
     * that event has no list, and passed back to the multi-choice screen as its preselection.
     */
    private String natureIds;
    /**
     * Hobby counterpart of natureIds, filled by ContactListHolder events of any type other than 1.
     */
    private String hobbyIds;

    //set once the view has been created
    public boolean viewReady;

    //creating static instance
    public static AddContactPersonalInfoFragment newInstance() {
        AddContactPersonalInfoFragment fragment = new AddContactPersonalInfoFragment();
        // The bundle stays empty, because the fragment reads everything from the host activity
        // instead of from its arguments.
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View createView(LayoutInflater inflater) {
        pageName = AddContactPersonalInfoFragment.class.getSimpleName();
        View view = inflater.inflate(R.layout.fragment_add_edit_personalinfo_contact, null);
        ButterKnife.bind(this, view);
        viewReady = true;
        // Registration lasts until onDestroy, so location and multi-choice events reach this
        // fragment while it exists.
        EventBus.getDefault().register(this);
        // The host must be an AddNewContactActivity, or this cast throws; its allParameters,
        // contactDetail and contactForm are read and written directly.
        contactActivity = (AddNewContactActivity)getActivity();
        contactParameters = contactActivity.allParameters;
        // Must run after binding and after contactActivity is set, because it reads both.
        fillFormFromActivity();
        return view;
    }

    //data are init.just implement
    @Override
    protected void onLazyLoad() {
        // Nothing is loaded lazily, since the form data already sits on the host activity.
        Logger2.info("loadData");
    }

    @Override
    protected void tryLazyLoad() {
        Logger2.info("loadData");
    }

    //fill data from activty
    private void fillFormFromActivity(){
        //edit mode will fill the form
        if (contactActivity.isEditMode){
            //brithday
            et_add_edit_contact_birth.setText(contactActivity.contactDetail.getBirthday());
            //home town
            if (!TextUtils.isEmpty(contactActivity.contactDetail.getProvinceStr())){
                // The hometown text is display only, as "province-city", or the province alone
                // without a city. The ids are kept apart and stay null unless the province string
                // is non-empty.
                String cityStr = contactActivity.contactDetail.getCityStr();
                etAddEditContactHometown.setText(contactActivity.contactDetail.getProvinceStr() + (TextUtils.isEmpty(cityStr) ? "" : "-" + cityStr));
                // The ids are only taken when a province string exists, so in edit mode with no
                // province they stay null, and saving an empty hometown also writes nulls.
                provinceId = (long)contactActivity.contactDetail.getProvinceId();
                cityId = (long)contactActivity.contactDetail.getCityId();
            }
            //Marriage
            etAddEditContactMarriage.setText(contactActivity.contactDetail.getMaritalStatusStr());
            // saveFormToActivity casts this tag to Integer, so it must hold an Integer, or null
            // when the text is empty.
            etAddEditContactMarriage.setTag(contactActivity.contactDetail.getMaritalStatus());
            //University name
            etAddEditContactGraduateschool.setText(contactActivity.contactDetail.getCollege());
            //personal character
            etAddEditContactCharacter.setText(contactActivity.contactDetail.getNatureStr());
            // Kept so that saving writes the ids rather than the shown names, and so that
            // reopening the character chooser preselects them.
            natureIds = contactActivity.contactDetail.getNature();
            //persional Hobby
            etAddEditContactHobby.setText(contactActivity.contactDetail.getHobbyStr());
            hobbyIds = contactActivity.contactDetail.getHobby();
            //Taboo
            etAddEditContactTaboo.setText(contactActivity.contactDetail.getTaboo());
            //live
            et_add_edit_contact_liveaddress.setText(contactActivity.contactDetail.getLiveAddress());
        }
    }

    //save data to activty
    public void saveFormToActivity(){
        // Every field follows one rule: trimmed text that is empty sends null to contactForm, and
        // anything else sends the id (for chosen fields) or the text (for typed fields). For
        // example, a hometown of only spaces trims to "", so both province and city ids are
        // cleared even if a city was picked before.
        String str;
        //home town
        if (!TextUtils.isEmpty(etAddEditContactHometown.getText().toString().trim())){
            contactActivity.contactForm.setProvinceId(provinceId);
            contactActivity.contactForm.setCityId(cityId);
        }
        else{
            contactActivity.contactForm.setProvinceId(null);
            contactActivity.contactForm.setCityId(null);
        }

        //brithday
        str = et_add_edit_contact_birth.getText().toString().trim();
        if (!TextUtils.isEmpty(str)){
            contactActivity.contactForm.setBirthday(str);
        }
        else{
            contactActivity.contactForm.setBirthday(null);
        }
        //Marriage
        str = etAddEditContactMarriage.getText().toString().trim();
        if (!TextUtils.isEmpty(str)){
            // The tag was set by fillFormFromActivity or by the dialog listener in
            // showChooseDialog.
            contactActivity.contactForm.setMarriageId((Integer)etAddEditContactMarriage.getTag());
        }
        else{
            contactActivity.contactForm.setMarriageId(null);
        }
        //University
        str = etAddEditContactGraduateschool.getText().toString().trim();
        if (!TextUtils.isEmpty(str)){
            contactActivity.contactForm.setGraduationAddress(str);
        }
        else{
            contactActivity.contactForm.setGraduationAddress(null);
        }
        //Taboo
        str = etAddEditContactTaboo.getText().toString().trim();
        if (!TextUtils.isEmpty(str)){
            contactActivity.contactForm.setTabooStr(str);
        }
        else{
            contactActivity.contactForm.setTabooStr(null);
        }
        //personal character
        str = etAddEditContactCharacter.getText().toString().trim();
        if (!TextUtils.isEmpty(str)){
            contactActivity.contactForm.setCharacterIds(natureIds);
        }
        else{
            contactActivity.contactForm.setCharacterIds(null);
        }
        //personal hobby
        str = etAddEditContactHobby.getText().toString().trim();
        if (!TextUtils.isEmpty(str)){
            contactActivity.contactForm.setHobbyIds(hobbyIds);
        }
        else{
            contactActivity.contactForm.setHobbyIds(null);
        }
        //live address
        str = et_add_edit_contact_liveaddress.getText().toString().trim();
        if (!TextUtils.isEmpty(str)){
            contactActivity.contactForm.setLiveAddress(str);
        }
        else{
            contactActivity.contactForm.setLiveAddress(null);
        }
    }

    //call back from activities
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in createView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CityProvinceInfo info) {
        if (info != null){
            // Always shows "province-city" with the dash, unlike the edit-mode fill, which drops
            // the dash when the city is empty.
            etAddEditContactHometown.setText(info.getProvinceName()+"-"+info.getCityName());
            provinceId = info.getProvinceId();
            cityId = info.getCityId();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ContactListHolder holder) {
        if (holder != null){
            if (holder.getList() != null){
                // Names and ids are built in step, each followed by a comma; items (3, "A") and
                // (7, "B") give the text "A,B," and the ids "3,7,". An empty list gives "" for
                // both.
                StringBuffer strBuf = new StringBuffer();
                StringBuffer strBufId = new StringBuffer();
                for (CallRuleItem item : holder.getList()){
                    strBuf.append(item.getName());
                    strBuf.append(",");
                    strBufId.append(item.getId());
                    strBufId.append(",");
                }

                // Type 1 is the character chooser and any other type goes to hobby, matching the 1
                // and 2 that the click handlers pass to CommonMultipleChooseActivity.start.
                if (holder.getType()==1){
                    etAddEditContactCharacter.setText(strBuf.toString());
                    natureIds = strBufId.toString();
                }
                else{
                    etAddEditContactHobby.setText(strBuf.toString());
                    hobbyIds = strBufId.toString();
                }
            }
            //空值则清空显示与缓存值
            else{
                // A null list clears both the text and the cached ids, so saving then writes null
                // for that field.
                if (holder.getType()==1){
                    etAddEditContactCharacter.setText("");
                    natureIds = null;
                }
                else{
                    etAddEditContactHobby.setText("");
                    hobbyIds = null;
                }
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    //click listeners
    @OnClick(R.id.et_add_edit_contact_birth)
    public void toChooseBirthday(){
        showDatePicker(et_add_edit_contact_birth);
    }

    @OnClick(R.id.et_add_edit_contact_hometown)
    public void toChooseHome(){
        // This code reads no activity result; the hometown changes only when
        // onEvent(CityProvinceInfo) arrives.
        startActivity(new Intent(activity, ChooseCityActivity.class));
    }

    @OnClick(R.id.et_add_edit_contact_marriage)
    public void toChooseMarriage(){
        // showChooseDialog shows a toast and opens nothing when the marital status list is null or
        // empty.
        showChooseDialog("婚姻状态",contactParameters.getData().getMaritalStatusList(),etAddEditContactMarriage);
    }

    @OnClick(R.id.et_add_edit_contact_character)
    public void toChooseCharater(){
        boolean editm = contactActivity.isEditMode;
        // Opens the chooser as type 1 with the current ids preselected; the selection returns as a
        // ContactListHolder event.
        CommonMultipleChooseActivity.start(activity,1,contactParameters.getData().getContactNatureList(),natureIds);
    }

    @OnClick(R.id.et_add_edit_contact_hobby)
    public void toChooseHobby(){
        boolean editm = contactActivity.isEditMode;
        // Type 2 with the hobby ids preselected; the result comes back through the same
        // ContactListHolder handler.
        CommonMultipleChooseActivity.start(activity,2,contactParameters.getData().getContactHobbyList(),hobbyIds);
    }

    //data picker
    private void showDatePicker(final EditText editText) {
        // The picked day is written into the given field as year, month and day joined by dashes,
        // replacing any text there.
        TimePickerView.Builder builder = new TimePickerView.Builder(activity, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                editText.setText(DateUtils.format(date, new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())));
            }
        });
        // The flags enable year, month and day and disable hour, minute and second.
        builder.setType(new boolean[]{true, true, true, false, false, false});
        builder.setCancelText("取消");
        builder.setSubmitText("确定");
        // A tap outside does not dismiss the picker; only the cancel or confirm button closes it.
        builder.setOutSideCancelable(false);
        TimePickerView aPickerTime = builder.build();
        aPickerTime.show();
    }

    //BottomDialogFragment
    private void showChooseDialog(String name, List<CallRuleItem> list, final EditText editText){
        // Guards against an empty option list, which would give a dialog with nothing to pick.
        if (list == null || list.size()==0){
            ToastUtil.showToast("获取数据有误请重新加载");
            return;
        }

        FragmentManager fragmentManager = this.getChildFragmentManager();
        if (fragmentManager != null){
            FragmentTransaction ft = fragmentManager.beginTransaction();
            // If a dialog with this tag is still attached, a second tap returns without stacking
            // another.
            BottomDialogFragment bottomDialogFragment = (BottomDialogFragment)fragmentManager.findFragmentByTag("tag_dialog_fragment_common");
            if (bottomDialogFragment != null) {
                return;
            }
            // Adding the transaction to the back stack lets the back key pop the dialog.
            ft.addToBackStack(null);

            bottomDialogFragment = BottomDialogFragment.newInstance(name,list);
            bottomDialogFragment.setListener(new BottomDialogFragment.ItemSelectListener() {
                @Override
                public void onItemSelected(CallRuleItem item) {
                    editText.setText(item.getName());
                    // The id goes into the tag so that saveFormToActivity can send it instead of
                    // the shown name.
                    editText.setTag(item.getId());
                }
            });
            // show(ft, tag) commits the transaction and returns its id, which is passed on with
            // the dialog and the tag.
            VdsAgent.showDialogFragment(bottomDialogFragment, ft, "tag_dialog_fragment_common",
                    bottomDialogFragment.show(ft,"tag_dialog_fragment_common"));
        }
    }
}
