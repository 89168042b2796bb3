package com.solridor.studentapp;

import android.app.Application;

import com.solridor.studentapp.service.ServiceFactory;
import com.solridor.studentapp.service.ServiceProtocol;

/**
 * Application singleton that holds the one service factory every screen sends its requests through.
 */
public class StudentApp extends Application {

    private static StudentApp instance;

    private ServiceFactory serviceFactory;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        serviceFactory = new ServiceFactory(new ServiceProtocol());
    }

    public static StudentApp getInstance() {
        return instance;
    }

    public ServiceFactory getServiceFactory() {
        return serviceFactory;
    }
}
