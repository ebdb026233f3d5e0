package cn.renvorix.crmbutler.ui.activity;

import android.content.Intent;
import android.widget.ListView;

import cn.renvorix.crmbutler.R;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

public class CustomerFaceActivityTest extends FieldCollectionHost {

    @Test
    public void theListShowsThePoolAndItsCount() throws Exception {
        // the list asks for phase -1 (全部), which the stand-in would match as a value
        server.records("customers").forEach(c -> c.remove("phase"));
        loginAs("manager@crm.example", "Demo@2024pass");
        CustomerFaceActivity face = (CustomerFaceActivity) open(new Intent(app, CustomerFaceActivity.class));
        ListView pool = face.findViewById(R.id.listView);
        waitFor("the pool", () -> rows(pool).containsAll(Arrays.asList("世纪汇餐饮", "世纪汇健身", "金桥制造")));
        assertEquals("共3条", text(face, R.id.list_counter_tx));
    }
}
