/*
 * Lets the user pick how a device was acquired, from one RecyclerView whose shared items list is
 * swapped between the Mode objects and the string choices of the mode that was tapped.
 * MultiTypeAdapter chooses the row binder by item class: Mode rows go to onModeSelected, and
 * String rows finish with the open mode's title joined to the choice. The openMode field records
 * which list is on screen, and onBackPressed reads it to decide whether to go back to the modes or
 * close. The result goes to the fragment that called start(), under the request code it passed.
 */
package cn.renvorix.crmbutler.ui.activity.editcustomer.acquisition;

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
import cn.renvorix.crmbutler.ui.activity.editcustomer.acquisition.adapter.Mode;
import cn.renvorix.crmbutler.ui.activity.editcustomer.acquisition.adapter.ModeItemViewBinder;
import cn.renvorix.crmbutler.ui.activity.editcustomer.acquisition.adapter.SubModeItemViewBinder;

import com.growingio.android.sdk.autoburry.VdsAgent;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import java.util.Arrays;

/**
 * 设备获取方式. Lists the modes; a mode with finer choices opens them in the same list. The choice
 * goes back under "extra_result" with RESULT_OK, as "mode" or "mode-choice". Back from the finer
 * choices returns to the modes.
 */
public class AcquisitionModeListActivity extends BaseActivity {

    // The sources hold no list of modes; these are placeholders.
    private static final Mode[] MODES = {new Mode("购买", "全新", "二手"), new Mode("租赁", "长租", "短租"), new Mode("其他")};

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * The adapter keeps this same list instance, so every screen change clears and refills it and
     * then calls notifyDataSetChanged; swapping in a new list would leave the adapter showing the
     * old one.
     */
    private final Items items = new Items();
    private MultiTypeAdapter adapter;
    // The mode whose finer choices are shown, or null while the modes are shown.
    private Mode openMode;

    /**
     * Started from the fragment, so the result reaches its onActivityResult with requestCode.
     */
    public static void start(@NonNull Fragment fragment, int requestCode) {
        // requireContext throws if the fragment is not attached, so start() may only be called
        // while the fragment is attached.
        Intent intent = new Intent(fragment.requireContext(), AcquisitionModeListActivity.class);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_use_cycle);
        ButterKnife.bind(this);
        // The toolbar arrow goes through onBackPressed rather than finish(), so from the finer
        // choices it returns to the modes instead of closing the screen.
        toolbar.setNavigationOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            onBackPressed();
        });
        adapter = new MultiTypeAdapter(items);
        // Each binder is registered for the item class it draws, and each gets the callback that
        // handles a tap on its rows.
        adapter.register(Mode.class, new ModeItemViewBinder(this::onModeSelected));
        // String rows are shown only after onModeSelected has set openMode, so openMode is not
        // null here; for example, 租赁 then 短租 gives the result "租赁-短租".
        adapter.register(String.class, new SubModeItemViewBinder(
                subMode -> finishWithResult(openMode.getTitle() + "-" + subMode)));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(adapter);
        // The modes are the first screen, and showModes also leaves openMode null.
        showModes();
    }

    private void showModes() {
        openMode = null;
        tvTitle.setText("设备获取方式");
        items.clear();
        items.addAll(Arrays.asList(MODES));
        adapter.notifyDataSetChanged();
    }

    private void onModeSelected(Mode mode) {
        // A mode with no finer choices, such as "其他", finishes at once with just its title, so no
        // empty list is ever shown.
        if (mode.getSubModes().isEmpty()) {
            finishWithResult(mode.getTitle());
            return;
        }
        openMode = mode;
        tvTitle.setText(mode.getTitle());
        items.clear();
        items.addAll(mode.getSubModes());
        adapter.notifyDataSetChanged();
    }

    private void finishWithResult(String result) {
        Intent intent = new Intent();
        intent.putExtra("extra_result", result);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // While finer choices are open, back rebuilds the mode list and resets openMode; only from
        // the mode list does it close the activity, with no result set.
        if (openMode != null) {
            showModes();
        } else {
            super.onBackPressed();
        }
    }
}
