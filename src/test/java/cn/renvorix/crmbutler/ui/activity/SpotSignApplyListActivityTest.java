package cn.renvorix.crmbutler.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.entity.trace.SpotSignDetail;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SpotSignApplyListActivityTest extends CreditOrdersHost {

    @Before
    public void setUp() throws Exception {
        startServer("src/test/resources/credit-signing-seed.json");
    }

    @Test
    public void aFailedInvitationShowsWhyAndIsInvitedAgain() throws Exception {
        MainActivity main = loginAs("manager@crm.example", "Demo@2024pass");
        SpotSignApplyListActivity list = (SpotSignApplyListActivity) openEntry(main, true, R.string.work_fragment_shidi);
        ListView rows = waitRows(list.listView, 2);
        assertTrue(rows(rows).contains("邀约失败"));
        assertTrue(rows(rows).contains("待邀约"));
        tapInRow(rows, 0, R.id.ll_credit_apply_list_item);
        SpotSignApplyDetailActivity detail = follow(SpotSignApplyDetailActivity.class);
        waitText(detail, R.id.spotsign_detail_fail_value, "客户电话无人接听");
        waitText(detail, R.id.spotsign_detail_godoor_value, "孙工程师");
        waitText(detail, R.id.spotsign_detail_godoor_time_value, "12-08 09:00-12-08 11:00");

        tap(detail, R.id.spotsign_detail_apply_btn);
        SpotSignApplyActivity apply = follow(SpotSignApplyActivity.class);
        assertTrue(visibleTexts(apply).contains("上海启明科技有限公司"));
        tap(apply, R.id.tvb_submit);
        toast("请输入邀约备注");
        ((EditText) apply.findViewById(R.id.spotsign_activity_mark)).setText("客户约在下周一上午");
        tap(apply, R.id.tvb_submit);
        toast("邀约成功！");
        follow(SpotSignApplyListActivity.class);
        Map<String, Object> invite = server.records("invites").get(0);
        assertEquals("-3", invite.get("signStatus"));
        assertEquals("客户约在下周一上午", invite.get("salesmanFeedback"));
        assertEquals("陈经理", invite.get("saleName"));
    }

    @Test
    public void anInvitationSwitchesToOnlineSigning() throws Exception {
        loginAs("manager@crm.example", "Demo@2024pass");
        SpotSignDetail.GetSpotSignDetail invite = new Gson().fromJson(
                "{\"customerName\":\"上海启明科技有限公司\",\"signStatus\":2,\"ticketId\":7001,\"serviceId\":8001,"
                        + "\"eorderId\":\"E7001\",\"customerSign\":1,\"effectiveSignWay\":0}", SpotSignDetail.GetSpotSignDetail.class);
        SpotSignApplyDetailActivity detail = (SpotSignApplyDetailActivity) open(new Intent(app, SpotSignApplyDetailActivity.class)
                .putExtra("GetSpotSignDetail", invite));
        waitText(detail, R.id.spotsign_detail_status_value, "工程师派单");
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_checkonline).getVisibility());
        tap(detail, R.id.tv_checkonline);
        toast("切换成功");
        assertTrue(detail.isFinishing());
        Map<String, Object> stored = server.records("invites").get(0);
        assertEquals("1", stored.get("effectiveSignWay"));
        assertEquals("E7001", stored.get("eorderId"));
    }
}
