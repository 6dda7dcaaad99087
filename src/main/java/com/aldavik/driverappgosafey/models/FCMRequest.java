package com.aldavik.driverappgosafey.models;

/** Body of ApiService.updateFCMToken, sent as JSON: {"fcmToken": "..."}. */
public class FCMRequest {

    private final String fcmToken;

    public FCMRequest(String fcmToken) {
        this.fcmToken = fcmToken;
    }
}
