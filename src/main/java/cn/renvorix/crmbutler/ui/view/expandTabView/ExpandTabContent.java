package cn.renvorix.crmbutler.ui.view.expandTabView;

/**
 * A view placed in an ExpandTabView popup. ExpandTabView calls show() before the popup opens and
 * hide() after it closes.
 */
public interface ExpandTabContent {
    void show();

    void hide();
}
