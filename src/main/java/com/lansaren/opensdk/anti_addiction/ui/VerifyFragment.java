/*
 * A real-name verification form. Its submit button is disabled until the ID field holds exactly 18
 * characters and the name is non-empty. The check reruns after every edit to either field.
 * Submitting shows a non-cancelable loading dialog and passes ID and name to mAntiViewModel. Type
 * 3 registers with no account or password, matching AntiActivity sending unregistered type 3 users
 * here. Other types authenticate an existing account. The tip text opens NotifyActivity.
 */
package com.lansaren.opensdk.anti_addiction.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lansaren.opensdk.anti_addiction.AntiSystem;
import com.lansaren.opensdk.anti_addiction.BaseFragment;
import com.lansaren.opensdk.anti_addiction.R;

public class VerifyFragment extends BaseFragment {


    EditText idCardEt, realNameEt;
    Button submitBtn;

    public static VerifyFragment newInstance() {
        return new VerifyFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_verify, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        idCardEt = view.findViewById(R.id.idCard_et);
        realNameEt = view.findViewById(R.id.name_et);
        submitBtn = view.findViewById(R.id.submitBtn);
        view.findViewById(R.id.tvVerifyTip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(requireActivity(), NotifyActivity.class));
            }
        });
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submit();
            }
        });
        // Starts disabled, and only checkButtonState turns it on after an edit. That gating is the
        // sole validation before submit.
        submitBtn.setEnabled(false);

        idCardEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both watchers call the same check, so editing either field re-evaluates both.
                checkButtonState();
            }
        });

        realNameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkButtonState();
            }
        });
    }




    private void checkButtonState() {
        String idCard = idCardEt.getText().toString();
        String realName = realNameEt.getText().toString();

        // An ID of 17 characters keeps the button off. An ID of 18 characters with any non-empty
        // name turns it on, and clearing either field turns it off again.
        if (!TextUtils.isEmpty(idCard) && idCard.length() == 18 && !TextUtils.isEmpty(realName)) {
            submitBtn.setEnabled(true);
        } else {
            submitBtn.setEnabled(false);
        }
    }

    private void submit(){
        // No re-validation here: submit is reachable only through the button, which
        // checkButtonState enables only for valid input.
        String idCard = idCardEt.getText().toString();
        String realName = realNameEt.getText().toString();
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(requireContext());
            mLoadingDialog.setCancelable(false);
        }
        mLoadingDialog.show();
        // Null account and password with ID and name registers the type 3 user by identity alone.
        if(AntiSystem.getInstance().getType()==3)
            mAntiViewModel.register(null, null, idCard, realName);
        else
            mAntiViewModel.auth(idCard, realName);
    }

}
