package com.solridor.studentapp.config;

import com.google.gson.Gson;
import com.solridor.android.utilities.PreferenceUtility;
import com.solridor.studentapp.StudentApp;
import com.solridor.studentapp.entity.UserEntity;

/**
 * Keeps the signed-in user, stored in preferences so that it survives a restart. A user without a
 * location ID means nobody is signed in.
 */
public class AppConfig {

    private static final String KEY_USER = "appUser";

    private static AppConfig instance;

    private UserEntity appUserEntity;

    public static AppConfig getInstance() {
        if (instance == null) {
            instance = new AppConfig();
        }
        return instance;
    }

    public UserEntity getAppUserEntity() {
        if (appUserEntity == null) {
            String json = PreferenceUtility.getString(StudentApp.getInstance(), KEY_USER, null);
            appUserEntity = json == null ? new UserEntity() : new Gson().fromJson(json, UserEntity.class);
        }
        return appUserEntity;
    }

    public void setAppUserEntity(UserEntity appUserEntity) {
        this.appUserEntity = appUserEntity;
        saveUserEntity();
    }

    public void saveUserEntity() {
        PreferenceUtility.putString(StudentApp.getInstance(), KEY_USER, new Gson().toJson(getAppUserEntity()));
    }

    /**
     * Logs out: forgets the stored user.
     */
    public void clear() {
        appUserEntity = null;
        PreferenceUtility.putString(StudentApp.getInstance(), KEY_USER, null);
    }
}
