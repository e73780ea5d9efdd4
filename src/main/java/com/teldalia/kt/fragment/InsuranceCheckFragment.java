/*
 * Checks that the user knows the last six characters of the insured person's ID card before policy
 * details are shown. onCreate takes the Policy from the host activity's intent extra "policy".
 * onCreateView wires the back area, which finishes the whole activity with a slide animation, and
 * the check button. On a match, the same Policy goes to a new InsuranceDetailFragment under the
 * argument "policy", replacing the content of cs_root, so the host activity must contain that
 * container.
 */
package com.teldalia.kt.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.teldalia.kt.beens.Policy;
import com.teldalia.viva.kt.R;

public class InsuranceCheckFragment extends Fragment {



    private Button checkButton;
    private EditText idCardEdit;
    private LinearLayout backLayout;
    private Policy policy;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read from the activity's intent, not from fragment arguments, and done in onCreate so
        // policy is set before any click; a missing extra leaves it null and the check click
        // fails.
        policy = (Policy) getActivity().getIntent().getSerializableExtra("policy");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.insurance_check_fragment, container, false);
        backLayout = (LinearLayout) view.findViewById(R.id.line_secur_left);
        idCardEdit = (EditText) view.findViewById(R.id.et_idcard);
        checkButton = (Button) view.findViewById(R.id.bt_check);


        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
                getActivity().overridePendingTransition(R.anim.push_left_int, R.anim.push_right_out);
            }
        });

        checkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String six = idCardEdit.getText().toString().trim();
                // Input is trimmed and must be exactly six characters matching the end of the
                // stored number, case-sensitively; "345678" passes against "110101199003345678",
                // while "5678" or "34567 8" fail.
                if ("".equals(six) || six.length() != 6 || !policy.getInsuredIdCardNo().endsWith(six)) {
                    Toast.makeText(getActivity(), getString(R.string.policy_six_wrong), Toast.LENGTH_SHORT).show();
                    // On a mismatch the field is cleared and refocused so the user can retype
                    // straight away.
                    idCardEdit.setText("");
                    idCardEdit.requestFocus();
                } else {
                    Fragment fragment = new InsuranceDetailFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("policy", policy);
                    fragment.setArguments(bundle);

                    FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                    transaction.setCustomAnimations(R.anim.push_right_in, R.anim.push_left_out);
                    transaction.replace(R.id.cs_root, fragment);
                    // No addToBackStack call is made, so pressing back after this replace does not
                    // bring the check screen back.
                    transaction.commit();
                }
            }
        });

        return view;
    }

}
