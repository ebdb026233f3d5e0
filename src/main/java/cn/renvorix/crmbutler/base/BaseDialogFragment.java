package cn.renvorix.crmbutler.base;

import android.support.v4.app.DialogFragment;

/**
 * 类描述：用于DialogFragment的父类
 */
public class BaseDialogFragment extends DialogFragment {

}
