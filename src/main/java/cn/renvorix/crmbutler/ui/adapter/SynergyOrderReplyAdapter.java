/*
 * Adapts the replies of a synergy order to card rows of the synergy_order_reply_item layout,
 * reusing recycled rows through a ViewHolder kept in the tag. bind writes the author header, the
 * content followed by its formatted at-names, the attached files and a photo grid. Tapping a photo
 * opens PhotoPreviewActivity at that photo's index, while the card's own click only reports to
 * VdsAgent.
 */
package cn.renvorix.crmbutler.ui.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.entity.synergy.QuerySynergyOrderReplyProfile;
import cn.renvorix.crmbutler.ui.view.CommonUserHeadView;
import cn.renvorix.crmbutler.ui.view.NineImageView;
import cn.renvorix.crmbutler.ui.view.SelectFileView;
import cn.renvorix.library.ui.BaseListAdapter;
import cn.renvorix.library.util.ActivityUtils;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.photoselector.ui.PhotoPreviewActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 协同单-回复列表
 */

public class SynergyOrderReplyAdapter extends BaseListAdapter<QuerySynergyOrderReplyProfile.SynergyOrderReplyProfile> {


    public SynergyOrderReplyAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.synergy_order_reply_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.bind(getItem(position));
        return convertView;
    }

    /**
     * Inner rather than static, so the photo click can reach the adapter's context field.
     */
    class ViewHolder implements View.OnClickListener, NineImageView.OnItemClickListener {
        @BindView(R.id.commonUserHeadView)
        CommonUserHeadView commonUserHeadView;
        @BindView(R.id.synergy_order_reply_item_tv_content)
        TextView synergyOrderReplyItemTvContent;
        @BindView(R.id.synergy_order_reply_item_nineImageView_photos)
        NineImageView synergyOrderReplyItemNineImageViewPhotos;
        @BindView(R.id.selectFileView_synergy_order_reply_item)
        SelectFileView selectFileViewSynergyOrderReplyItem;
        @BindView(R.id.ll_synergy_order_reply_item)
        LinearLayout llSynergyOrderReplyItem;
        @BindView(R.id.cardView_synergy_order_reply_item)
        CardView cardViewSynergyOrderReplyItem;


        private QuerySynergyOrderReplyProfile.SynergyOrderReplyProfile profile;

        ViewHolder(View view) {
            // ButterKnife.bind must run first, since the listeners and file view settings below
            // act on the fields it fills. The file view is set once to hide delete and show
            // download, because these settings do not depend on the reply.
            ButterKnife.bind(this, view);
            cardViewSynergyOrderReplyItem.setOnClickListener(this);
            synergyOrderReplyItemNineImageViewPhotos.setOnItemClickListener(this);
            selectFileViewSynergyOrderReplyItem.setShowDeleteButton(false);
            selectFileViewSynergyOrderReplyItem.setShowDownload(true);
        }

        void bind(QuerySynergyOrderReplyProfile.SynergyOrderReplyProfile profile) {
            this.profile = profile;

            commonUserHeadView.setUserId(profile.createUserId);
            commonUserHeadView.setUserName(profile.createUserName);
            commonUserHeadView.setDate(profile.time);

            // Content and at-names are joined with no separator: the text from getFormatAtNames is
            // appended directly after profile.content.
            synergyOrderReplyItemTvContent.setText(String.format("%s%s", profile.content, profile.getFormatAtNames()));
            // Files and images are set again on each bind, so a recycled card shows this reply's
            // attachments; the grid uses the two drawables while an image loads and when loading
            // fails.
            selectFileViewSynergyOrderReplyItem.replaceFiles(profile.filesList);
            synergyOrderReplyItemNineImageViewPhotos.setImages(profile.getImagePaths(false), R.drawable.ic_picture_loading, R.drawable.ic_picture_loadfailed);
        }

        @Override
        public void onItemClick(List<String> images, String url) {
            // The index comes from the list the grid shows (getImagePaths(false)) and is then used
            // on getImagePaths(true). Both lists must hold the images in the same order for the
            // preview to open on the tapped photo.
            int position = images.indexOf(url);
            List<String> listImage = profile.getImagePaths(true);
            ActivityUtils.startActivity(context, PhotoPreviewActivity.class, PhotoPreviewActivity.createBundle((ArrayList) listImage, position));
        }

        @Override
        @Instrumented
        public void onClick(View v) {
            // Only reports the click to VdsAgent; no navigation happens on a card tap.
            VdsAgent.onClick(this, v);
        }
    }
}
