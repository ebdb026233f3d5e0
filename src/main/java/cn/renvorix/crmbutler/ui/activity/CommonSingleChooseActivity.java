/*
 * Shows a single-choice list built from a ScreenConfig that is passed as the serializable extra
 * "CommonSingleIntentInfo", which supplies a title, optional info text and the options. When the
 * config has no intentInfo, tapping an option adds the option and its position to the received
 * intent and sends it to the class stored in the "requestClass" extra. Otherwise the same intent
 * is started again with intentInfo as its new config. Either way this screen finishes after
 * starting the next one.
 */
package cn.renvorix.crmbutler.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.entity.FilterOption;
import cn.renvorix.crmbutler.entity.ScreenConfig;
import cn.renvorix.crmbutler.ui.adapter.SingleChooseAdapter;
import cn.renvorix.library.ui.BaseListAdapter;
import cn.renvorix.library.util.Logger2;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.io.Serializable;
import java.util.List;

public class CommonSingleChooseActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_common_single_choose_info)
    TextView tvCommonSingleChooseInfo;

    @BindView(R.id.lv_commony_single_choose_list)
    ListView lvCommonySingleChooseList;
    /**
     * The launching intent is kept so selection can add extras to it and start it again; extras it
     * already carried go along as well.
     */
    private Intent intent;

    private String tag = CommonSingleChooseActivity.class.getSimpleName();

    private ScreenConfig info;

    @Override
    @OnClick(R.id.ibt_back)
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.common_single_choose_activity);

        ButterKnife.bind(this);

        intent = getIntent();

        // The key under which the config arrives; the else branch in the click handler writes the
        // next config back under this same key.
        info = (ScreenConfig) intent.getSerializableExtra("CommonSingleIntentInfo");

        // Without a config the layout stays bound but shows no title, info or list; only a warning
        // is logged.
        if (info == null) {
            Logger2.warn(tag, "信息传递错误!");
            return;
        }
        String title = info.title;

        // 设置标题
        tvTitle.setText(TextUtils.isEmpty(title) ? "" : title);
        String info2 = info.info;
        // 设置info
        if (TextUtils.isEmpty(info2)) {
            // Each visibility change is also reported to VdsAgent, so both branches make the
            // paired call.
            tvCommonSingleChooseInfo.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tvCommonSingleChooseInfo, View.GONE);
        } else {
            tvCommonSingleChooseInfo.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tvCommonSingleChooseInfo, View.VISIBLE);
            tvCommonSingleChooseInfo.setText(info2);
        }

        // 获取传递过来的数据
        final List<FilterOption> list = info.filterOptionList;

        // With a null or empty list no adapter or click listener is installed, so the screen shows
        // nothing to pick.
        if (list != null && list.size() > 0) {
            BaseListAdapter<FilterOption> adapter = new SingleChooseAdapter(this);
            lvCommonySingleChooseList.setAdapter(adapter);
            adapter.setData(list);
            lvCommonySingleChooseList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                @Instrumented
                public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                    VdsAgent.onItemClick(this, arg0, arg1, arg2, arg3);
                    // Chosen option goes out as "result" and its list index as "position", and the
                    // target class comes from the "requestClass" extra that the caller must have
                    // supplied.
                    if (info.intentInfo == null) {
                        intent.putExtra("position", arg2);
                        intent.putExtra("result", (Serializable) list.get(arg2));
                        Class<?> cls = (Class<?>) intent.getSerializableExtra("requestClass");
                        // setClass replaces the intent's component, so the received intent is sent
                        // on to the requesting class instead of this one.
                        intent.setClass(CommonSingleChooseActivity.this, cls);
                    } else {
                        // Nested config replaces the current one under the same key, while the
                        // intent's target stays as it was received.
                        intent.putExtra("CommonSingleIntentInfo", (Serializable) info.intentInfo);
                    }

                    // Finishing right after starting the next screen keeps this chooser out of the
                    // back stack.
                    CommonSingleChooseActivity.this.startActivity(intent);
                    CommonSingleChooseActivity.this.finish();
                }
            });
        } else {
            Logger2.warn(tag, "传递数据为空!");
        }

    }
}
