/*
 * A login form that checks that account and password are both non-empty, showing a toast and
 * stopping otherwise. It then shows a loading dialog and hands the credentials to
 * mAntiViewModel.login. Both come from BaseFragment, and the result is handled outside this class.
 * The login button and the keyboard's done action on the password field take the same path. The
 * register button asks the host AntiActivity to swap in the registration screen.
 */
package com.lansaren.opensdk.anti_addiction.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lansaren.opensdk.anti_addiction.BaseFragment;
import com.lansaren.opensdk.anti_addiction.R;

public class LoginFragment extends BaseFragment {

    EditText accountEt, passwordEt;
    Button registerBtn, loginBtn, registerBtn2;

    public static LoginFragment newInstance() {
        return new LoginFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_login, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        accountEt = view.findViewById(R.id.account_et);
        passwordEt = view.findViewById(R.id.password_et);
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
        passwordEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int imeActionId, KeyEvent keyEvent) {
                if (imeActionId == EditorInfo.IME_ACTION_DONE) {
                    login();
                    // Returning true marks the action as handled, so the framework's default done
                    // handling is skipped.
                    return true;
                }
                // Other keyboard actions fall through to default handling.
                return false;
            }
        });

    }

    private void login() {
        if (TextUtils.isEmpty(accountEt.getText().toString())) {
            Toast.makeText(getActivity(), R.string.login_account_check, Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(passwordEt.getText().toString())) {
            Toast.makeText(getActivity(), R.string.login_password_check, Toast.LENGTH_SHORT).show();
            return;
        }
        String account = accountEt.getText().toString();
        String password = passwordEt.getText().toString();

        // One dialog is made per fragment and reused on later attempts. It is non-cancelable, so
        // back or an outside touch can't hide it while the request runs.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(requireContext());
            mLoadingDialog.setCancelable(false);
        }
        mLoadingDialog.show();
        mAntiViewModel.login(account, password);
    }

    /**
     * Assumes the host is AntiActivity; any other host makes this cast throw.
     */
    private void register() {
        ((AntiActivity) getActivity()).showRegister();
    }

}
