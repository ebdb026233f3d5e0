package cn.renvorix.crmbutler.utils;

import android.content.Context;

import sdk.lib.app.config.SdkConfig;

public class AppInitHelper {


    public static void applyDefaultSettings(Context context) {
        SdkConfig.setup(
                context,
                "",
                true
        );

        SdkConfig.setFlag(context, false);

        SdkConfig.setEnabled(true);
    }

}
