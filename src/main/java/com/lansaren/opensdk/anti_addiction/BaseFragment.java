/*
 * Base fragment for the anti-addiction screens. On creation it binds to a fragment-scoped
 * AntiViewModel and reacts to its four LiveData streams. Each reaction first hides the loading
 * dialog, then either shows an error dialog or passes the result to the AntiSystem singleton.
 * Login, authentication and most registrations close the host activity, restart the heartbeat and
 * report the user's uid and minor flag through onProcessComplete. On every creation it also
 * resolves a device id, preferring the OAID from MdidSdkHelper and falling back to a telephony id
 * or a random UUID.
 */
package com.lansaren.opensdk.anti_addiction;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.content.PermissionChecker;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.lansaren.opensdk.anti_addiction.http.Response;
import com.lansaren.opensdk.anti_addiction.model.LoginResponseModel;
import com.lansaren.opensdk.anti_addiction.ui.AntiActivity;
import com.lansaren.opensdk.anti_addiction.ui.LoadingDialog;

import java.util.UUID;

public class BaseFragment extends Fragment {

    /**
     * Set by subclasses and may stay null; every observer here hides it through dismissDialog once
     * a response or error arrives.
     */
    protected LoadingDialog mLoadingDialog;
    protected AntiViewModel mAntiViewModel;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to this fragment, so the same AntiViewModel survives configuration changes while
        // these observers are registered again on each onCreate.
        mAntiViewModel = new ViewModelProvider(this).get(AntiViewModel.class);
        mAntiViewModel.mErrorResponseLiveData.observe(this, new Observer<Response>() {
            @Override
            public void onChanged(Response response) {
                dismissDialog();
                // Errors end any loading state before the error code decides whether to exit,
                // restart the flow or just inform the user.
                handleError(response);
            }
        });
        mAntiViewModel.mRegisterResponseModelMutableLiveData.observe(this, new Observer<LoginResponseModel>() {
            @Override
            public void onChanged(LoginResponseModel model) {
                dismissDialog();
                // With type 1 the activity stays open and switches to the verification step. Types
                // 2 and 3 end the flow like authentication does. Any other type only hides the
                // loading dialog.
                if(AntiSystem.getInstance().getType() == 1){
                    AntiSystem.getInstance().onUserLogin();
                    ((AntiActivity)getActivity()).showVerify();
                }else if(AntiSystem.getInstance().getType() == 2 ||
                        AntiSystem.getInstance().getType() == 3){
                    // The activity is finished before the AntiSystem calls, so the host app gets
                    // onProcessComplete after this screen has started closing.
                    getActivity().finish();
                    AntiSystem.getInstance().heartBeat();
                    AntiSystem.getInstance().onUserVerified();
                    AntiSystem.getInstance().onProcessComplete(model.getUid(),model.isMinor());
                }
            }
        });
        // A login success reports onUserLogin, while the authentication observer below reports
        // onUserVerified; otherwise the two paths are identical.
        mAntiViewModel.mLoginResponseModelMutableLiveData.observe(this, new Observer<LoginResponseModel>() {
            @Override
            public void onChanged(LoginResponseModel model) {
                dismissDialog();
                getActivity().finish();
                AntiSystem.getInstance().heartBeat();
                AntiSystem.getInstance().onUserLogin();
                AntiSystem.getInstance().onProcessComplete(model.getUid(),model.isMinor());
            }
        });
        mAntiViewModel.mAuthResponseModelMutableLiveData.observe(this, new Observer<LoginResponseModel>() {
            @Override
            public void onChanged(LoginResponseModel model) {
                dismissDialog();
                getActivity().finish();
                AntiSystem.getInstance().heartBeat();
                AntiSystem.getInstance().onUserVerified();
                AntiSystem.getInstance().onProcessComplete(model.getUid(),model.isMinor());
            }
        });
        initDeviceId();
    }


    private void handleError(Response response){
        // Code 1010 still carries a user model, which is saved first. The dialog cannot be
        // cancelled, and dismissing it finishes the activity and calls AntiSystem.exit.
        if(response.getCode() == 1010){
            LoginResponseModel model = response.getObject(LoginResponseModel.class);
            mAntiViewModel.saveResponseData(model);
            new AlertDialog.Builder(getActivity())
                    .setTitle("提示")
                    .setMessage(response.getMessage())
                    .setCancelable(false)
                    .setPositiveButton(R.string.exit_game, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            getActivity().finish();
                            AntiSystem.getInstance().exit();
                        }
                    }).show();
        }else if(response.getCode() == 1011){
            // Code 1011 drops the stored authorization and restarts the whole flow from this
            // activity, with no dialog.
            AntiSystem.getInstance().removeAuth();
            AntiSystem.getInstance().start(requireActivity());
        }else {
            // Other codes show a cancelable dialog with the server message and leave the activity
            // open for another try.
            new AlertDialog.Builder(getActivity())
                    .setTitle("提示")
                    .setMessage(response.getMessage())
                    .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .show();
        }
    }

    /**
     * Does nothing when no loading dialog was set or it is already hidden.
     */
    private void dismissDialog(){
        if(mLoadingDialog != null && mLoadingDialog.isShowing()){
            mLoadingDialog.dismiss();
        }
    }

    private void initDeviceId()  {
        // The id may come after the fragment is gone, so the fallback reads the application's context.
        final Context context = requireContext().getApplicationContext();
        try {
            // The id arrives through OnSupport; a null supplier or an empty OAID falls back to
            // getDeviceId.
            MdidSdkHelper.InitSdk(getContext(), true, new IIdentifierListener() {
                @Override
                public void OnSupport(boolean isSupport, IdSupplier idSupplier) {
                    String oaid = null;
                    if (idSupplier != null)
                        oaid =idSupplier.getOAID();
                    if(TextUtils.isEmpty(oaid)){
                        oaid = getDeviceId(context);
                    }
                    AntiSystem.getInstance().setDeviceId(oaid);
                }
            });
        } catch (Exception e) {
            // If InitSdk throws, the fallback id is set at once instead of waiting for a callback.
            AntiSystem.getInstance().setDeviceId(getDeviceId(context));
        }
    }

    private String getDeviceId(Context context) {
        String deviceId = null;
        // The IMEI is read only if READ_PHONE_STATE is granted and either the app targets API 28
        // or lower or the device runs API 28 or lower. For example, an app targeting API 30 on an
        // API 30 device goes straight to the UUID.
        if (PermissionChecker.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
                && (context.getApplicationInfo().targetSdkVersion <= Build.VERSION_CODES.P || Build.VERSION.SDK_INT <= Build.VERSION_CODES.P)) {
            final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // getImei exists from API 26; older devices use getDeviceId.
            deviceId = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? tm.getImei() : tm.getDeviceId();
        }

        if (TextUtils.isEmpty(deviceId)) {
            // A new random UUID is made on every call, so this fallback differs between calls.
            deviceId=UUID.randomUUID().toString();
        }
        return deviceId;
    }
}
