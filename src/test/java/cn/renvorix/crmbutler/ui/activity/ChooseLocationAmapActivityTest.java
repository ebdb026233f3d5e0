package cn.renvorix.crmbutler.ui.activity;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import cn.renvorix.crmbutler.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ChooseLocationAmapActivityTest extends FieldHost {

    @Before
    public void setUp() throws Exception {
        startServer("src/test/resources/visits-seed.json");
        System.setProperty("amap.street", "世纪大道100号");
    }

    @After
    public void forgetStreet() {
        System.clearProperty("amap.street");
    }

    @Test
    public void theSignInTakesThePlacePickedNearby() throws Exception {
        loginAs("manager@crm.example", "Demo@2024pass");
        SignActivity sign = (SignActivity) open(new Intent(app, SignActivity.class));
        tap(sign, R.id.et_sign_activity_address);
        ChooseLocationAmapActivity chooser = follow(ChooseLocationAmapActivity.class);
        tapRow(chooser.findViewById(R.id.lv_choose_location_result), "上海市浦东新区世纪大道100号");
        assertSame(sign, follow());
        assertEquals("上海市浦东新区世纪大道100号", ((EditText) sign.findViewById(R.id.et_sign_activity_address)).getText().toString());
    }

    @Test
    public void aSearchedPlaceMovesTheMapAndItsNeighbourhoodIsReturned() throws Exception {
        loginAs("manager@crm.example", "Demo@2024pass");
        Intent intent = new Intent(app, ChooseLocationAmapActivity.class);
        intent.putExtra("address", "上海市浦东新区(31.2291,121.5155)");
        intent.putExtra("city", "上海市");
        intent.putExtra("requestClass", AddEditCustomerActivity.class);
        intent.putExtra("requestCode", R.id.et_add_edit_customer_address);
        ChooseLocationAmapActivity chooser = (ChooseLocationAmapActivity) open(intent);
        ListView nearby = chooser.findViewById(R.id.lv_choose_location_result);
        waitFor("the places at the address", () -> rows(nearby).contains("上海市浦东新区(31.229100,121.515500)"));

        chooser.findViewById(R.id.ibt_search).performClick();
        EditText search = chooser.findViewById(R.id.et_search);
        search.setText("世纪大道");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        tapRow(chooser.findViewById(R.id.lv_choose_location_search_result), "世纪大道");
        tapRow(nearby, "上海市浦东新区世纪大道100号");
        Intent back = waitFor("the choice", () -> shadowOf(app).getNextStartedActivity());
        assertEquals(AddEditCustomerActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("上海市浦东新区世纪大道100号", back.getStringExtra("address"));
        assertEquals(31.2304, back.getDoubleExtra("latitude", 0), 1e-6);
        assertEquals("上海市", back.getStringExtra("cityName"));
        assertTrue(chooser.isFinishing());
    }
}
