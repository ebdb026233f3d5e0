/*
 * The work-info tab of the add or edit contact screen, with the same lifecycle as the
 * personal-info tab: it binds views, registers with EventBus and fills the fields from
 * contactDetail in edit mode. The work time is chosen on WorkTimeChooseActivity and returns as a
 * NamedTimeItem2 event, which stores the id in the field's tag and the description in
 * workTimeDesc. The entry date comes from a day-only date picker. saveFormToActivity then copies
 * these values into the activity's contactForm.
 */
package cn.renvorix.crmbutler.ui.activity.newcontacts.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.bigkoo.pickerview.TimePickerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.entity.event.NamedTimeItem2;
import cn.renvorix.crmbutler.entity.newcontact.ContactAllParameters;
import cn.renvorix.crmbutler.ui.activity.newcontacts.AddNewContactActivity;
import cn.renvorix.crmbutler.ui.activity.newcontacts.WorkTimeChooseActivity;
import cn.renvorix.crmbutler.ui.fragment.BaseFragment;
import cn.renvorix.library.util.DateUtils;
import cn.renvorix.library.util.Logger2;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddContactWorkInfoFragment extends BaseFragment {

    @BindView(R.id.et_add_edit_contact_worktime)
    EditText et_add_edit_contact_worktime;
    @BindView(R.id.et_add_edit_contact_careerplanning)
    EditText et_add_edit_contact_careerplanning;
    @BindView(R.id.et_add_edit_contact_comein_time)
    EditText et_add_edit_contact_comein_time;
    @BindView(R.id.et_add_edit_contact_achievements)
    EditText et_add_edit_contact_achievements;
    @BindView(R.id.et_add_edit_contact_promotion)
    EditText et_add_edit_contact_promotion;

    //tab activity
    private AddNewContactActivity contactActivity;

    //investigate paramters
    private ContactAllParameters contactParameters;

    //custome worktime desc
    private String workTimeDesc;

    //set once the view has been created
    public boolean viewReady;

    //creating static instance
    public static AddContactWorkInfoFragment newInstance() {
        AddContactWorkInfoFragment fragment = new AddContactWorkInfoFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View createView(LayoutInflater inflater) {
        pageName = AddContactWorkInfoFragment.class.getSimpleName();
        View view = inflater.inflate(R.layout.fragment_add_edit_workinfo_contact, null);
        ButterKnife.bind(this, view);
        // Registered until onDestroy so that the work-time event from the chooser screen reaches
        // this fragment.
        EventBus.getDefault().register(this);
        viewReady = true;
        // The host must be an AddNewContactActivity; fillFormFromActivity below reads its
        // isEditMode and contactDetail, so it has to run after this assignment and after binding.
        contactActivity = (AddNewContactActivity)getActivity();
        contactParameters = contactActivity.allParameters;
        fillFormFromActivity();
        return view;
    }

    //data are init.just implement
    @Override
    protected void onLazyLoad() {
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
            //worktime
            et_add_edit_contact_worktime.setText(contactActivity.contactDetail.getWorkTimeStr());
            // saveFormToActivity casts this tag to Integer, so it must hold an Integer whenever
            // the field shows text.
            et_add_edit_contact_worktime.setTag(contactActivity.contactDetail.getWorkTime());
            // Kept apart from the shown text, which may combine name and description, so it can be
            // saved as its own value.
            workTimeDesc = contactActivity.contactDetail.getWorkTimeDesc();
            //careerPlanning
            et_add_edit_contact_careerplanning.setText(contactActivity.contactDetail.getCareerPlan());
            //entry time
            et_add_edit_contact_comein_time.setText(contactActivity.contactDetail.getEntryTime());
            //merits
            et_add_edit_contact_achievements.setText(contactActivity.contactDetail.getMeritsCompose());
            //consume mechanism
            et_add_edit_contact_promotion.setText(contactActivity.contactDetail.getPromotionMechanism());
        }
    }

    //save data to activty
    public void saveFormToActivity(){
        // Only the work-time id is nulled when its text is empty. workTimeDesc is written as it
        // stands, and the free-text fields are written as trimmed strings, so an empty field sends
        // "" rather than null.
        String str;
        //worktime
        str = et_add_edit_contact_worktime.getText().toString().trim();
        if (!TextUtils.isEmpty(str)){
            contactActivity.contactForm.setWorkTimeId((Integer)et_add_edit_contact_worktime.getTag());
        }
        else{
            contactActivity.contactForm.setWorkTimeId(null);
        }
        //worktimedesc
        contactActivity.contactForm.setWorkTimeOtherName(workTimeDesc);
        //careerPlanning
        str = et_add_edit_contact_careerplanning.getText().toString().trim();
        // Sent even when empty, unlike the personal-info tab, which nulls empty text.
        contactActivity.contactForm.setCareerPlanning(str);
        //entry time
        String startTime = et_add_edit_contact_comein_time.getText().toString().trim();
        //merits
        String meritString = et_add_edit_contact_achievements.getText().toString().trim();
        //consume mechanism
        String promote = et_add_edit_contact_promotion.getText().toString().trim();
        contactActivity.contactForm.setInTime(startTime);
        contactActivity.contactForm.setAchievements(meritString);
        contactActivity.contactForm.setPromotion(promote);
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
    public void onEvent(NamedTimeItem2 item) {
        if (item != null){
            // A name "N" with description "D" shows as "N-D", and an empty or null description
            // shows only "N".
            et_add_edit_contact_worktime.setText(item.getName()+ (TextUtils.isEmpty(item.getTimeDesc())?"":"-"+item.getTimeDesc()));
            et_add_edit_contact_worktime.setTag(item.getId());
            // Overwrites any earlier description, including with an empty or null one, which is
            // then saved as is.
            workTimeDesc = item.getTimeDesc();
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

    @OnClick(R.id.et_add_edit_contact_worktime)
    public void toWorkTime(){
        // Passes the full work-time option list; the choice returns through
        // onEvent(NamedTimeItem2), not as an activity result.
        WorkTimeChooseActivity.start(activity,contactParameters.getData().getWorkTimeList());
    }

    @OnClick(R.id.et_add_edit_contact_comein_time)
    public void toWorkInTime(){
        showDatePicker(et_add_edit_contact_comein_time);
    }

    //data picker
    private void showDatePicker(final EditText editText) {
        // Writes the picked day as year, month and day joined by dashes, the same form
        // saveFormToActivity sends as the entry time.
        TimePickerView.Builder builder = new TimePickerView.Builder(activity, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                editText.setText(DateUtils.format(date, new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())));
            }
        });
        builder.setType(new boolean[]{true, true, true, false, false, false});
        builder.setCancelText("取消");
        builder.setSubmitText("确定");
        // Only the cancel or confirm button closes the picker, so an outside tap cannot dismiss it
        // unnoticed.
        builder.setOutSideCancelable(false);
        TimePickerView aPickerTime = builder.build();
        aPickerTime.show();
    }
}
