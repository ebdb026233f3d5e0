package cn.renvorix.crmbutler.ui.activity;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.renvorix.crmbutler.AppHost;
import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.entity.trace.QueryPromotionBrief;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static cn.renvorix.crmbutler.ui.activity.BulletWorkActivityTest.openTool;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MidYearPromotionActivityTest extends AppHost {

    @Before
    public void setUp() throws Exception {
        startServer("src/test/resources/work-orders-seed.json");
    }

    @Test
    public void theCouponEntryOpensThe618CouponPage() throws Exception {
        MidYearPromotionActivity promotion = openPromotion();
        click(promotion, R.id.midyear_promotion_btn);
        Intent web = waitFor("the coupon page", () -> shadowOf(app).getNextStartedActivity());
        assertEquals(AgentCommonWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("618大促", web.getStringExtra("title"));
        Map<String, Object> session = server.records("couponSessions").get(0);
        assertEquals(session.get("PHPSESSID"), web.getStringExtra("PHPSESSID"));
        assertEquals("https://coupon.vendor.example/wap/#/apply?type=2&isSpecial=1&ssid=" + session.get("ssid"),
                web.getStringExtra("url"));
    }

    @Test
    public void anOldCustomerFromTheWhitelistGetsCouponsUpToItsQuota() throws Exception {
        OldCostomerPromotionActivity offer = openOffer();
        click(offer, R.id.submit_btn);
        assertEquals("请选择客户", ShadowToast.getTextOfLatestToast());
        choose(offer, "上海云杉科技有限公司");
        waitFor("the quota", () -> visibleTexts(offer).contains("已发放2台优惠"));
        click(offer, R.id.add_tx);
        click(offer, R.id.add_tx);
        click(offer, R.id.add_tx);
        assertEquals("优惠台数最多为3台", ShadowToast.getTextOfLatestToast());
        assertEquals("3", ((EditText) offer.findViewById(R.id.num_count)).getText().toString());
        click(offer, R.id.submit_btn);
        toast("优惠券发放成功");
        Map<String, Object> applied = server.records("couponApplications").get(0);
        assertEquals("9001", applied.get("ecmId"));
        assertEquals("3", applied.get("applyNum"));
        assertTrue(offer.isFinishing());
    }

    @Test
    public void aCustomerWithoutQuotaCannotApply() throws Exception {
        OldCostomerPromotionActivity offer = openOffer();
        choose(offer, "北京星河网络有限公司");
        waitFor("the quota", () -> visibleTexts(offer).contains("已发放5台优惠"));
        assertEquals("该客户已经没有优惠台数了", ShadowToast.getTextOfLatestToast());
        click(offer, R.id.reduce_tx);
        assertEquals("优惠台数最少为0台", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        click(offer, R.id.submit_btn);
        assertEquals("该客户已经没有优惠台数了", ShadowToast.getTextOfLatestToast());
        assertTrue(server.records("couponApplications").isEmpty());
    }

    private MidYearPromotionActivity openPromotion() throws Exception {
        MainActivity main = loginAs("manager@crm.example", "Demo@2024pass");
        openTool(main, R.string.crm_fragment_bigpromition);
        return follow(MidYearPromotionActivity.class);
    }

    private OldCostomerPromotionActivity openOffer() throws Exception {
        click(openPromotion(), R.id.old_costomer_btn);
        return follow(OldCostomerPromotionActivity.class);
    }

    /**
     * Picks the customer in PromotionChooseCustomer, which hands it back to the offer (a single-task screen).
     */
    private void choose(OldCostomerPromotionActivity offer, String name) throws Exception {
        click(offer, R.id.costomer_namevalue);
        PromotionChooseCustomerActivity picker = follow(PromotionChooseCustomerActivity.class);
        ListView list = picker.findViewById(R.id.listView);
        waitFor("the whitelist", () -> rows(list).contains("北京星河网络有限公司") && rows(list).contains("上海云杉科技有限公司"));
        click(picker, R.id.ibt_search);
        EditText search = picker.findViewById(R.id.et_search);
        search.setText(name.substring(2, 4));
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("the customer searched", () -> list.getAdapter().getCount() == 1 && rows(list).contains(name));
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(((QueryPromotionBrief.PromotionProfile)
                    list.getAdapter().getItem(i)).value)) {
                list.performItemClick(null, i, 0);
            }
        }
        assertSame(offer, follow());
        assertTrue(picker.isFinishing());
        assertEquals(name, ((TextView) offer.findViewById(R.id.costomer_namevalue)).getText().toString());
    }
}
