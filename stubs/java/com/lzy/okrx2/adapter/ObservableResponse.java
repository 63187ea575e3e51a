// Stand-in for OkRx2's ObservableResponse (com.lzy.okrx2.adapter): adapts an OkGo request into an
// RxJava 2 Observable. On subscribe it runs the call on the subscribing thread, emits the
// Response once (whatever the HTTP status) and completes; a transport error or a failed
// conversion goes to onError. Disposing cancels the call.
package com.lzy.okrx2.adapter;

import com.lzy.okgo.adapter.CallAdapter;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Cancellable;
import okhttp3.Call;

public class ObservableResponse<T> implements CallAdapter<T, Observable<Response<T>>> {
    @Override
    public Observable<Response<T>> adapt(final Request<T, ?> request) {
        return Observable.create(new ObservableOnSubscribe<Response<T>>() {
            @Override
            public void subscribe(ObservableEmitter<Response<T>> emitter) {
                Response<T> response;
                try {
                    final Call call = request.getRawCall();
                    emitter.setCancellable(new Cancellable() {
                        @Override
                        public void cancel() {
                            call.cancel();
                        }
                    });
                    okhttp3.Response raw = call.execute();
                    response = new Response<>(request.getConverter().convertResponse(raw));
                } catch (Throwable e) {
                    emitter.tryOnError(e);
                    return;
                }
                emitter.onNext(response);
                emitter.onComplete();
            }
        });
    }
}
