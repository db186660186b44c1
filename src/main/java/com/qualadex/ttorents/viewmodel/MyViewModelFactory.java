/*
 * Builds a MagnetViewModel from a stored Application and tab code, so ViewModelProvider can create
 * the view model with its constructor arguments.
 */
package com.qualadex.ttorents.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public class MyViewModelFactory implements ViewModelProvider.Factory {

    private Application mApplication;

    private String mParam;

    public MyViewModelFactory(Application application, String param) {
        mApplication = application;
        mParam = param;
    }

    /**
     * Ignores modelClass and builds a MagnetViewModel from the stored application and code.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        return (T)new MagnetViewModel(mApplication, mParam);
    }
}
