/*
 * Shows the text of a credit-extension message and lets the user close the screen with either of
 * two buttons. The message is taken from the Serializable extra "MessageProfile". Failing that, it
 * is read from the "data" field of the JSON string extra "extraMap", parsed with Gson. Both
 * buttons read and trim the remark field, then finish the activity.
 */
package cn.renvorix.crmbutler.ui.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.entity.message.QueryMessageProfile;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 授信延期
 */

public class CreditDelayActivity extends BaseActivity {

    @BindView(R.id.tv_activity_credit_delay_message)
    TextView tvActivityCreditDelayMessage;
    @BindView(R.id.et_activity_credit_delay_remark)
    EditText etActivityCreditDelayRemark;

    private QueryMessageProfile.MessageProfile messageProfile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit_delay);
        ButterKnife.bind(this);
        // First source: the Serializable message object passed in the intent.
        messageProfile = (QueryMessageProfile.MessageProfile) getIntent().getSerializableExtra("MessageProfile");
        if(messageProfile == null){
            // Fallback source: a JSON string whose "data" member holds the message as JSON text.
            String extraMap = getIntent().getStringExtra("extraMap");
            try {
                JSONObject jsonObject = new JSONObject(extraMap);
                String data = jsonObject.getString("data");
                messageProfile = new Gson().fromJson(data, QueryMessageProfile.MessageProfile.class);
            }catch (JSONException e){
                e.printStackTrace();
                showToast("传递参数错误");
                finish();
            }
        }

        // A null profile, from either a failed parse or no extras, shows empty text rather than
        // crashing.
        tvActivityCreditDelayMessage.setText(messageProfile!=null?messageProfile.content:"");
    }

    @OnClick(R.id.bt_activity_credit_delay_actionNow)
    public void actionNow(){
        etActivityCreditDelayRemark.getText().toString().trim();
        finish();
    }
    @OnClick(R.id.bt_activity_credit_delay_actionDelay)
    public void actionDelay(){
        etActivityCreditDelayRemark.getText().toString().trim();
        finish();
    }
}
