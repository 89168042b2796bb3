package com.solridor.studentapp.service;

import com.solridor.studentapp.service.interfaces.Service;

/**
 * Application service factory: hands out the Retrofit proxy of the studio's API.
 */
public class ServiceFactory extends com.solridor.android.service.ServiceFactory {

    private Service service;

    public ServiceFactory(ServiceProtocol protocol) {
        super(protocol);
    }

    public Service getService() {
        if (service == null) {
            service = create(Service.class);
        }
        return service;
    }
}
