/*
 * Holds one selectable option: a numeric code, a display label and a checked flag, read and
 * written through plain accessors that apply no validation, so unset fields keep Java's zero, null
 * and false.
 */
package cn.renvorix.crmbutler.ui.activity.groundsale;

public class GroundSaleOption {
    private long code;
    private String label;
    private boolean checked;

    public long getCode()
    {
        return code;
    }

    public void setCode( long code )
    {
        this.code = code;
    }

    public void setLabel( String label )
    {
        this.label = label;
    }

    public void setChecked( boolean checked )
    {
        this.checked = checked;
    }

    public String getLabel()
    {
        return label;
    }

    public boolean getChecked()
    {
        return checked;
    }
}
