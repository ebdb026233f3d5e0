/*
 * Shows a fixed list of device use periods and returns the one the user picks to the calling
 * fragment. The fragment opens it through start with a request code, initViews builds the list and
 * adapter, and loadCycleItems fills the list. The row binder is given finishWithCycle, which
 * returns the chosen text under "extra_cycle" with RESULT_OK and closes the screen.
 */
package cn.renvorix.crmbutler.ui.activity.editcustomer.cycle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.ui.activity.BaseActivity;
import cn.renvorix.crmbutler.ui.activity.editcustomer.cycle.adapter.CycleItemViewBinder;

import com.growingio.android.sdk.autoburry.VdsAgent;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import java.util.Arrays;

/**
 * 设备使用周期
 */
public class DeviceUseCycleActivity extends BaseActivity {


    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private Items items;
    private MultiTypeAdapter adapter;

    /**
     * Launches through the fragment, not its activity, so the result comes back to that fragment's
     * onActivityResult with this request code.
     */
    public static void start(@NonNull Fragment fragment, int requestCode) {
        Intent intent = new Intent(fragment.requireContext(), DeviceUseCycleActivity.class);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Hands the picked label, such as "3年", back under "extra_cycle"; the caller must read that
     * same key.
     */
    private void finishWithCycle(String cycle) {
        Intent intent = new Intent();
        intent.putExtra("extra_cycle", cycle);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Relies on initViews having created items and adapter first; called earlier it would hit null
     * fields.
     */
    private void loadCycleItems() {
        // assign list
        items.addAll(Arrays.asList("1年", "2年", "3年", "4年", "5年", "6年几以上"));
        // refresh view
        adapter.notifyDataSetChanged();
    }


    private void initViews() {
        toolbar.setNavigationOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            onBackPressed();
        });

        tvTitle.setText("设备使用周期");

        items = new Items();
        adapter = new MultiTypeAdapter(items);

        // Every String in items is drawn by this binder, which receives finishWithCycle as its
        // callback for the chosen label.
        adapter.register(String.class, new CycleItemViewBinder(this::finishWithCycle));

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(divider);
        recyclerView.setAdapter(adapter);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_use_cycle);

        // Binding must follow setContentView so the annotated views can be found, and must come
        // before initViews, which uses them.
        ButterKnife.bind(this);

        initViews();

        loadCycleItems();
    }
}
