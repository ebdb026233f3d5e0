package cn.renvorix.crmbutler.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.EditText;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.entity.message.GetMessageStat;
import cn.renvorix.crmbutler.ui.view.AvatarImageView;
import cn.renvorix.crmbutler.ui.view.AvatarRoundImageView;

import com.clipImage.ClipImageActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UserDetailActivityTest extends MyTabHost {

    @Test
    public void theMeTabShowsTheUserAndTheMessageCount() throws Exception {
        MainActivity main = openMyTab();
        assertTrue(visibleTexts(main).containsAll(Arrays.asList("陈经理", "销售经理", "(0)")));
        // The message check service posts the count it fetched.
        GetMessageStat.MessageStat stat = new GetMessageStat.MessageStat();
        stat.orderCount = 100;
        stat.contactsCount = 50;
        EventBus.getDefault().post(stat);
        waitFor("the count", () -> visibleTexts(main).contains("(99+)"));
    }

    @Test
    public void showsTheProfileAndSavesChangedContactWays() throws Exception {
        MainActivity main = openMyTab();
        main.findViewById(R.id.find_uesrinfo_layout).performClick();
        UserDetailActivity detail = follow(UserDetailActivity.class);
        waitFor("the profile", () -> visibleTexts(detail).containsAll(Arrays.asList("陈经理", "manager@crm.example",
                "仁沃科技", "华东销售中心", "区域经理", "13900001111", "chen_jl")));
        View submit = detail.findViewById(R.id.tvb_submit);
        assertEquals(View.GONE, submit.getVisibility());
        ((EditText) detail.findViewById(R.id.et_user_detail_weichat)).setText("chen_new ");
        assertEquals(View.VISIBLE, submit.getVisibility());
        tap(detail, R.id.tvb_submit);
        toast("修改成功");
        Map<String, Object> me = server.records("users").get(0);
        assertEquals("chen_new", me.get("weixin"));
        assertEquals("13900001111", me.get("phone"));
        waitFor("the reload", () -> submit.getVisibility() == View.GONE);
    }

    @Test
    public void theAvatarIsPickedClippedAndUploaded() throws Exception {
        File picture = photoOnPhone("me.png");
        MainActivity main = openMyTab();
        main.findViewById(R.id.find_uesrinfo_layout).performClick();
        UserDetailActivity detail = follow(UserDetailActivity.class);
        tap(detail, R.id.rl_user_detail_headItem);
        giveResult(detail);
        Intent clip = shadowOf(detail).peekNextStartedActivityForResult().intent;
        assertEquals(ClipImageActivity.class.getName(), clip.getComponent().getClassName());
        assertEquals(picture.getAbsolutePath(), clip.getStringExtra("path"));
        ShadowToast.reset();
        giveResult(detail);
        toast("上传成功!");
        stored(1);
        // The clipped picture is stored under the user's own name (the MD5 of user 101's id) ...
        String key = "crm/user/image/big/" + md5("101") + ".jpg";
        assertEquals(Collections.singletonList(key), bucket);
        // The avatar shows the uploaded 8x8 picture in place of the launcher icon ...
        AvatarImageView avatar = detail.findViewById(R.id.civ_user_detail_head_image);
        Drawable shown = waitFor("the new avatar", () -> avatar.getDrawable().getIntrinsicWidth() == 8 ? avatar.getDrawable() : null);
        assertEquals(8, shown.getIntrinsicHeight());
        // ... read from the address it builds, large in the preview.
        tap(detail, R.id.civ_user_detail_head_image);
        Intent preview = shadowOf(detail).getNextStartedActivity();
        assertEquals(Collections.singletonList("http://images.crm.example/get/" + key + "?style=small_720"),
                preview.getStringArrayListExtra("photos"));
        // Back on Main, shown again, the "me" tab shows the new avatar too.
        tap(detail, R.id.ibt_back);
        AvatarRoundImageView mine = main.findViewById(R.id.civ_my_fragment_head_image);
        waitFor("the tab's new avatar", () -> mine.getDrawable().getIntrinsicWidth() == 8);
    }
}
