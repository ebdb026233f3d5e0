/*
 * Builds the user's own page: avatar, name and role from values stored in PrefsCache, a message
 * count, a new-comment count, and rows that open the detail, message, collection, setting and
 * push-message screens. Both counts are first copied from MainActivity fields in onStart, then
 * kept current by EventBus events received on the main thread until onStop. The scan and talkback
 * controls only show a toast.
 */
package cn.renvorix.crmbutler.ui.fragment;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.entity.message.GetMessageStat;
import cn.renvorix.crmbutler.entity.message.MessageCountResponse;
import cn.renvorix.crmbutler.ui.activity.CollectionCostomerListActivity;
import cn.renvorix.crmbutler.ui.activity.MainActivity;
import cn.renvorix.crmbutler.ui.activity.MessageActivity;
import cn.renvorix.crmbutler.ui.activity.SettingActivity;
import cn.renvorix.crmbutler.ui.activity.UserDetailActivity;
import cn.renvorix.crmbutler.ui.activity.message.MessagePushActivity;
import cn.renvorix.crmbutler.ui.view.AvatarRoundImageView;
import cn.renvorix.library.util.ActivityUtils;
import cn.renvorix.library.util.Logger2;
import cn.renvorix.library.util.PrefsCache;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyFragment extends BaseFragment implements View.OnClickListener {
    private ImageButton scanButton;

    private AvatarRoundImageView avatarView;
    private TextView nameText;
    private TextView roleNameText;
    private LinearLayout userInfoLayout;

    private RelativeLayout messageLayout;
    private RelativeLayout collectLayout;
    private RelativeLayout talkbackLayout;
    private RelativeLayout settingLayout;
    private TextView messageNumText;
    private TextView commentSkipText;
    /**
     * Set in onStart from the host activity; used only to read the stored counts.
     */
    private MainActivity mainActivity;

    private ConstraintLayout newMessageLayout;

    @Override
    protected View createView(LayoutInflater inflater) {
        pageName = MyFragment.class.getSimpleName();
        View view = inflater.inflate(R.layout.my_fragment, null);

        scanButton = view.findViewById(R.id.ibt_scanning);
        scanButton.setOnClickListener(this);

        TextView titleView = view.findViewById(R.id.tv_title);


        avatarView = view.findViewById(R.id.civ_my_fragment_head_image);
        nameText = view.findViewById(R.id.tv_my_fragment_name);
        roleNameText = view.findViewById(R.id.tv_my_fragment_roleName);
        messageNumText = view.findViewById(R.id.message_num);


        userInfoLayout = view.findViewById(R.id.find_uesrinfo_layout);
        messageLayout = view.findViewById(R.id.message_layout);
        collectLayout = view.findViewById(R.id.collect_layout);
        talkbackLayout = view.findViewById(R.id.talkback_layout);
        settingLayout = view.findViewById(R.id.setting_layout);
        commentSkipText = view.findViewById(R.id.tv_comment_skip);
        newMessageLayout = view.findViewById(R.id.new_message_layout);


        userInfoLayout.setOnClickListener(this);
        newMessageLayout.setOnClickListener(this);
        messageLayout.setOnClickListener(this);
        collectLayout.setOnClickListener(this);
        talkbackLayout.setOnClickListener(this);
        settingLayout.setOnClickListener(this);

        return view;
    }


    /**
     * Returns early when the view does not exist yet; otherwise shows the count in parentheses: -3
     * or 0 give "(0)", 42 gives "(42)", 150 gives "(99+)".
     */
    public void setMessageCount(int count) {
        if (messageNumText == null) {
            return;
        }
        messageNumText.setText(count <= 0 ? "(0)" : count < 100 ? "(" + count + ")" : "(99+)");
    }

    @Override
    protected void onLazyLoad() {

    }

    /**
     * Unlike setMessageCount, a zero or negative count hides the text and resets it to "0"; 1 to
     * 99 show the number, and 100 and above show "99+".
     */
    public void setCommentCount(int count) {
        if (commentSkipText == null) {
            return;
        }

        if (count <= 0) {
            commentSkipText.setVisibility(View.GONE);
            commentSkipText.setText("0");
        } else {
            commentSkipText.setVisibility(View.VISIBLE);
            if (count < 100) {
                commentSkipText.setText(count + "");
            } else {
                commentSkipText.setText("99+");
            }
        }
    }

    @Override
    protected void tryLazyLoad() {
        // Reads the user id, name and role saved in PrefsCache, with -999L as the id when none is
        // stored; needs the views assigned in createView.
        avatarView.setUserId(PrefsCache.getLong(activity, "user_id", -999L));
        nameText.setText(PrefsCache.getStringDefault(activity, "user_name"));
        roleNameText.setText(PrefsCache.getStringDefault(activity, "user_roleName"));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onClick(View view) {
        // Each clickable view registered in createView maps to one destination; scan and talkback
        // share a case and open nothing.
        switch (view.getId()) {
            case R.id.find_uesrinfo_layout:
                ActivityUtils.startActivity(activity, UserDetailActivity.class);
                break;
            case R.id.message_layout:
                ActivityUtils.startActivity(activity, MessageActivity.class);
                break;
            case R.id.collect_layout:
                ActivityUtils.startActivity(activity, CollectionCostomerListActivity.class);
                break;
            case R.id.setting_layout:
                ActivityUtils.startActivity(activity, SettingActivity.class);
                break;

            case R.id.new_message_layout:
                MessagePushActivity.start(activity);
                break;
            case R.id.ibt_scanning:
            case R.id.talkback_layout:
                Logger2.showToast("此功能正在开发中");
                break;
            default:
                break;
        }
    }

    /**
     * Receives the MessageStat that MessageFragment posts after loading stats, and shows the value
     * of its getCount().
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GetMessageStat.MessageStat mMes) {
        if (mMes != null) {
            setMessageCount(mMes.getCount());
        }
    }

    /**
     * response.data is the new-comment count passed to setCommentCount.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewMessageEvent(MessageCountResponse response) {
        if (response != null) {
            setCommentCount(response.data);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Counts that changed while the fragment was stopped missed their events, so the code
        // below reads them from the host after registering.
        EventBus.getDefault().register(this);

        if (getActivity() != null) {
            // Casts the host to MainActivity, so this fragment must be hosted there; its
            // messageCount and newMessageCount fields seed both counters.
            mainActivity = (MainActivity) getActivity();
            setMessageCount(mainActivity.messageCount);
            setCommentCount(mainActivity.newMessageCount);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
}
