/*
 * Each method gets a ContractsService from the Retrofit instance that ApiClient gives for the net
 * school base URL. It calls one endpoint and composes the result with RxSchedulers.ioMain() before
 * returning it. The request is sent only when the caller subscribes to the returned Observable.
 */
package com.client.ytkorean.netschool.ui.Contracts;

import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.NetSchoolHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.client.ytkorean.netschool.module.contracts.ContractListBean;
import com.client.ytkorean.netschool.module.contracts.ContractsBean;

import java.io.File;

import io.reactivex.Observable;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Static wrappers over ContractsService, on the net school's server.
 */
public class ContractsApiFactory {

    public static Observable<ContractsBean> getContract(int sg) {
        return ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.BASE_URL).create(ContractsService.class).getContract(sg).compose(RxSchedulers.ioMain());
    }

    /**
     * The signed contract's picture goes up as the multipart field "file".
     */
    public static Observable<BaseData> uploadContract(File file, int sg) {
        // The part's type is always image/png and its file name is the file's own name. The file's
        // bytes are read only when the request body is written, so the file must still exist at
        // that point.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), RequestBody.create(MediaType.parse("image/png"), file));
        return ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.BASE_URL).create(ContractsService.class).uploadContract(sg, part).compose(RxSchedulers.ioMain());
    }

    public static Observable<ContractListBean> getContractList() {
        return ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.BASE_URL).create(ContractsService.class).getContractList().compose(RxSchedulers.ioMain());
    }
}
