/*
 * Runs the login, registration and identity-check requests for the anti-addiction screens and
 * exposes their outcomes as LiveData. Each call hands a Callback to ApiService, whose work runs on
 * its own thread. On success saveResponseData first writes the returned data into AntiSystem, and
 * only then is the model posted to the matching LiveData, so observers find the stored uid and
 * token already updated. All failures go to the single mErrorResponseLiveData.
 */
package com.lansaren.opensdk.anti_addiction;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.lansaren.opensdk.anti_addiction.http.Response;
import com.lansaren.opensdk.anti_addiction.model.LoginResponseModel;

import java.util.List;

import org.json.JSONArray;

public class AntiViewModel extends ViewModel {
    MutableLiveData<LoginResponseModel> mLoginResponseModelMutableLiveData = new MutableLiveData<>();
    MutableLiveData<LoginResponseModel> mRegisterResponseModelMutableLiveData = new MutableLiveData<>();
    MutableLiveData<LoginResponseModel> mAuthResponseModelMutableLiveData = new MutableLiveData<>();
    MutableLiveData<Response> mErrorResponseLiveData = new MutableLiveData<>();


    public void register(String username, String password, String id, String name) {
        ApiService.register(username, password, id, name, new Callback<LoginResponseModel>() {
            @Override
            public void result(LoginResponseModel data) {
                saveResponseData(data);
                // postValue is used because this callback runs on the ApiService worker thread,
                // not the main thread.
                mRegisterResponseModelMutableLiveData.postValue(data);
            }

            @Override
            public void onError(Response errorResponse) {
                mErrorResponseLiveData.postValue(errorResponse);
            }
        });
    }

    public void auth(String id, String name) {
        ApiService.auth(id, name, new Callback<LoginResponseModel>() {
            @Override
            public void result(LoginResponseModel data) {
                saveResponseData(data);
                mAuthResponseModelMutableLiveData.postValue(data);
            }

            @Override
            public void onError(Response errorResponse) {
                mErrorResponseLiveData.postValue(errorResponse);
            }
        });
    }

    public void login(String username, String password) {

        ApiService.login(username, password, new Callback<LoginResponseModel>() {
            @Override
            public void result(LoginResponseModel data) {
                saveResponseData(data);
                mLoginResponseModelMutableLiveData.postValue(data);
            }

            @Override
            public void onError(Response errorResponse) {
                mErrorResponseLiveData.postValue(errorResponse);
            }
        });
    }

    void saveResponseData(LoginResponseModel data) {

        // Each field is persisted only when present, so a partial response leaves the other stored
        // values as they were; the holiday list is stored as a JSON array string, the form
        // parseConfig reads back.
        List<String> holiday = data.getHoliday();
        if (holiday != null) {
            JSONArray jsonArray = new JSONArray(holiday);
            AntiSystem.getInstance().saveConfig(jsonArray.toString());
        }

        if (data.getUid() != null) {
            // The minor flag may be null here, in which case only the uid is updated in
            // preferences.
            AntiSystem.getInstance().setUid(data.getUid(), data.isMinor());
        }

        if (data.getToken() != null) {
            AntiSystem.getInstance().setToken(data.getToken());
        }
    }
}
