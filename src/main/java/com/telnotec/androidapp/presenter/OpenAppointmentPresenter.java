/*
 * Requests appointment data for a user id, class id and date from an OpenAppointmentModel and
 * forwards the result to the view unchanged. No loading indicator is shown or hidden here. The
 * success path passes the bean on without looking at its message code.
 */
package com.telnotec.androidapp.presenter;

import com.telnotec.androidapp.been.OpenAppointmentBean;
import com.telnotec.androidapp.http.ResponseCallback;
import com.telnotec.androidapp.model.OpenAppointmentModel;

import contract.OpenAppointmentContract;

public class OpenAppointmentPresenter implements OpenAppointmentContract.Presenter {
    OpenAppointmentContract.Model model;
    OpenAppointmentContract.View view;

    public OpenAppointmentPresenter(OpenAppointmentContract.View view) {
        this.model = new OpenAppointmentModel();
        this.view = view;
    }

    @Override
    public void requestAppointment(String uid, int classId, String date) {
        model.loadAppointment(uid, classId, date, new ResponseCallback<OpenAppointmentBean>() {
            @Override
            public void onSuccess(OpenAppointmentBean result) {
                view.showAppointment(result);
            }

            @Override
            public void onError(String errorMessage) {
                // Failures go to showError with the model's message text.
                view.showError(errorMessage);
            }
        });
    }
}
