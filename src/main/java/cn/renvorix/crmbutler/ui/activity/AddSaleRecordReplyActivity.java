/*
 * Lets the user write a reply to one follow-up record and post it to the server. The record id,
 * reply target's name and reply target's id arrive as intent extras in onCreate, which also sets
 * the input hint from them. A missing extra reads as -999, and toSubmit checks the ids before
 * posting. The tag cloud shows tagList, and userIdList is kept index-aligned with it so that
 * deleting a tag removes the matching user id. A successful post closes the screen.
 */
package cn.renvorix.crmbutler.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.callback.ApiCallback;
import cn.renvorix.crmbutler.entity.trace.LongPayloadResponse;
import cn.renvorix.crmbutler.utils.ApiParams;
import cn.renvorix.library.util.Logger2;
import com.android.volley.Request.Method;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.next.tagview.TagCloudView;

/**
 * 跟进记录回复界面
 */

public class AddSaleRecordReplyActivity extends BaseActivity {

    @BindView(R.id.et_add_sale_record_reply_content)
    EditText etAddSaleRecordReplyContent;
    @BindView(R.id.tagCloudView_add_sale_record_reply_at)
    TagCloudView tagCloudViewAddSaleRecordReplyAt;

    /**
     * Parallel to userIdList: the tag at index i names the user at index i, so both lists must
     * always change together.
     */
    private List<String> tagList = new ArrayList<>();
    private List<Long> userIdList = new ArrayList<>();
    private Long saleRecordId;//跟进记录id
    private String userName;
    private Long userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_sale_record_reply_activity);
        ButterKnife.bind(this);

        etAddSaleRecordReplyContent = (EditText) findViewById(R.id.et_add_sale_record_reply_content);
        tagCloudViewAddSaleRecordReplyAt = (TagCloudView) findViewById(R.id.tagCloudView_add_sale_record_reply_at);

        tagCloudViewAddSaleRecordReplyAt.setTags(tagList);
        tagCloudViewAddSaleRecordReplyAt.setOnTagClickListener(new TagCloudView.OnTagClickListener() {
            // Starts true, so the first tap on the trailing text passes false to singleLine,
            // expanding the cloud; each later tap flips it back.
            private boolean selected = true;

            @Override
            public void onTagClick(int index) {
                // Index -1 is the trailing text view after the tags, not a tag, so it must not
                // reach the list removals below.
                if (index == -1) { //点击末尾TextView
                    Toast.makeText(getApplicationContext(), "点击末尾文字", Toast.LENGTH_SHORT).show();
                    selected = !selected;//设置状态取反
                    tagCloudViewAddSaleRecordReplyAt.singleLine(selected);
                } else {
                    new AlertDialog.Builder(context)
                            .setTitle("是否删除?")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    // Removing the same index from both lists keeps names and ids
                                    // aligned; the view is then reset because it does not watch
                                    // the list.
                                    tagList.remove(index);
                                    userIdList.remove(index);
                                    tagCloudViewAddSaleRecordReplyAt.setTags(tagList); //删除后重新设置标签数据源
                                }
                            })
                            .setNegativeButton("取消", null)
                            .show();
                }
            }
        });

        tagCloudViewAddSaleRecordReplyAt.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Returning false leaves the long press unconsumed, so default handling still
                // runs.
                return false;
            }
        });

        Intent intent = getIntent();
        userName = intent.getStringExtra("userName");
        // -999 marks a missing extra; any value at or below zero is treated as absent later.
        userId = intent.getLongExtra("userId", -999);
        saleRecordId = intent.getLongExtra("saleRecordId", -999);

        // Both a name and a positive record id are needed for the "@name" hint; otherwise the user
        // is told to leave, but the screen stays open.
        if (!TextUtils.isEmpty(userName) && saleRecordId > 0) {
            etAddSaleRecordReplyContent.setHint("回复@" + userName);
        } else {
            etAddSaleRecordReplyContent.setHint("回复");
            Logger2.toast(this, "获取回复人信息出错,请退出重试!");
        }

    }


    /**
     * Binding the on-screen back button here makes it behave exactly like the system back key.
     */
    @OnClick(R.id.ibt_back)
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        intent.getIntExtra("requestCode", -999);
    }

    @OnClick(R.id.tvb_add_sale_record_reply_at)
    public void toChooseUser() {
    }


    /**
     * 提交跟进记录回复
     */
    @OnClick(R.id.tvb_submit)
    public void toSubmit() {
        // A record id of -999 (extra missing) or any non-positive id cannot be replied to, so
        // nothing is sent.
        if (saleRecordId <= 0) {
            Logger2.toast(this, "发表失败,请退出重试!");
            return;
        }

        Long userIdTmp;
        // A missing or non-positive reply target is sent as null, posting a reply to no specific
        // user.
        if (userId == null || userId.longValue() <= 0) {
            userIdTmp = null;
        } else {
            userIdTmp = userId;
        }

        String contentTmp = etAddSaleRecordReplyContent.getText().toString().trim();

        Map<String, String> paramsMap;
        try {

            // Throws ParamMissingException when a required value is absent; that case shows a
            // toast and aborts without a request.
            paramsMap = ApiParams.buildCommentParams(userIdTmp, saleRecordId, contentTmp);

        } catch (ApiParams.ParamMissingException e) {
            e.printStackTrace();
            Logger2.toast(context, "发表失败,请重试!");
            return;
        }

        String url = "/mobile/trace/createSaleRecordReply";

        // The path is relative and is joined with the base URL; the response is parsed as
        // LongPayloadResponse.
        sendRequestWithBaseUrl(Method.POST, url, paramsMap, LongPayloadResponse.class, new ApiCallback() {
            @Override
            public void onFailure(String errorMsg) {
                Logger2.toast(context, "发表失败,请重试!");
            }

            @Override
            public void onSuccess(Object result) {
                Logger2.toast(context, "发表成功!");

                // Closing the screen only on success keeps the typed text available for another
                // try after a failure.
                finish();
            }

        });
    }


}
