/*
 * Walks the organization tree one level at a time and returns either a chosen user or, if allowed,
 * a department. Each screen loads the structure under parentId, which is null at the top, and
 * shows it flattened, with rows indented by level. Tapping a child department starts this same
 * screen again with the tapped node as "structure" and the breadcrumb as "info", so a deeper level
 * opens on top of the current one. Tapping a user, or the first department row when
 * "isDepartmentSelect" is set, forwards the intent to its "requestClass". Loading the top level
 * also stores or clears the highest department id in PrefsCache.
 */
package cn.renvorix.crmbutler.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.callback.ApiCallback;
import cn.renvorix.crmbutler.entity.organization.QueryStructure;
import cn.renvorix.crmbutler.utils.ApiParams;
import cn.renvorix.crmbutler.utils.CustomerEnums;
import cn.renvorix.library.ui.BaseListAdapter;
import cn.renvorix.library.util.ContextUtil;
import cn.renvorix.library.util.Logger2;
import cn.renvorix.library.util.PrefsCache;
import com.android.volley.Request.Method;

import java.util.List;
import java.util.Map;

public class SalesmanStructureChooseActivity extends BaseActivity {

    private Intent intent;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_salesman_structure_choose_info)
    TextView tvSalesmanStructureChooseInfo;
    @BindView(R.id.lv_salesman_structure_choose_list)
    ListView lvSalesmanStructureChooseList;


    private StructureAdapter adapter;
    /**
     * These three flags come from intent extras in onCreate and stay false when the extra is
     * absent.
     */
    private boolean isDepartmentSelect = false;// 是否可以选择部门
    private boolean isCascaded = false;// 是否级联显示
    private boolean isUnlimited = false;// 是否实现无制限显示

    /**
     * Bound to the back button, so the on-screen button behaves like the system back key.
     */
    @OnClick(R.id.ibt_back)
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void loadStructure(final Long parentId) {
        // isCascaded and isUnlimited are passed through to the request; a null parentId requests
        // the top level.
        Map<String, String> params = ApiParams.buildDepartmentAltParams(1L, parentId, isCascaded, isUnlimited);
        sendRequestWithBaseUrl(Method.GET, "/mobile/organization/queryStructure", params, QueryStructure.class, new ApiCallback<QueryStructure>() {
            @Override
            public void onSuccess(QueryStructure response) {
                List<QueryStructure.Structure> data = response.data;
                if (data != null && data.size() > 0) {
                    // The adapter shows the flattened tree, and row 0 is the node the list starts
                    // from.
                    adapter.setData(response.flatten());
                    // 根节点
                    if (parentId == null && !isUnlimited) {
                        // Only for the top-level load: the first node decides whether a
                        // highest-department id is stored or removed.
                        QueryStructure.Structure rootStructure = data.get(0);
                        if (rootStructure.type.shortValue() == CustomerEnums.Kind.DEPARTMENT.getValue()) {
                            PrefsCache.putLong(context, "user_maxDepartmentId", rootStructure.id);// 刷新最高层级部门
                        } else {
                            PrefsCache.remove(context, "user_maxDepartmentId");
                        }
                    }
                } else {
                    // An empty result takes the failure path, so the user sees the same toast and
                    // the previous list remains.
                    onFailure("获取组织架构数据失败!");
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                Logger2.toast(context, "获取组织架构数据失败!");
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.salesman_structure_choose_activity);
        ButterKnife.bind(this);

        adapter = new StructureAdapter(this);
        lvSalesmanStructureChooseList.setAdapter(adapter);
        lvSalesmanStructureChooseList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // "structure" is put on the intent before the checks, so even a tap that returns
                // early leaves it updated.
                QueryStructure.Structure structure = adapter.getItem(position);
                intent.putExtra("structure", structure);
                if (position == 0 && structure.type.shortValue() == CustomerEnums.Kind.DEPARTMENT.getValue()) {
                    // The first department row can be returned only when "isDepartmentSelect" is
                    // true; otherwise the tap does nothing.
                    if (!isDepartmentSelect) return;
                    // 部门机构且凭此项可返回
                    Class requestClass = (Class) intent.getSerializableExtra("requestClass");
                    intent.setClass(context, requestClass);
                } else if (structure.type.shortValue() == CustomerEnums.Kind.USER.getValue()) {
                    Class requestClass = (Class) intent.getSerializableExtra("requestClass");
                    intent.setClass(context, requestClass);
                } else if (structure.type.shortValue() == CustomerEnums.Kind.DEPARTMENT.getValue()) {
                    // A child department keeps this screen's class as the target, so startActivity
                    // opens a deeper level with the current breadcrumb as "info".
                    String info = tvSalesmanStructureChooseInfo.getText().toString().trim();
                    intent.putExtra("info", info);
                }
                startActivity(intent);
            }
        });

        // The item listener reads this field, which is assigned here before any tap can occur.
        intent = getIntent();
        Long parentId = null;
        if (intent.hasExtra("structure")) {
            QueryStructure.Structure structure = (QueryStructure.Structure) intent.getSerializableExtra("structure");
            String info = intent.getStringExtra("info");
            // The breadcrumb grows only when one was passed in, for example "Sales" plus node
            // "East" gives "Sales>East"; with no incoming breadcrumb the text stays empty.
            if (!TextUtils.isEmpty(info)) {
                info += ">" + structure.name;
            }
            tvSalesmanStructureChooseInfo.setText(info);
            parentId = structure.id;
        }
        if (intent.hasExtra("title")) {
            String title = intent.getStringExtra("title");
            if (!TextUtils.isEmpty(title)) {
                tvTitle.setText(title);
            }
        }
        if (intent.hasExtra("isDepartmentSelect")) {
            isDepartmentSelect = intent.getBooleanExtra("isDepartmentSelect", false);
        }
        if (intent.hasExtra("isCascaded")) {
            isCascaded = intent.getBooleanExtra("isCascaded", false);
        }
        if (intent.hasExtra("isUnlimited")) {
            isUnlimited = intent.getBooleanExtra("isUnlimited", false);
        }

        loadStructure(parentId);
    }


    /**
     * Reuses row views through ItemViewHolder stored in each view's tag.
     */
    private class StructureAdapter extends BaseListAdapter<QueryStructure.Structure> {

        public StructureAdapter(Context context) {
            super(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ItemViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.salesman_structure_choose_item, null);
                holder = new ItemViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ItemViewHolder) convertView.getTag();
            }

            QueryStructure.Structure item = data.get(position);
            holder.nameView.setText(item.name);
            // Indent is 15 dp plus 15 dp per level, so a level-2 node starts 45 dp in.
            holder.nameView.setPadding(ContextUtil.dp2px(15) + ContextUtil.dp2px(15) * item.level, 0, 0, 0);
            // The arrow marks rows that drill down; users and row 0 never do.
            if (item.type.shortValue() == CustomerEnums.Kind.USER.getValue() || position == 0) {
                holder.arrowView.setVisibility(View.GONE);
            } else {
                holder.arrowView.setVisibility(View.VISIBLE);
            }
            return convertView;
        }

        private class ItemViewHolder {

            private TextView nameView;
            private ImageView arrowView;

            public ItemViewHolder(View view) {
                nameView = (TextView) view.findViewById(R.id.tv_salesman_structure_choose_item_name);
                arrowView = (ImageView) view.findViewById(R.id.iv_salesman_structure_choose_item_arrow);
            }
        }
    }
}
