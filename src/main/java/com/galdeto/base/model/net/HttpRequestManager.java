/*
 * Sends GET and POST requests through OkGo as RxJava streams bound to a BaseActivity. Each request
 * reads the user token from SPUtils when the call is made and runs its network work on the IO
 * scheduler. Callbacks are delivered on the Android main thread, and only after the body parses as
 * a JSON object is the raw response handed to a RequestCallBack. Every subscription is tied to the
 * activity's DESTROY event, so no callback fires once the activity is destroyed. Only post can
 * show the LoadingDialog, which is shared by all calls on one instance.
 */
package com.galdeto.base.model.net;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.galdeto.ui.BaseActivity;
import com.galdeto.ui.popup.LoadingDialog;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class HttpRequestManager {
    /**
     * Provides both the lifecycle that cancels requests and the window the loading dialog attaches
     * to.
     */
    private BaseActivity  mContext;
    private  Gson mGson;
    private LoadingDialog mLoadingDialog;

    public HttpRequestManager(BaseActivity context){
             this.mContext = context;
             this.mGson = new Gson();
             mLoadingDialog = new LoadingDialog(context);
    }

    public void get(final String url, final RequestCallBack callBack) {

        // The response body is converted to a String and wrapped in an Observable that emits a
        // single Response.
        OkGo.<String>get(url)
                .headers("blade-auth",SPUtils.getInstance().getString("USER_TOKEN"))
                .headers("Authorization", "YOUR_AUTHORIZATION")
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mContext.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {}
                     @Override
                     public void onNext(Response<String> response) {
                         // Parsing into Map.class accepts only a JSON object. A body such as [1,2]
                         // or plain text throws JsonSyntaxException and goes to onError. The
                         // parsed map is discarded, and the callback receives the untouched
                         // response.
                         try {
                             // 校验响应是否为合法 JSON
                             mGson.fromJson(response.body().toString(), Map.class);
                             // onSuccess sits inside the try, so a JsonSyntaxException thrown by
                             // the caller's own parsing in onSuccess also ends up in onError.
                             callBack.onSuccess(response);
                         }catch (JsonSyntaxException e){
                             callBack.onError(e);
                         }

                     }
                     @Override
                     public void onError(Throwable e) {
                         // Transport failures arrive here and are passed on unchanged; this
                         // overload shows no dialog, so there is nothing to dismiss.
                         callBack.onError(e);
                     }
                     @Override
                     public void onComplete() {
                     }
                 });
    }

    /**
     * 有参get 请求
     * @param url 请求地址
     * @param params 请求参数
     * @param callBack 回调
     */
    public void get(final String url,HttpParams params,final RequestCallBack callBack) {
        // The flow is the same as the plain get, except that params are added to the URL as query
        // parameters, so a key page with the value 2 becomes ?page=2.
        OkGo.<String>get(url)// 请求方式和请求url
                .headers("blade-auth",SPUtils.getInstance().getString("USER_TOKEN"))
                .headers("Authorization", "YOUR_AUTHORIZATION")
                .params(params)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mContext.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {}
                    @Override
                    public void onNext(Response<String> response) {
                        // Applies the same JSON-object check as the plain get, and the same catch
                        // around onSuccess.
                        try {
                            // 校验响应是否为合法 JSON
                            mGson.fromJson(response.body().toString(), Map.class);
                            callBack.onSuccess(response);
                        }catch (JsonSyntaxException e){
                            callBack.onError(e);
                        }

                    }
                    @Override
                    public void onError(Throwable e) {
                        callBack.onError(e);
                    }
                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * isShowDialog decides whether the dialog is shown here and also whether this request may
     * dismiss it later.
     */
    public void post(final String url, final String json, final boolean isShowDialog, final RequestCallBack callBack) {
        if(isShowDialog) {
            // Skips the dialog while the activity is finishing, because its window is going away.
            if (!mContext.isFinishing()) {
                mLoadingDialog.show();
            }
        }
        // upJson sends the string as the request body with a JSON content type; headers, threading
        // and lifecycle binding match get.
        OkGo.<String>post(url)
                .headers("blade-auth",SPUtils.getInstance().getString("USER_TOKEN"))
                .headers("Authorization", "YOUR_AUTHORIZATION")
                .upJson(json)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mContext.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {}
                    @Override
                    public void onNext(Response<String> response) {
                        try{
                            // 校验响应是否为合法 JSON
                            mGson.fromJson(response.body().toString(), Map.class);
                            callBack.onSuccess(response);
                        }catch (JsonSyntaxException e){
                            callBack.onError(e);
                        }finally {
                            // Running in finally closes the dialog whether the callback succeeded
                            // or the JSON check failed. The isShowDialog test stops a post that
                            // never showed the dialog from closing one opened by another post.
                            if(mLoadingDialog.isShowing() && isShowDialog) {
                                mLoadingDialog.dismiss();
                            }
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        // The callback runs before the dismiss, so the dialog is still on screen
                        // while it runs.
                        callBack.onError(e);
                        if(mLoadingDialog.isShowing() && isShowDialog) {
                            mLoadingDialog.dismiss();
                        }
                    }
                    @Override
                    public void onComplete() {
                        // onComplete comes after onNext, so the dialog is usually already hidden
                        // by then and the isShowing test turns this into a no-op.
                        if(mLoadingDialog.isShowing() && isShowDialog) {
                            mLoadingDialog.dismiss();
                        }
                    }


                });
    }

    /**
     * Callers receive the whole OkGo Response and parse its body themselves. onError gets either a
     * transport failure or a JsonSyntaxException, and both run on the main thread.
     */
    public interface RequestCallBack {
       void onSuccess(Response<String> response);
       void onError(Throwable e);
   }
}
