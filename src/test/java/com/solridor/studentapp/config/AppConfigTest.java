/*
 * Checks that AppConfig persists the signed-in user. A user saved through the shared instance is
 * read back by a newly constructed AppConfig, including the nested logins list, and clear empties
 * both.
 */
package com.solridor.studentapp.config;

import com.google.gson.JsonParser;
import com.solridor.studentapp.entity.UserEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * The signed-in user outlives a restart and is gone after logout.
 */
@RunWith(RobolectricTestRunner.class)
public class AppConfigTest {

    @Test
    public void userIsKeptAcrossRestartAndClearedOnLogout() {
        UserEntity user = new UserEntity();
        user.loadJson(new JsonParser().parse("{\"locationID\":\"1\",\"contactID\":\"10\",\"name\":\"Jane Doe\","
                + "\"logins\":[{\"contactID\":\"11\",\"name\":\"Tim Doe\"}]}"));
        AppConfig.getInstance().setAppUserEntity(user);

        // A newly constructed AppConfig is used so the values checked are those setAppUserEntity
        // saved, not the shared instance's fields.
        UserEntity restored = new AppConfig().getAppUserEntity();
        assertEquals("1", restored.getLocationID());
        assertEquals("Jane Doe", restored.getName());
        assertEquals("Tim Doe", restored.getLogins().get(0).getName());

        AppConfig.getInstance().clear();
        // After clear a user object is still returned, but empty: locationID is null both from a
        // new instance and from the shared one.
        assertNull(new AppConfig().getAppUserEntity().getLocationID());
        assertNull(AppConfig.getInstance().getAppUserEntity().getLocationID());
    }
}
