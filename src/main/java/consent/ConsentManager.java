/*
 * Keeps the ad consent status as a ConsentData serialized to JSON under key consent_data in the
 * private ad_consent_v3 preferences, read and written with Gson. getStatus and saveStatus lock the
 * instance, so a save's load-modify-write cannot interleave with another locked call;
 * loadConsentData on its own takes no lock. getInstance lazily builds one shared instance from the
 * application context. The class also acts as an OpenHelperFactory, building a FrameworkOpenHelper
 * from its stored context.
 */
package consent;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.android.gms.internal.ads.ed0;
import com.google.android.gms.internal.ads.l6;
import com.google.gson.Gson;

import sqlite.OpenHelper;
import sqlite.OpenHelperFactory;
import sqliteframework.FrameworkOpenHelper;

public final class ConsentManager implements OpenHelperFactory {
    public static ConsentManager instance;
    public final Context context;

    /**
     * @param mode 1 keeps the given context, any other value keeps its application context.
     */
    public ConsentManager(Context context, int mode) {
        switch (mode) {
            case 1:
                this.context = context;
                return;
            default:
                this.context = context.getApplicationContext();
                return;
        }
    }

    public static synchronized ConsentManager getInstance(Context context) {
        if (instance == null) {
            // Mode 0 keeps the application context; the first caller's context is used, and the
            // arguments of later calls are ignored.
            instance = new ConsentManager(context, 0);
        }
        return instance;
    }

    public synchronized ConsentStatus getStatus() {
        return loadConsentData().status;
    }

    @Override
    public OpenHelper create(l6 configuration) {
        String name = configuration.f;
        ed0 callback = configuration.g;
        Context context = this.context;
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // A null or empty name is rejected before any helper is built.
        if (TextUtils.isEmpty(name)) {
            throw new IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.");
        }
        return new FrameworkOpenHelper(context, name, callback, true);
    }

    public ConsentData loadConsentData() {
        SharedPreferences sp = context.getSharedPreferences("ad_consent_v3", Context.MODE_PRIVATE);
        String data = sp.getString("consent_data", "");
        // An absent or empty string means nothing was saved yet, so the status starts as UNKNOWN.
        if (TextUtils.isEmpty(data)) {
            return new ConsentData();
        }
        return new Gson().fromJson(data, ConsentData.class);
    }

    public void saveStatus(ConsentStatus consentStatus) {
        synchronized (this) {
            ConsentData consentData = loadConsentData();
            consentData.status = consentStatus;
            SharedPreferences sp = context.getSharedPreferences("ad_consent_v3", Context.MODE_PRIVATE);
            SharedPreferences.Editor spEdit = sp.edit();
            String jsonString = new Gson().toJson(consentData);
            spEdit.putString("consent_data", jsonString);
            spEdit.apply();
        }
    }
}
