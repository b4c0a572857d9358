/*
 * Builds one shared Retrofit client for ApiService on first use and runs its Observables with one
 * rule for every caller: work runs on the io scheduler, an answer with a nonzero code becomes an
 * ApiException, and callbacks run on the main thread. Presenters pass the returned Disposable to
 * addRequest, so a detached screen cancels it.
 */
package com.ralrobex.beltevio_api.net;

import com.ralrobex.beltevio_api.net.exception.ApiException;
import com.ralrobex.lib_common.base.BaseBean;

import app.core.common.AppConfig;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiHelper {
    /**
     * Created on the first getRequest and reused after that; the synchronized method keeps two
     * threads from building two clients.
     */
    private static ApiService request;

    /** The API server's service, at the api_host of the app's settings. */
    public static synchronized ApiService getRequest() {
        if (request == null) {
            request = new Retrofit.Builder()
                    .baseUrl(AppConfig.getInstance().apiHost)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
        }
        return request;
    }

    /**
     * Runs the request off the main thread and hands its answer to onNext on the main thread; an
     * error answer of the server reaches onError as an ApiException.
     */
    public static <T extends BaseBean> Disposable toSubscribe(Observable<T> observable, Consumer<? super T> onNext,
                                                             Consumer<? super Throwable> onError) {
        return observable.subscribeOn(Schedulers.io())
                .map(bean -> {
                    // Any code other than 0 becomes an error, so onError also gets server refusals
                    // with msg as the exception message; for example, code 1 with msg "no" reaches
                    // onError as ApiException("no").
                    if (bean.code != 0) {
                        throw new ApiException(bean.msg);
                    }
                    return bean;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNext, onError);
    }
}
