package cn.renvorix.crmbutler.utils;

import android.support.v4.content.FileProvider;

public class VedioFileProvider extends FileProvider {

}
