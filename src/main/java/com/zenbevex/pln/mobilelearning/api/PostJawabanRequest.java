/*
 * Submits a batch of exam answers and reports the outcome to a listener. A caller first sets the
 * activity, the answer array, the three ids and the listener, then calls callApi, which enqueues
 * postJawaban asynchronously. Every outcome ends in exactly one listener call: success when the
 * HTTP reply is 2xx and its body carries code 200, and failure with a message in every other case.
 * The last Call is kept so that cancel can stop it, and retry simply runs callApi again.
 */
package com.zenbevex.pln.mobilelearning.api;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.zenbevex.pln.mobilelearning.R;
import com.zenbevex.pln.mobilelearning.base.BaseModel;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class PostJawabanRequest {


    /**
     * Used only to look up error strings, so it must be set before a failure arrives, or the
     * getString calls throw.
     */
    private Activity activity;
    private JsonArray jsonArray;
    /**
     * Must be set before callApi; each branch of the callback calls it without a null check.
     */
    private OnPostJawabanRequestListener onPostJawabanRequestListener;
    /**
     * Holds only the most recent Call, because each callApi replaces it.
     */
    private Call<BaseModel> call;

    private int idUser;
    private int idUjian;
    private int idUjianHistory;

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public JsonArray getJsonArray() {
        return jsonArray;
    }

    public void setJsonArray(JsonArray jsonArray) {
        this.jsonArray = jsonArray;
    }

    public interface OnPostJawabanRequestListener {
        void onPostJawabanRequestSuccess(BaseModel baseModel);
        void onPostJawabanRequestFailed(String error);
    }

    public OnPostJawabanRequestListener getOnPostJawabanRequestListener() {
        return onPostJawabanRequestListener;
    }

    public void setOnPostJawabanRequestListener(OnPostJawabanRequestListener onPostJawabanRequestListener) {
        this.onPostJawabanRequestListener = onPostJawabanRequestListener;
    }

    public int getIdUser() {
        return idUser;
    }

    public void setIdUser(int idUser) {
        this.idUser = idUser;
    }

    public int getIdUjian() {
        return idUjian;
    }

    public void setIdUjian(int idUjian) {
        this.idUjian = idUjian;
    }

    public int getIdUjianHistory() {
        return idUjianHistory;
    }

    public void setIdUjianHistory(int idUjianHistory) {
        this.idUjianHistory = idUjianHistory;
    }

    /**
     * The int ids are turned into path text with String.valueOf, so an id of 0 is sent as "0". A
     * new client is created on every call.
     */
    public void callApi() {
        ApiClient apiClient = ApiService.createService(ApiClient.class);
        call = apiClient.postJawaban("application/json",
                String.valueOf(getIdUser()),
                String.valueOf(getIdUjian()),
                String.valueOf(getIdUjianHistory()),
                getJsonArray());

        call.enqueue(new Callback<BaseModel>() {
            @Override
            public void onResponse(Response<BaseModel> response, Retrofit retrofit) {
                // isSuccess covers only the HTTP status (2xx). The server's own code field is
                // checked on the next level down.
                if (response.isSuccess()) {
                    BaseModel baseModel = response.body();
                    if (baseModel != null) {

                        // A 2xx reply can still report a failure in its body. For example, code
                        // 400 with a message sends that message to onPostJawabanRequestFailed.
                        if(baseModel.code == 200){
                            getOnPostJawabanRequestListener().onPostJawabanRequestSuccess(baseModel);
                        }else{
                            getOnPostJawabanRequestListener().onPostJawabanRequestFailed(baseModel.message);
                        }


                    } else {
                        // A 2xx reply whose body could not be read into a BaseModel counts as an
                        // invalid response.
                        getOnPostJawabanRequestListener().onPostJawabanRequestFailed(getActivity().getString(R.string.error_response_invalid));
                    }

                } else {
                    // Any non-2xx status is reported with the generic connection error, and the
                    // error body is not read.
                    getOnPostJawabanRequestListener().onPostJawabanRequestFailed(getActivity().getString(R.string.error_unable_to_connect_to_server));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // A missing message, or one made only of digits, is replaced with the generic
                // connection error. Any other message is passed on unchanged.
                String error = t.getMessage() == null || TextUtils.isDigitsOnly(t.getMessage()) ? getActivity().getString(R.string.error_unable_to_connect_to_server) : t.getMessage();
                getOnPostJawabanRequestListener().onPostJawabanRequestFailed(error);
            }
        });
    }

    /**
     * Stops only the Call stored by the latest callApi. Nothing happens if callApi was never
     * called.
     */
    public void cancel() {
        if (call != null) {
            call.cancel();
        }
    }

    /**
     * A fresh Call is built because a Retrofit Call can run only once. The current field values
     * are used, so ids changed since the first attempt take effect.
     */
    public void retry() {
        callApi();
    }
}
