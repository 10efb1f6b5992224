/*
 * Drives signing of a batch of contracts. loadContractId fetches the app ID, token and a
 * comma-separated ID list, queues the IDs and shows the first one. After the view reports a
 * signature, signSuccess posts the status for the current ID, and signNext takes the next ID or
 * ends with allSigned. currentContractId and contractIdList are shared state, so signSuccess and
 * previewContract act on whichever ID signContract or signNext took last.
 */
package com.mirenor.librarys.webview.ui.sign;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import com.mirenor.librarys.base.base.BaseRxPresenterImpl;
import com.mirenor.librarys.base.helper.UserInfoHelper;
import com.mirenor.librarys.base.http.impl.IBaseResponse;
import com.mirenor.librarys.webview.bean.http.ContractBean;
import com.mirenor.librarys.webview.http.HttpUrls;
import com.mirenor.librarys.webview.http.HttpUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class SignPresenter extends BaseRxPresenterImpl<SignContract.View>
        implements SignContract.Presenter {
    String appId;
    String contractToken;
    String currentContractId;
    /**
     * Queue of contract IDs not yet shown; the head is removed as each ID becomes current.
     */
    List<String> contractIdList = new ArrayList<>();
    Application app;
    Activity activity;
    UserInfoHelper userInfoHelper;

    @Inject
    public SignPresenter(Application application, Activity activity, UserInfoHelper userInfoHelper) {
        this.app = application;
        this.activity = activity;
        this.userInfoHelper = userInfoHelper;
    }

    @Override
    public void loadToken() {
        HttpUtils.getContractToken(activity, userInfoHelper.getAccess_token(),
                new IBaseResponse<String>() {
            @Override
            public void onSuccess(String resultInfo) {
                contractToken = resultInfo;
            }

            @Override
            public void onError(String resultInfo) {
                loadFailed();
            }
        });
    }

    @Override
    public String getTokenUrl(){
        // Appends the access token as the SSOTOKEN query parameter to the fixed contract token
        // URL.
        return HttpUrls.CONTRACT_TOKEN_GET + "?SSOTOKEN=" +
                userInfoHelper.getAccess_token();
    }

    @Override
    public void loadContractId() {
        HttpUtils.getContractId(activity, userInfoHelper.getAccess_token(),
                new IBaseResponse<ContractBean>() {
            @Override
            public void onSuccess(ContractBean resultInfo) {
                appId = resultInfo.getAppId();
                contractToken = resultInfo.getToken();
                // Clearing first makes a repeated load replace the queue instead of appending to
                // it. For example, IDs "c1,c2" leave [c1, c2], and signContract then takes c1,
                // leaving [c2].
                contractIdList.clear();
                contractIdList.addAll(parseContractId(resultInfo.getContractId()));
                signContract();
            }

            @Override
            public void onError(String resultInfo) {
                loadFailed();
            }
        });
    }

    @Override
    public void loadFailed(){
        mView.showError();
    }

    @Override
    public void signContract(){
        // An empty list, for example from a null or empty ID string, leaves currentContractId
        // unchanged and shows nothing.
        if (contractIdList.size() > 0) {
            currentContractId= contractIdList.get(0);
            contractIdList.remove(0);
            mView.showContract(currentContractId);
        }
    }

    @Override
    public void signFailed(){
        mView.showError();
    }

    @Override
    public void signSuccess(){
        HttpUtils.updateContractStatus(activity, userInfoHelper.getAccess_token(),
                currentContractId,
                new IBaseResponse<Boolean>() {
            @Override
            public void onSuccess(Boolean resultInfo) {
                // Only true counts as success; false and request errors both go to
                // updateContractStatusFailed.
                if (resultInfo) {
                    mView.finishSign(currentContractId);
                } else {
                    mView.updateContractStatusFailed();
                }
            }

            @Override
            public void onError(String resultInfo) {
                mView.updateContractStatusFailed();
            }
        });
    }

    @Override
    public void signNext(){
        // Reset first so that, once the queue is empty, currentContractId stays null and allSigned
        // runs instead of showing a contract.
        currentContractId = null;
        if (contractIdList.size() > 0) {
            currentContractId = contractIdList.get(0);
            contractIdList.remove(0);
        }
        if (TextUtils.isEmpty(currentContractId)) {
            allSigned();
        } else {
            mView.showContract(currentContractId);
        }
    }

    @Override
    public void allSigned() {
        mView.finishSign(currentContractId);
    }

    @Override
    public void previewContract(){
        mView.previewContract(currentContractId);
    }

    private List<String> parseContractId(String ids){
        if(TextUtils.isEmpty(ids)){
            return Collections.emptyList();
        }else{
            // String.split drops trailing empty strings, so "c1,c2," yields [c1, c2]. The returned
            // list is fixed-size, but it is only read when addAll copies it.
            return Arrays.asList(ids.split(","));
        }
    }
}
