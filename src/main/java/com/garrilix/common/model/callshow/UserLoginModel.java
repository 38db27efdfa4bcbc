package com.garrilix.common.model.callshow;

import com.garrilix.common.bean.AppConfigBean;

/** The guest login (Users/login): the user id the backend gives this install, and the app config. */
public class UserLoginModel {
    public static class Result {
        /**
         * Kept as text; null when the login answer has no uid.
         */
        public String uid;
        public AppConfigBean config;
    }
}
