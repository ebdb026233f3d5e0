package cn.renvorix.crmbutler.ui.activity;


import cn.renvorix.crmbutler.AppHost;
import cn.renvorix.crmbutler.R;

import org.junit.Before;

/**
 * The profile and settings tests: the stand-in with the profile seed, and Main's "me" tab where the user reaches the profile and
 * the settings.
 */
public abstract class MyTabHost extends AppHost {

    @Before
    public void setUp() throws Exception {
        startServer("src/test/resources/profile-seed.json");
    }

    /**
     * Logs in and shows the "me" tab.
     */
    protected MainActivity openMyTab() throws Exception {
        MainActivity main = loginAs("manager@crm.example", "Demo@2024pass");
        main.findViewById(R.id.rd_activity_main_my).performClick();
        waitFor("the me tab", () -> visibleTexts(main).contains("陈经理"));
        return main;
    }

}
