/*
 * An ImageView that works as an on/off switch. setSwitchStatus stores the state and swaps the
 * drawable to match it. toggle flips the state through that setter and returns the new value.
 */
package cn.renvorix.crmbutler.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import cn.renvorix.crmbutler.R;

public class SwitchImageView extends ImageView{

    /**
     * Starting as true sets no image. The drawable follows the state only after the first
     * setSwitchStatus or toggle call.
     */
    private boolean switchStatus = true;    //默认开关为on

    public SwitchImageView(Context context) {
        super(context);
    }

    public SwitchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwitchImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean toggle(){
        //切换开关状态
        setSwitchStatus(!switchStatus);
        return getSwitchStatus();
    }

    public boolean getSwitchStatus(){
        return switchStatus;
    }

    public void setSwitchStatus(boolean status){
        switchStatus = status;
        setImageResource(switchStatus ? R.drawable.plugin_light_blue_switch_on : R.drawable.plugin_switch_off);
    }

}
