/*
 * A registration form whose identity fields depend on AntiSystem's type: type 1 hides ID card and
 * real name, type 2 shows them, and other types leave the layout's visibility as is. register
 * validates in a fixed order and stops at the first failure with a toast. The order is account
 * format, password format, password confirmation and then, for any type but 1, a non-empty name
 * and an 18-character ID. Valid input goes to mAntiViewModel.register behind a non-cancelable
 * loading dialog, and the login button swaps the host back to the login screen.
 */
package com.lansaren.opensdk.anti_addiction.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lansaren.opensdk.anti_addiction.AntiSystem;
import com.lansaren.opensdk.anti_addiction.BaseFragment;
import com.lansaren.opensdk.anti_addiction.R;

public class RegisterFragment extends BaseFragment {

    EditText accountEt, passwordEt, passwordConfirmEt, idCardEt, realNameEt;
    Button registerBtn, loginBtn;
    public static RegisterFragment newInstance() {
        return new RegisterFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_register, container,false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        accountEt = view.findViewById(R.id.account_et);
        passwordEt = view.findViewById(R.id.password_et);
        idCardEt = view.findViewById(R.id.idCard_et);
        realNameEt = view.findViewById(R.id.realName_et);
        passwordConfirmEt = view.findViewById(R.id.password_confirm_et);
        registerBtn = view.findViewById(R.id.registerBtn);
        loginBtn = view.findViewById(R.id.loginBtn);
        loginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                login();
            }
        });
        registerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                register();
            }
        });

        // Only this setup changes the identity fields' visibility. Later validation reads the type
        // again rather than the fields' visibility.
        if(AntiSystem.getInstance().getType()==1){
            idCardEt.setVisibility(View.GONE);
            realNameEt.setVisibility(View.GONE);
        }else if(AntiSystem.getInstance().getType()==2){
            idCardEt.setVisibility(View.VISIBLE);
            realNameEt.setVisibility(View.VISIBLE);
        }

    }

    private void login(){
        ((AntiActivity)getActivity()).showLogin();
    }

    private void register(){


        // The same 8 to 16 letters, digits or underscores apply to the password. "player_01" (9
        // characters) passes, "abc" fails on length and "user-name1" fails on the hyphen.
        if (TextUtils.isEmpty(accountEt.getText().toString()) ||
                !accountEt.getText().toString().matches("^[a-zA-Z0-9_]{8,16}$")) {
            Toast.makeText(getActivity(), R.string.account_check, Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(passwordEt.getText().toString()) ||
                !passwordEt.getText().toString().matches("^[a-zA-Z0-9_]{8,16}$")) {
            Toast.makeText(getActivity(), R.string.password_check, Toast.LENGTH_SHORT).show();
            return;
        }

        // Compared only after the password format passes, so a badly formed pair reports the
        // format error first.
        if (!passwordEt.getText().toString().equals(passwordConfirmEt.getText().toString())) {
            Toast.makeText(getActivity(), R.string.passoword_not_same, Toast.LENGTH_SHORT).show();
            return;
        }
        // Every type except 1 requires name and ID here, including types whose fields were left at
        // their layout visibility.
        if(AntiSystem.getInstance().getType()!=1){
            if (TextUtils.isEmpty(realNameEt.getText().toString())) {
                Toast.makeText(getActivity(), R.string.realname_check, Toast.LENGTH_SHORT).show();
                return;
            }
            // Only the length is checked: any 18 characters pass and 17 or 19 fail.
            if (TextUtils.isEmpty(idCardEt.getText().toString()) || idCardEt.getText().toString().length() != 18) {
                Toast.makeText(getActivity(), R.string.idcard_check, Toast.LENGTH_SHORT).show();
                return;
            }
        }

        String idCard = idCardEt.getText().toString();
        String realName = realNameEt.getText().toString();

        String account = accountEt.getText().toString();
        String password = passwordEt.getText().toString();

        // For type 1 any text left in the hidden fields is discarded, and empty strings are sent
        // in its place.
        if(AntiSystem.getInstance().getType()==1){
            idCard = "";
            realName = "";
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(requireContext());
            mLoadingDialog.setCancelable(false);
        }
        mLoadingDialog.show();
        mAntiViewModel.register(account,password,idCard,realName);
    }


}
