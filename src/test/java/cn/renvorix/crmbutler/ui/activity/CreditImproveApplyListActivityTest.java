package cn.renvorix.crmbutler.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.entity.trace.QueryCustomerBrief;

import org.junit.Before;
import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class CreditImproveApplyListActivityTest extends CreditOrdersHost {

    @Before
    public void setUp() throws Exception {
        startServer("src/test/resources/credit-signing-seed.json");
    }

    @Test
    public void listsTheIncreasesAndShowsOne() throws Exception {
        MainActivity main = loginAs("manager@crm.example", "Demo@2024pass");
        CreditImproveApplyListActivity list = (CreditImproveApplyListActivity) openEntry(main, true, R.string.work_fragment_tiedu);
        ListView rows = waitRows(list.listView, 2);
        assertTrue(rows(rows).contains("提额申请"));
        assertTrue(rows(rows).contains("杭州远景贸易有限公司"));
        tapInRow(rows, 0, R.id.ll_credit_apply_list_item);
        CreditImproveApplyDetailActivity detail = follow(CreditImproveApplyDetailActivity.class);
        waitText(detail, R.id.tv_credit_improve_apply_availableAmount, "12000.50");
        waitText(detail, R.id.tv_credit_improve_apply_edu, "30000.00");
        waitText(detail, R.id.tv_credit_improve_apply_xuqian, "赵续签");
    }

    @Test
    public void appliesForAnIncreaseAndFindsItInTheListAndDetail() throws Exception {
        MainActivity main = loginAs("manager@crm.example", "Demo@2024pass");
        tap(main, R.id.rd_activity_main_work);
        waitFor("the work tab", () -> main.findViewById(R.id.sign_cion) != null && main.findViewById(R.id.sign_cion).isShown());
        tap(main, R.id.sign_cion);
        ImproveApplyActivity apply = follow(ImproveApplyActivity.class);
        tap(apply, R.id.tvb_submit);
        toast("请先选择客户!");

        tap(apply, R.id.improve_activity_customer);
        NewChooseCustomerActivity customers = follow(NewChooseCustomerActivity.class);
        ListView rows = waitRows(customers.listView, 2);
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            if ("上海启明科技有限公司".equals(((QueryCustomerBrief.CustomerProfile) rows.getAdapter().getItem(i)).name)) {
                rows.performItemClick(rows.getAdapter().getView(i, null, rows), i, i);
            }
        }
        assertSame(apply, follow());
        assertEquals("50000.00", ((TextView) apply.findViewById(R.id.improve_activity_medu)).getText().toString());

        tap(apply, R.id.improve_activity_goodsnum);
        GoodsNumActivity goods = follow(GoodsNumActivity.class);
        tap(goods, R.id.add1_tx);
        tap(goods, R.id.add1_tx);
        tap(goods, R.id.add3_tx);
        ((EditText) goods.findViewById(R.id.title3)).setText("投影仪");
        tap(goods, R.id.save_tx);
        assertSame(apply, follow());
        assertEquals("2台笔记本，1投影仪", ((EditText) apply.findViewById(R.id.improve_activity_goodsnum)).getText().toString());
        // the other count taken back to 0 and its name cleared leave the notebooks alone
        tap(apply, R.id.improve_activity_goodsnum);
        goods = follow(GoodsNumActivity.class);
        tap(goods, R.id.reduce3_tx);
        ((EditText) goods.findViewById(R.id.title3)).setText("");
        tap(goods, R.id.save_tx);
        assertSame(apply, follow());
        assertEquals("2台笔记本", ((EditText) apply.findViewById(R.id.improve_activity_goodsnum)).getText().toString());

        ((EditText) apply.findViewById(R.id.improve_activity_sedu)).setText("30000");
        tap(apply, R.id.improve_activity_brand);
        CommonChooseListActivity brands = follow(CommonChooseListActivity.class);
        ListView names = brands.findViewById(R.id.listview);
        names.getAdapter().getView(2, null, names).findViewById(R.id.checkbox).performClick();
        tap(brands, R.id.tvb_submit);
        assertEquals("联想", ((EditText) apply.findViewById(R.id.improve_activity_brand)).getText().toString());
        ((EditText) apply.findViewById(R.id.improve_activity_brandmoney)).setText("5000元以下");
        ((EditText) apply.findViewById(R.id.improve_activity_use)).setText("办公");
        ((EditText) apply.findViewById(R.id.et_sign_activity_content)).setText("新开两家门店");
        tap(apply, R.id.tvb_submit);
        toast("申请成功！");
        CreditImproveApplyListActivity list = follow(CreditImproveApplyListActivity.class);
        View row = waitRows(list.listView, 3).getAdapter().getView(2, null, list.listView);
        assertEquals("上海启明科技有限公司", ((TextView) row.findViewById(R.id.tv_credit_apply_list_item_customerName)).getText().toString());
        assertEquals("陈经理", ((TextView) row.findViewById(R.id.tv_customer_check_item_user)).getText().toString());
        assertEquals("已申请待处理", ((TextView) row.findViewById(R.id.tv_customer_check_item_status)).getText().toString());
        assertTrue(((TextView) row.findViewById(R.id.tv_credit_apply_list_item_date)).getText().toString()
                .startsWith(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date())));
        tapInRow(list.listView, 2, R.id.ll_credit_apply_list_item);
        CreditImproveApplyDetailActivity detail = follow(CreditImproveApplyDetailActivity.class);
        waitText(detail, R.id.tv_credit_improve_apply_customerName, "上海启明科技有限公司");
        waitText(detail, R.id.tv_credit_improve_apply_xinqian, "陈经理");
        waitText(detail, R.id.tv_credit_improve_apply_edu, "30000.00");
        waitText(detail, R.id.tv_credit_improve_apply_ocreditAmount, "50000.0");
        waitText(detail, R.id.tv_credit_improve_apply_content, "2台笔记本；联想；5000元以下；办公；");
        waitText(detail, R.id.tv_credit_improve_apply_description, "新开两家门店");
    }
}
