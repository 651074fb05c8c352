/*
 * Deletion requests for form entries and majors, all sent through FormApi. Three methods send a
 * single request whose HttpCallback has no overrides, so the MajorDeleteView hears nothing from
 * them. deleteMajors alone builds one Rx delete request per selected major, runs them in sequence
 * off the main thread, and hands the caller's majors list back once the whole chain completes.
 */
package com.prinetra.university.component_form.ui.presenter;

import android.content.Context;

import com.prinetra.baselibrary.base.BasePresent;
import com.prinetra.baselibrary.bean.BaseBean;
import com.prinetra.university.component_form.api.FormApi;
import com.prinetra.university.component_form.ui.view.MajorDeleteView;
import com.prinetra.university.hp.univ.bean.Major;
import com.prinetra.university.okGo.httpOkGo.HttpCallback;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class MajorDeletePresent extends BasePresent<MajorDeleteView> {

    public void deleteEntries(Context context, String input, String batch, String inputPro){
        FormApi.removeShanghaiItems(context, input, batch, inputPro, new HttpCallback<BaseBean<Void>>(context) {
        });
    }

    public void deleteEntry(Context context, String input, String tbzyId){
        FormApi.deleteTb(context, input, tbzyId, new HttpCallback<BaseBean<Void>>(context) {
        });
    }

    /**
     * vector holds the majors whose ids are sent, while majors is passed untouched to the view and
     * is not read here. An empty vector skips the network and reports success at once.
     */
    public void deleteMajors(Context context, Vector<Major> vector, List<Major> majors,String tbZyId) {

        final List<Observable<BaseBean<Void>>> list = new ArrayList<>();

        for (Major major : vector) {
            list.add(FormApi.deleteTbRx(context, "", major.getId(),tbZyId));
        }

        // Run all delete requests and notify the view once they have completed
        if (list.size() > 0) {
            // concat subscribes to each request only after the previous one completes, so deletes
            // go out one at a time in vector order. An error ends the chain, and onComplete is
            // then never called.
            Observable.concat(list).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<BaseBean<Void>>() {
                @Override
                public void onNext(BaseBean<Void> voidBaseBean) {
                    handleResult(voidBaseBean);
                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                }

                @Override
                public void onComplete() {
                    view.onDeleteSuccess(majors);
                }

                public void handleResult(BaseBean<Void> voidBaseBean) {

                }
            });
        } else {
            view.onDeleteSuccess(majors);
        }
    }

    public void deleteBatch(Context context, String batch, String cid) {
        FormApi.markTj(context, batch, cid, new HttpCallback<BaseBean<Void>>(context) {
        });
    }
}
