/*
 * Analytics event that always carries the default locale's country code, the app version code, a
 * bucketed count of days since install and the SDK level. send builds such an event and copies
 * each caller entry into it, logging every pair at error level. It then hands the event to the
 * analytics client singleton.
 */
package com.landeza.report;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.analytics.sdk.core.AnalyticsClient;
import com.analytics.sdk.core.AnalyticsEvent;
import com.landeza.report.util.AppInstallInfo;
import com.landeza.report.util.LocaleInfo;

import java.util.HashMap;
import java.util.Map;

public class ReportParams extends AnalyticsEvent {
    public ReportParams(String eventName, Context context) {
        super(eventName);
        this.put("countryCode", LocaleInfo.country);
        // getVersionCode gives -1 when the package info cannot be read, so this value becomes
        // "-1".
        this.put("versionCodeV2", AppInstallInfo.getVersionCode(context) + "");
        this.put("activeDays", AppInstallInfo.getActiveDays(context));
        this.put("SDK_LEVEL", Build.VERSION.SDK);
    }


    public static void send(Context context, String event, HashMap<String, String> eventParams) {
        ReportParams params = new ReportParams(event, context);

        for (Map.Entry<String, String> next : eventParams.entrySet()) {
            params.put(next.getKey(), next.getValue());
            Log.e("Application", "Key = " + next.getKey() + ", Value = " + next.getValue());
        }

        AnalyticsClient.getInstance().send(params);
    }

    public static void warmUp(Context context) {
    }

    public static void shutdown(Context context) {
    }
}
