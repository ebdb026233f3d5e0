/*
 * A non-cancelable dialog that lets the user choose a new customer level for a CustomerLevelForm
 * and returns the updated form to a listener. newInstance puts the form in the arguments, and
 * onCreate reads it back. onCreateView inflates the layout, binds views with ButterKnife and then
 * calls setupViews, which shows the current level and fills the spinner from the form's string
 * list. Spinner selections and the positive button write the chosen level name and id into the
 * same form object. When isShowCurrentLevel() is false, positive() also derives an upgrade type
 * from the pair of stage ids before passing the form to the listener.
 */
package cn.renvorix.crmbutler.ui.view;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.entity.trace.CustomerLevelForm;
import cn.renvorix.crmbutler.ui.view.nicespinner.NiceSpinner;
import cn.renvorix.crmbutler.ui.view.nicespinner.OnSpinnerItemSelectedListener;
import cn.renvorix.crmbutler.utils.CustomerEnums;

import com.growingio.android.sdk.autoburry.VdsAgent;

public class SelectLevelDialogFragment extends DialogFragment {
    /**
     * Bundle key under which newInstance stores the form and onCreate reads it.
     */
    public static final String ARG_ENTERPRISE = "args_enty";

    /**
     * The form goes in as a Serializable, so CustomerLevelForm must be serializable for the
     * arguments to survive fragment recreation.
     */
    public static SelectLevelDialogFragment newInstance(CustomerLevelForm entry) {
        SelectLevelDialogFragment fragment = new SelectLevelDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(ARG_ENTERPRISE, entry);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Stays null until setListener is called; without it the positive button only dismisses.
     */
    private OnLevelSelectedListener listener;
    /**
     * The form read from the arguments; it is null when no arguments were set. The spinner
     * listener and positive() change it in place, and the listener receives this same object.
     */
    private CustomerLevelForm traceEntry;


    @BindView(R.id.business_spinner)
    NiceSpinner businessSpinner;

    @BindView(R.id.negative_btn)
    TextView negativeBtn;
    @BindView(R.id.positive_btn)
    TextView positiveBtn;

    @BindView(R.id.tip_title)
    TextView tipTitle;

    @BindView(R.id.current_level_title)
    TextView currentLevelTitle;
    @BindView(R.id.current_level_tx)
    TextView currentLevelTx;

    /**
     * Runs only after binding, so every bound field is non-null here.
     */
    private void setupViews() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.getDecorView().setBackground(new ColorDrawable(Color.TRANSPARENT));
            }
        }

        // Without a form the current-level text and the spinner stay as inflated, and no selection
        // listener is attached.
        if (traceEntry != null) {
            // When this flag is true the current-level row is hidden. INVISIBLE keeps its space in
            // the layout, and each change is reported to VdsAgent.
            if (traceEntry.isShowCurrentLevel()) {
                currentLevelTx.setVisibility(View.INVISIBLE);
                VdsAgent.onSetViewVisibility(currentLevelTx, View.INVISIBLE);
                currentLevelTitle.setVisibility(View.INVISIBLE);
                VdsAgent.onSetViewVisibility(currentLevelTitle, View.INVISIBLE);
            }
            currentLevelTx.setText(traceEntry.getCrrentLevel());

            // The spinner is filled only from a non-empty list. An empty or null list leaves it
            // empty and without a listener.
            if (traceEntry.getDropDownListStr() != null && traceEntry.getDropDownListStr().size() > 0) {

                businessSpinner.attachDataSource(traceEntry.getDropDownListStr());
                // The position indexes both parallel lists: choosing item 2 stores the name at
                // index 2 and the id at index 2 of getDropDownListId(). The id list must therefore
                // be at least as long as the name list.
                businessSpinner.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
                    @Override
                    public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
                        String str = (String) parent.getItemAtPosition(position);
                        traceEntry.setAfterLevel(str);
                        traceEntry.setAfterLevelId(traceEntry.getDropDownListId().get(position));
                    }
                });
            }
        }
    }

    /**
     * Closes without calling the listener. Any level the spinner listener has already written
     * stays in the form.
     */
    @OnClick(R.id.negative_btn)
    public void negative() {
        dismiss();
    }

    /**
     * Dismisses first, then reports. With a listener set, traceEntry is read without a null check.
     */
    @OnClick(R.id.positive_btn)
    public void positive() {
        dismiss();

        if (listener != null) {

            if (traceEntry.getDropDownListStr() != null && traceEntry.getDropDownListStr().size() > 0) {
                // The selection is read again here so the form matches the spinner even if no
                // selection event fired, for example when the first item was left as shown.
                int index = businessSpinner.getSelectedIndex();
                String str = (String) businessSpinner.getSelectedItem();
                // Both branches store the same name and id; only the branch for a false
                // isShowCurrentLevel() goes on to compute a level type.
                if (traceEntry.isShowCurrentLevel()) {
                    traceEntry.setAfterLevel(str);
                    traceEntry.setAfterLevelId(traceEntry.getDropDownListId().get(index));
                } else {
                    traceEntry.setAfterLevel(str);
                    traceEntry.setAfterLevelId(traceEntry.getDropDownListId().get(index));

                    // Maps stage pairs to upgrade types: SALESLEAD to BUSINESS_OPPORTUNITY gives
                    // ONE, SALESLEAD to KEY_PERSON gives TWO, SALESLEAD to INTENTION gives THREE,
                    // BUSINESS_OPPORTUNITY to KEY_PERSON gives FOUR, BUSINESS_OPPORTUNITY to
                    // INTENTION gives FIVE, and KEY_PERSON to INTENTION gives SIX. Any other pair
                    // leaves the level type unchanged.
                    if (traceEntry.getCrrentLevelId() == CustomerEnums.CustomerStage.SALESLEAD.getValue() && traceEntry.getAfterLevelId() == CustomerEnums.CustomerStage.BUSINESS_OPPORTUNITY.getValue()) {
                        traceEntry.setLevelType(CustomerEnums.UpgradeType.UPGRADE_TYPE_ONE.getValue());


                    } else if (traceEntry.getCrrentLevelId() == CustomerEnums.CustomerStage.SALESLEAD.getValue() && traceEntry.getAfterLevelId() == CustomerEnums.CustomerStage.KEY_PERSON.getValue()) {
                        traceEntry.setLevelType(CustomerEnums.UpgradeType.UPGRADE_TYPE_TWO.getValue());

                    } else if (traceEntry.getCrrentLevelId() == CustomerEnums.CustomerStage.SALESLEAD.getValue() && traceEntry.getAfterLevelId() == CustomerEnums.CustomerStage.INTENTION.getValue()) {
                        traceEntry.setLevelType(CustomerEnums.UpgradeType.UPGRADE_TYPE_THREE.getValue());

                    } else if (traceEntry.getCrrentLevelId() == CustomerEnums.CustomerStage.BUSINESS_OPPORTUNITY.getValue() && traceEntry.getAfterLevelId() == CustomerEnums.CustomerStage.KEY_PERSON.getValue()) {
                        traceEntry.setLevelType(CustomerEnums.UpgradeType.UPGRADE_TYPE_FOUR.getValue());

                    } else if (traceEntry.getCrrentLevelId() == CustomerEnums.CustomerStage.BUSINESS_OPPORTUNITY.getValue() && traceEntry.getAfterLevelId() == CustomerEnums.CustomerStage.INTENTION.getValue()) {
                        traceEntry.setLevelType(CustomerEnums.UpgradeType.UPGRADE_TYPE_FIVE.getValue());

                    } else if (traceEntry.getCrrentLevelId() == CustomerEnums.CustomerStage.KEY_PERSON.getValue() && traceEntry.getAfterLevelId() == CustomerEnums.CustomerStage.INTENTION.getValue()) {
                        traceEntry.setLevelType(CustomerEnums.UpgradeType.UPGRADE_TYPE_SIX.getValue());
                    }
                }

            }
            // Called even when the list was empty; in that case the form holds no newly chosen
            // level.
            listener.onLevelSelected(traceEntry);
        }
    }

    /**
     * setCancelable(false) means back presses and outside touches do not close the dialog, so only
     * the two buttons close it. The style must be set here, before the dialog is created.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            traceEntry = (CustomerLevelForm) bundle.getSerializable(ARG_ENTERPRISE);
        }
        setCancelable(false);

        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_DeviceDefault_Dialog_MinWidth);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title feature is requested before any content is set, which is when
        // requestWindowFeature takes effect.
        Window window = getDialog().getWindow();
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        // The layout is inflated without attaching it to the container, then bound, and only then
        // is setupViews called, because setupViews uses the bound views.
        View view = inflater.inflate(R.layout.dialog_slelect_level, container, false);
        ButterKnife.bind(this, view);
        setupViews();
        return view;
    }


    /**
     * Removes the child views and clears the listener so the dialog no longer refers to its caller
     * after it is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getView() instanceof ViewGroup) {
            ((ViewGroup) getView()).removeAllViews();
        }
        super.onDestroyView();
        listener = null;
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Must be called before the user taps the positive button for the result to be delivered.
     */
    public void setListener(OnLevelSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the same form object the dialog edited, holding the chosen level name, id and
     * possibly a level type.
     */
    public interface OnLevelSelectedListener {
        void onLevelSelected(CustomerLevelForm entry);
    }

}
