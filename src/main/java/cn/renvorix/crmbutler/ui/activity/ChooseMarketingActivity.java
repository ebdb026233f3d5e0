/*
 * Guides the user through a three-level marketing channel tree and returns the three chosen
 * channels to the caller's "requestClass" activity. onCreate loads the top level. Tapping an item
 * stores it in the matching levelOne/Two/Three field and requests its children for the next list,
 * showing that list and hiding the others. A tap at level three sends all three stored selections
 * back through the launching intent. Back, from the hardware key or ibt_back, steps up one level
 * before leaving.
 */
package cn.renvorix.crmbutler.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.callback.ApiCallback;
import cn.renvorix.crmbutler.entity.trace.GetMarketingChannel;
import cn.renvorix.crmbutler.ui.adapter.MarketingChannelAdapter;
import cn.renvorix.crmbutler.utils.ApiParams;
import cn.renvorix.library.ui.BaseListAdapter;
import cn.renvorix.library.util.ToastUtil;
import com.android.volley.Request.Method;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择营销渠道
 */

public class ChooseMarketingActivity extends BaseActivity {
    private MarketingChannelAdapter levelOneAdapter;
    private MarketingChannelAdapter levelTwoAdapter;
    private MarketingChannelAdapter levelThreeAdapter;
    /**
     * The last item tapped at each level. A later tap at a level overwrites only that level's
     * field.
     */
    private GetMarketingChannel.MarketingChannel levelOne;
    private GetMarketingChannel.MarketingChannel levelTwo;
    private GetMarketingChannel.MarketingChannel levelThree;

    /**
     * Sends the tapped item's id as the only parent id. For example, tapping level-one id 7
     * requests the children of [7] and shows list two while hiding one and three. The request is
     * asynchronous, so the newly shown list keeps its old rows until the response replaces them.
     */
    private void onChannelSelected(int level, final GetMarketingChannel.MarketingChannel model) {
        List<Integer> pidList = new ArrayList<>();
        pidList.add(model.id);
        switch (level) {
            case 1:
                loadChannels(2, pidList);
                lv_choose_two.setVisibility(View.VISIBLE);
                lv_choose_three.setVisibility(View.GONE);
                break;
            case 2:
                loadChannels(3, pidList);
                lv_choose_two.setVisibility(View.GONE);
                lv_choose_three.setVisibility(View.VISIBLE);
                break;
            case 3:
                returnSelectedChannels();
                return;
            default:
                return;
        }
        lv_choose_one.setVisibility(View.GONE);
    }

    /**
     * The list for the requested level is replaced when data is non-empty. On an empty result
     * a toast is shown and a level 2 or 3 list is cleared. Failures
     * are ignored.
     */
    private void loadChannels(final int level, List<Integer> pidList) {
        // The level is final so the callback can route the response to the right adapter. An empty
        // level-one result is not cleared, since nothing filled that list before. An unknown level
        // is dropped.
        sendRequestWithBaseUrl(Method.POST, "/mobile/marketingClue/channel/getList", ApiParams.buildPidListParams(pidList), GetMarketingChannel.class, new ApiCallback() {

            @Override
            public void onSuccess(Object o) {
                GetMarketingChannel object = (GetMarketingChannel) o;
                if (object.data!=null&&object.data.size()>0) {
                    BaseListAdapter adapter = null;
                    if (level==1) {
                        adapter = levelOneAdapter;
                    }else if(level==2){
                        adapter = levelTwoAdapter;
                    }else if(level==3){
                        adapter = levelThreeAdapter;
                    }else {
                        return;
                    }
                    adapter.setData(object.data);
                }else {
                    BaseListAdapter emptied = level==2 ? levelTwoAdapter : level==3 ? levelThreeAdapter : null;
                    if (emptied != null) {
                        emptied.setData(new ArrayList<>());
                    }
                    ToastUtil.showToast(context,"数据列表为空!");
                }
            }

            @Override
            public void onFailure(String errorMessage) {

            }
        });
    }

    @BindView(R.id.lv_choose_one)
    ListView lv_choose_one;
    @BindView(R.id.lv_choose_two)
    ListView lv_choose_two;
    @BindView(R.id.lv_choose_three)
    ListView lv_choose_three;

    /**
     * Reuses the launching intent, so the caller's extras come back with the three selections;
     * "requestClass" must be present as a Class extra.
     */
    private void returnSelectedChannels() {
        Intent intent = ((Activity) context).getIntent();
        Class<?> requestClass = (Class<?>) intent.getSerializableExtra("requestClass");
        intent.putExtra("one_level",levelOne);
        intent.putExtra("two_level",levelTwo);
        intent.putExtra("three_level",levelThree);
        intent.setClass(this.context, requestClass);
        startActivity(intent);
        finish();
    }

    /**
     * Bound to ibt_back as well, so the on-screen button also steps from list three to two, then
     * from two to one, and only then leaves.
     */
    @Override
    @OnClick(R.id.ibt_back)
    public void onBackPressed() {
        if (lv_choose_three.getVisibility() == View.VISIBLE) {
            lv_choose_two.setVisibility(View.VISIBLE);
            lv_choose_three.setVisibility(View.GONE);
            lv_choose_one.setVisibility(View.GONE);
        } else if (lv_choose_two.getVisibility() == View.VISIBLE) {
            lv_choose_two.setVisibility(View.GONE);
            lv_choose_three.setVisibility(View.GONE);
            lv_choose_one.setVisibility(View.VISIBLE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choose_marketing_activity);
        ButterKnife.bind(this);

        // 渠道 级别一
        levelOneAdapter = new MarketingChannelAdapter(context);
        lv_choose_one.setAdapter(levelOneAdapter);
        lv_choose_one.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                levelOne = levelOneAdapter.getItem(position);
                onChannelSelected(1, levelOneAdapter.getItem(position));
            }
        });
        // 渠道 级别二
        levelTwoAdapter = new MarketingChannelAdapter(context);
        lv_choose_two.setAdapter(levelTwoAdapter);
        lv_choose_two.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                levelTwo = levelTwoAdapter.getItem(position);
                onChannelSelected(2, levelTwoAdapter.getItem(position));
            }
        });

        // 渠道 级别三
        levelThreeAdapter = new MarketingChannelAdapter(context);
        lv_choose_three.setAdapter(levelThreeAdapter);
        lv_choose_three.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                levelThree = levelThreeAdapter.getItem(position);
                onChannelSelected(3, levelThreeAdapter.getItem(position));
            }
        });

        // A null parent list asks for the top-level channels.
        loadChannels(1,null);
    }
}
