/*
 * Shows either a thumbnail or a file-type icon for a file. setFile handles null and existing
 * directories, and passes any other file to setFilePath by its absolute path. setFilePath loads
 * real image files through ImageLoader and sends every other extension to setFileType, which maps
 * the lower-cased extension to a fixed drawable. Every instance starts with the generic icon set
 * in init.
 */
package cn.renvorix.crmbutler.ui.view;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.widget.ImageView;

import cn.renvorix.crmbutler.R;
import cn.renvorix.library.util.FileUtils;

import lib.image.loader.ImageLoader;

import java.io.File;

public class FileImageView extends ImageView {
    public FileImageView(Context context) {
        super(context);
        init();
    }

    public FileImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FileImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Called from all three constructors, so a view that never gets a file still shows the generic
     * icon, cropped to fill its bounds.
     */
    private void init() {
        setImageResource(R.drawable.ft_other);
        setScaleType(ScaleType.CENTER_CROP);
    }

    /**
     * 设置文件
     */
    public void setFile(File file) {
        if (file == null) {
            setImageResource(R.drawable.ft_other);
        } else if (file.exists() && file.isDirectory()) {
            setImageResource(R.drawable.ft_folder);
        } else {
            setFilePath(file.getAbsolutePath());
        }
    }

    /**
     * 设置文件
     */
    public void setFilePath(String filePath) {
        String ext = FileUtils.getFileExtension(filePath);
        // With no extension there is no type to match, so the generic icon is used.
        if (ext == null) {
            setImageResource(R.drawable.ft_other);
        } else {
            ext = ext.toLowerCase();
            // Image extensions are requested as a 200 by 200 thumbnail through the loader obtained
            // with the application context, instead of being shown as the image-type icon.
            if (inList("jpg,jpeg,gif,svg,tif,png", ext)) {
                //如果是图片
                ImageLoader.getInstance(getContext().getApplicationContext()).display(filePath, new Point(200, 200), true, 0, this);
            } else {
                setFileType(ext);
            }
        }
    }

    /**
     * 设置文件类型
     */
    public void setFileType(String ext) {
        if (ext == null) {
            setImageResource(R.drawable.ft_other);
        } else {
            ext = ext.toLowerCase();
            int resId;
            if (inList("jpg,jpeg,gif,svg,tif,png", ext)) {
                resId = R.drawable.ft_img;
            } else if (inList("mp3,wma,wav", ext)) {
                resId = R.drawable.ft_audio;
            } else if (inList("doc,docx", ext)) {
                resId = R.drawable.ft_doc;
            } else if (inList("pdf", ext)) {
                resId = R.drawable.ft_pdf;
            } else if (inList("ppt,pptx,pot", ext)) {
                resId = R.drawable.ft_ppt;
            } else if (inList("txt,log,xml", ext)) {
                resId = R.drawable.ft_text;
            } else if (inList("xls,xlsx", ext)) {
                resId = R.drawable.ft_xls;
            } else if (inList("zip,rar,7z", ext)) {
                resId = R.drawable.ft_zip;
            } else if (inList("mp4,rmvb,rm,avi,mv", ext)) {
                resId = R.drawable.ft_video;
            } else {
                resId = R.drawable.ft_other;
            }

            setImageResource(resId);
        }
    }

    /**
     * Wrapping both sides in commas matches only whole entries. For jpe, the check looks for
     * ",jpe," inside ",jpg,jpeg,gif,svg,tif,png," and fails, while jpeg succeeds. Callers
     * lower-case ext first, so PNG matches too.
     */
    private static boolean inList(String list, String ext) {
        return ("," + list + ",").contains("," + ext + ",");
    }
}
