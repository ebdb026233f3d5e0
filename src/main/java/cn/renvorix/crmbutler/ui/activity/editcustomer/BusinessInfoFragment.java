/*
 * Edit form for a customer's business details: payment habit, target customers, and whether the
 * customer has a head office, branch or sister company. The data comes from an
 * EditCustomerViewModel scoped to the host activity, taken in onCreate and copied into the fields
 * in onViewCreated. The yes/no field is filled from a bottom option dialog that writes both the
 * label and the option id, the id going into the view tag. buildSubmitParams then reads the two
 * texts and that tag to build the request parameters.
 */
package cn.renvorix.crmbutler.ui.activity.editcustomer;

import android.arch.lifecycle.ViewModelProvider;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.base.AppViewModelFactory;
import cn.renvorix.crmbutler.base.BaseFragment;
import cn.renvorix.crmbutler.entity.newcontact.CallRuleItem;
import cn.renvorix.crmbutler.entity.trace.GetCustomerDetail;
import cn.renvorix.crmbutler.ui.activity.BaseActivity;
import cn.renvorix.crmbutler.ui.activity.newcontacts.BottomDialogFragment;
import cn.renvorix.crmbutler.utils.ApiParams;
import cn.renvorix.library.util.ToastUtil;

import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BusinessInfoFragment extends BaseFragment {

    @BindView(R.id.et_relate_company)
    EditText etRelateCompany;
    @BindView(R.id.et_pay_habit)
    EditText etPayHabit;
    @BindView(R.id.et_target_customer)
    EditText etTargetCustomer;
    private Unbinder unbinder;
    /**
     * Scoped to the activity, so this fragment reads the same customer detail as the activity and
     * any sibling fragment that uses it.
     */
    private EditCustomerViewModel viewModel;
    private GetCustomerDetail.CustomerDetail customerDetail;
    /**
     * Shows at most one option dialog at a time under the tag "tag_dialog"; picking an item writes
     * its name as the field text and its id as the field tag.
     */
    private void showOptionDialog(String title,
                                  List<CallRuleItem> optionList,
                                  final EditText editText) {
        // An empty or null option list shows a reload toast and opens nothing.
        if (optionList == null || optionList.size() == 0) {
            ToastUtil.showToast("获取数据有误请重新加载");
            return;
        }
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        BottomDialogFragment dialogFragment = (BottomDialogFragment) fragmentManager.findFragmentByTag("tag_dialog");
        // A dialog already showing under this tag stops a second one from opening on a repeated
        // tap.
        if (dialogFragment != null) {
            return;
        }
        // Added to the back stack so Back removes the dialog through the transaction.
        transaction.addToBackStack(null);
        dialogFragment = BottomDialogFragment.newInstance(title, optionList);
        dialogFragment.setListener(item -> {
            editText.setText(item.getName());
            editText.setTag(item.getId());
        });
        // show(transaction, tag) commits the transaction; the wrapper passes the same dialog,
        // transaction and tag on to the GrowingIO SDK as well.
        VdsAgent.showDialogFragment(dialogFragment, transaction, "tag_dialog", dialogFragment.show(transaction,"tag_dialog"));
    }
    /**
     * Copies the shared detail into the fields; empty strings and a null branchSign leave the
     * matching field untouched.
     */
    private void fillCustomerDetail() {
        customerDetail = viewModel.getCustomerDetail();

        String paymentHabits = customerDetail.paymentHabits;
        if (!TextUtils.isEmpty(paymentHabits)) {
            etPayHabit.setText(paymentHabits);
        }

        String businessObjects = customerDetail.businessObjects;
        if (!TextUtils.isEmpty(businessObjects)) {
            etTargetCustomer.setText(businessObjects);
        }

        Integer branchSign = customerDetail.branchSign;
        if (branchSign != null) {
            // Any positive value reads as yes: branchSign 1 shows "是" with tag 1, and 0 shows "否"
            // with tag 0.
            etRelateCompany.setText(branchSign > 0 ? "是" : "否");
            etRelateCompany.setTag(customerDetail.branchSign);
        }

    }
    /**
     * Ids 1 for yes and 0 for no match the positive-means-yes rule in fillCustomerDetail, so a
     * picked option and a loaded value are stored in the tag the same way.
     */
    private List<CallRuleItem> buildBranchOptions() {
        List<CallRuleItem> optionList = new ArrayList<>();

        CallRuleItem yes = new CallRuleItem();
        yes.setId(1);
        yes.setName("是");

        CallRuleItem no = new CallRuleItem();
        no.setId(0);
        no.setName("否");
        optionList.add(yes);
        optionList.add(no);
        return optionList;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Taken in onCreate so the view model is ready before onViewCreated fills the form.
        viewModel = new ViewModelProvider(requireActivity(), AppViewModelFactory.getInstance()).get(EditCustomerViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_business_info, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views when the view is destroyed; the unbinder throws if called
        // twice.
        unbinder.unbind();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        fillCustomerDetail();
    }
    @OnClick(R.id.et_relate_company)
    public void toSelectIsBranchOffice() {
        // Hiding the keyboard is best effort: any exception, including a host that is not a
        // BaseActivity, is ignored so the dialog still opens.
        try {
            ((BaseActivity) requireActivity()).hideKeyboard();
        } catch (Exception e) {
        }
        //是否有总部/分公司/兄弟公司
        showOptionDialog("是否有总部/分公司/兄弟公司", buildBranchOptions(), etRelateCompany);
    }
    public Map<String, String> buildSubmitParams() {
        // The tag holds the picked option id or the loaded branchSign; it is null when neither
        // happened, and that null is passed on as is.
        Integer branchSign = (Integer) etRelateCompany.getTag();
        return ApiParams.buildPaymentHabitParams(
                etPayHabit.getText().toString().trim(),
                etTargetCustomer.getText().toString().trim(),
                branchSign);
    }
}
