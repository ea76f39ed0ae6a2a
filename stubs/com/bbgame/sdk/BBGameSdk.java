/*
 * Stand-in for the publisher's platform SDK (sign-in, billing, social; served by no registry). It
 * answers as its service would: later, on the main thread, to each registered receiver's methods that
 * are subscribed to the event's number. initSdk answers 1, login 4 with a token it makes, pay 8
 * (billing here is always unpaid), a Facebook share 42, or 43 when no content URL was given; role
 * data, customer service and the event log are only logged under tag "BBGameSdk".
 */
package com.bbgame.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.bbgame.sdk.api.model.ResultModel;
import com.bbgame.sdk.event.SDKEventReceiver;
import com.bbgame.sdk.event.Subscribe;
import com.bbgame.sdk.exception.ActivityNullPointerException;
import com.bbgame.sdk.param.SDKParams;

import java.lang.reflect.Method;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class BBGameSdk {
    private static final String TAG = "BBGameSdk";
    private static final BBGameSdk sdk = new BBGameSdk();
    private final List<SDKEventReceiver> receivers = new CopyOnWriteArrayList<>();

    public static BBGameSdk defaultSdk() {
        return sdk;
    }

    public void registerSDKEventReceiver(SDKEventReceiver receiver) {
        receivers.add(receiver);
    }

    public void unregisterSDKEventReceiver(SDKEventReceiver receiver) {
        receivers.remove(receiver);
    }

    public void initSdk(Activity activity, SDKParams params) throws ActivityNullPointerException {
        check(activity);
        dispatch(1);
    }

    public void login(Activity activity, SDKParams params) throws ActivityNullPointerException {
        check(activity);
        Log.i(TAG, "login " + params);
        dispatch(4, UUID.randomUUID().toString());
    }

    public void pay(Activity activity, SDKParams params) throws ActivityNullPointerException {
        check(activity);
        Log.i(TAG, "pay " + params);
        dispatch(8, new ResultModel("unpaid " + params.get("product_id")));
    }

    public void startSocialActivity(Activity activity, SDKParams params) throws ActivityNullPointerException {
        check(activity);
        Object contentUrl = params.get("facebook_share_content_url");
        if (contentUrl == null || contentUrl.toString().isEmpty()) {
            dispatch(43, "no content url");
        } else {
            dispatch(42);
        }
    }

    public void submitRoleData(Activity activity, SDKParams params) throws ActivityNullPointerException {
        check(activity);
        Log.i(TAG, "submitRoleData " + params);
    }

    public void openCustomerService(Activity activity, SDKParams params) throws ActivityNullPointerException {
        check(activity);
        Log.i(TAG, "openCustomerService " + params);
    }

    public void addLogEvent(Activity activity, String eventName, Bundle bundle) {
        Log.i(TAG, "addLogEvent " + eventName + " " + bundle);
    }

    /** Raises an event: later, on the main thread, each receiver's methods subscribed to it get args. */
    public void dispatch(final int event, final Object... args) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (SDKEventReceiver receiver : receivers) {
                    for (Method method : receiver.getClass().getDeclaredMethods()) {
                        Subscribe subscribe = method.getAnnotation(Subscribe.class);
                        if (subscribe != null && subscribe.event() == event && method.getParameterCount() == args.length) {
                            try {
                                method.setAccessible(true);
                                method.invoke(receiver, args);
                            } catch (ReflectiveOperationException e) {
                                throw new RuntimeException(e);
                            }
                        }
                    }
                }
            }
        });
    }

    private static void check(Activity activity) throws ActivityNullPointerException {
        if (activity == null) {
            throw new ActivityNullPointerException();
        }
    }
}
