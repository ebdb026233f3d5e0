/*
 * Lets the user pick one or more device brands from fixed checkboxes plus a free-text "other"
 * entry, and hands the choice back to the fragment that opened it. A fragment opens it through
 * start, and onCreate binds the views and sets up the toolbar. Any checkbox change updates whether
 * the text field can take focus. confirm checks the other entry, gathers the checked labels in a
 * fixed order, joins them with a full-width semicolon, and returns them under "extra_result" with
 * RESULT_OK.
 */
package cn.renvorix.crmbutler.ui.activity.editcustomer.brand;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.ui.activity.BaseActivity;
import cn.renvorix.library.util.StringUtils;
import cn.renvorix.library.util.ToastUtil;

import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.List;

public class DeviceBrandActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.cb_hp)
    CheckBox cbHP;
    @BindView(R.id.cb_dell)
    CheckBox cbDell;
    @BindView(R.id.cb_lenovo)
    CheckBox cbLenovo;
    @BindView(R.id.cb_apple)
    CheckBox cbApple;
    @BindView(R.id.cb_other)
    CheckBox cbOther;
    @BindView(R.id.et_other)
    EditText etOther;

    /**
     * Started for a result, so the caller reads the joined brands in its onActivityResult under
     * the requestCode it passed.
     */
    public static void start(@NonNull Fragment fragment, int requestCode) {
        Intent intent = new Intent(fragment.requireContext(), DeviceBrandActivity.class);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Unchecked boxes add nothing. For the other box, the typed text follows a hyphen untrimmed,
     * so label L with "Acer" gives "L-Acer".
     */
    private void addCheckedBrand(List<String> brands, CheckBox checkBox) {
        if (checkBox.isChecked()) {
            String brand = checkBox.getText().toString();
            if (checkBox.getId() == R.id.cb_other) {
                brand += "-" + etOther.getText().toString();
            }
            brands.add(brand);
        }
    }

    private void initToolbar() {
        // Back goes through onBackPressed, so this path sets no result here.
        this.toolbar.setNavigationOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            this.onBackPressed();
        });
        this.tvTitle.setText("设备品牌");
    }

    /**
     * Order is always HP, Dell, Lenovo, Apple, Other, whatever order the boxes were ticked. With
     * none checked the array is empty.
     */
    private String[] getCheckedBrands() {
        List<String> brands = new ArrayList<>();
        addCheckedBrand(brands, cbHP);
        addCheckedBrand(brands, cbDell);
        addCheckedBrand(brands, cbLenovo);
        addCheckedBrand(brands, cbApple);
        addCheckedBrand(brands, cbOther);
        return brands.toArray(new String[brands.size()]);
    }

    /**
     * Fires for all five boxes but reads only the other box. setFocusable(false) also clears
     * touch-mode focusability, so it is set again whenever the box is rechecked.
     */
    @OnCheckedChanged({R.id.cb_hp, R.id.cb_dell, R.id.cb_lenovo, R.id.cb_apple, R.id.cb_other})
    public void checkChanged() {
        boolean isChecked = cbOther.isChecked();
        etOther.setFocusable(isChecked);
        if (isChecked) {
            etOther.requestFocus();
            etOther.setFocusableInTouchMode(true);
        }
    }

    @OnClick(R.id.tv_confirm)
    public void confirm() {
        // Whitespace-only text counts as empty after trim, yet the returned brand keeps the
        // untrimmed text.
        if (cbOther.isChecked() && TextUtils.isEmpty(etOther.getText().toString().trim())) {
            ToastUtil.showToast("请输入设备品牌");
            return;
        }
        List<String> brands = new ArrayList<>();
        if (cbHP.isChecked()) {
            brands.add(cbHP.getText().toString());
        }
        if (cbDell.isChecked()) {
            brands.add(cbDell.getText().toString());
        }
        Intent intent = new Intent();
        // Two checked labels A and B become "A；B".
        intent.putExtra("extra_result", StringUtils.join("；", getCheckedBrands()));
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_brand);
        // Binding must follow setContentView so the views exist. It must also precede
        // initToolbar, which uses toolbar and tvTitle.
        ButterKnife.bind(this);
        initToolbar();
    }
}
