package cn.renvorix.crmbutler.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.entity.trace.QuerySignOnlineApplyProfile;
import cn.renvorix.crmbutler.ui.activity.topsign.AddLegalPersonInfoActivity;
import cn.renvorix.crmbutler.ui.activity.topsign.AddSignPhoneActivity;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;

import java.util.Arrays;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SignOnlineDetailActivityTest extends CreditOrdersHost {

    private SignOnlineDetailActivity detail;

    @Before
    public void setUp() throws Exception {
        startServer("src/test/resources/credit-signing-seed.json");
        loginAs("manager@crm.example", "Demo@2024pass");
        // As CreditAdapter opens an online-signing row.
        QuerySignOnlineApplyProfile.SignOnlineApplyProfile profile = new Gson().fromJson("{\"id\":41,\"customerId\":501,"
                + "\"customerName\":\"上海启明科技有限公司\",\"name\":\"王启明\",\"saleName\":\"陈经理\",\"phone\":\"13800000001\","
                + "\"status\":2,\"choice\":0,\"valid\":0,\"customerSign\":1,\"effectiveSignWay\":1}",
                QuerySignOnlineApplyProfile.SignOnlineApplyProfile.class);
        detail = (SignOnlineDetailActivity) open(new Intent(app, SignOnlineDetailActivity.class).putExtra("GetSpotSignDetail", profile));
    }

    @Test
    public void theLegalPersonIsSuppliedThenTheCustomerSignsOnline() throws Exception {
        // Asked of the stand-in: the legal person is missing, so its entry shows and the signing buttons don't.
        waitFor("the legal-person entry", () -> detail.findViewById(R.id.tv_add_personalinfo).isShown()
                && detail.findViewById(R.id.bottom_layout).getVisibility() == View.GONE);
        tap(detail, R.id.tv_add_personalinfo);
        AddLegalPersonInfoActivity legal = follow(AddLegalPersonInfoActivity.class);
        ((EditText) legal.findViewById(R.id.legal_name_et)).setText("王启明");
        ((EditText) legal.findViewById(R.id.legal_id_et)).setText("31011519800101123");
        tap(legal, R.id.tvb_submit);
        toast("法人身份证号格式有误请重新填写");
        ((EditText) legal.findViewById(R.id.legal_id_et)).setText("31011519800101123x");
        ((EditText) legal.findViewById(R.id.legal_phone_et)).setText("13800000009");
        tap(legal, R.id.tvb_submit);
        toast("补充成功");
        Map<String, Object> sign = server.records("onlineSigns").get(0);
        assertEquals("0", sign.get("needLegalPerson"));
        assertEquals("31011519800101123x", sign.get("identityNo"));
        waitFor("the signing buttons", () -> detail.findViewById(R.id.spotsign_detail_apply_btn).isShown());
        assertEquals(View.GONE, detail.findViewById(R.id.tv_add_personalinfo).getVisibility());

        tap(detail, R.id.spotsign_detail_apply_btn);
        PopupWindow confirm = shadowOf(app).getLatestPopupWindow();
        assertTrue(confirm.isShowing());
        confirm.getContentView().findViewById(R.id.bt_ok).performClick();
        toast("签约成功！");
        assertEquals("1", sign.get("type"));
        assertEquals("陈经理", sign.get("saleName"));
    }

    @Test
    public void theSigningPhoneIsChanged() throws Exception {
        waitFor("the phone entry", () -> detail.findViewById(R.id.tv_modify_phone).isShown()
                && detail.findViewById(R.id.bottom_layout).getVisibility() == View.GONE);
        tap(detail, R.id.tv_modify_phone);
        AddSignPhoneActivity phone = follow(AddSignPhoneActivity.class);
        assertTrue(visibleTexts(phone).contains("13800000001"));
        tap(phone, R.id.tvb_submit);
        toast("请填写手机号");
        ((EditText) phone.findViewById(R.id.new_phone_et)).setText("13900000003");
        tap(phone, R.id.tvb_submit);
        toast("修改成功");
        assertEquals("13900000003", server.records("onlineSigns").get(0).get("phone"));
    }

    @Test
    public void aCustomerWithoutTimeoutOrOfflineChoiceShowsTheSigningButtons() throws Exception {
        // Answers may leave valid and choice out; the row opens as waiting for the user to sign.
        QuerySignOnlineApplyProfile.SignOnlineApplyProfile profile = new Gson().fromJson("{\"id\":42,\"customerId\":502,"
                + "\"customerName\":\"杭州远望贸易有限公司\",\"name\":\"李远望\",\"status\":2,\"customerSign\":0}",
                QuerySignOnlineApplyProfile.SignOnlineApplyProfile.class);
        SignOnlineDetailActivity other = (SignOnlineDetailActivity) open(new Intent(app, SignOnlineDetailActivity.class).putExtra("GetSpotSignDetail", profile));
        assertTrue(visibleTexts(other).containsAll(Arrays.asList("待用户签约", "杭州远望贸易有限公司")));
        assertTrue(other.findViewById(R.id.bottom_layout).isShown());
    }
}
