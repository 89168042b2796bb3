package com.solridor.studentapp.service.response;

/**
 * A login answers as a registration does: result, message and the signed-in user at the root.
 */
public class LoginResponse extends RegistrationResponse {

    public LoginResponse() {
    }
}
