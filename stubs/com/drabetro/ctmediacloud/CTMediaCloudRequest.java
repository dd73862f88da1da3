/*
 * Stand-in for the CMS client library and the CMS server behind it (neither can be had here).
 * Each answer is computed from the request over cms-data.json beside this file, turned into the
 * caller's class with Gson and delivered on the main thread, as a network answer would be.
 * Subscriptions are the server's state: they are kept per member in the app's preferences.
 */
package com.drabetro.ctmediacloud;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CTMediaCloudRequest {

    private static CTMediaCloudRequest instance;

    private final Gson gson = new Gson();
    private JsonObject data;

    private interface Answer {
        JsonElement compute(SharedPreferences state);
    }

    public static synchronized CTMediaCloudRequest getInstance() {
        if (instance == null) {
            instance = new CTMediaCloudRequest();
        }
        return instance;
    }

    /** The regions of the given level whose parent is id. */
    public <T> OpenCmsClient requestNewCitylist(final int level, final int id, Class<T> cls, CmsSubscriber<T> subscriber) {
        return deliver(new Answer() {
            @Override
            public JsonElement compute(SharedPreferences state) {
                JsonArray list = new JsonArray();
                for (JsonElement e : data().getAsJsonArray("regions")) {
                    JsonObject region = e.getAsJsonObject();
                    if (region.get("level").getAsInt() == level && region.get("parent").getAsInt() == id) {
                        list.add(region);
                    }
                }
                return wrap("list", list);
            }
        }, cls, subscriber);
    }

    /**
     * Accounts a page at a time: choice "1" the editor's picks, "0" all accounts or, with an
     * area, that area's; a keyword keeps those whose name holds it. Most subscribed first.
     */
    public <T> OpenCmsClient requestNewOASubscribeList(final String memberId, final int page, final int pageSize,
                                                       final String areaId, final String choice, final String keyword,
                                                       String unused, Class<T> cls, CmsSubscriber<T> subscriber) {
        return deliver(new Answer() {
            @Override
            public JsonElement compute(SharedPreferences state) {
                if (!"0".equals(choice) && !"1".equals(choice)) {
                    throw new IllegalArgumentException("unknown choice " + choice);
                }
                if (!TextUtils.isEmpty(areaId) && !TextUtils.isDigitsOnly(areaId)) {
                    throw new IllegalArgumentException("bad area_id " + areaId);
                }
                if (page < 1 || pageSize < 1) {
                    throw new IllegalArgumentException("bad page");
                }
                List<JsonObject> found = new ArrayList<>();
                for (JsonElement e : data().getAsJsonArray("accounts")) {
                    JsonObject account = e.getAsJsonObject();
                    boolean chosen = "1".equals(choice) ? account.get("pick").getAsBoolean()
                            : TextUtils.isEmpty(areaId) || areaId.equals(account.get("area").getAsString());
                    if (chosen && (TextUtils.isEmpty(keyword) || account.get("name").getAsString().contains(keyword))) {
                        found.add(accountFor(account, memberId, state));
                    }
                }
                found.sort((a, b) -> b.get("subscribeNum").getAsInt() - a.get("subscribeNum").getAsInt());
                int from = Math.min((page - 1) * pageSize, found.size());
                int to = Math.min(from + pageSize, found.size());
                JsonObject answer = wrap("data", gson.toJsonTree(found.subList(from, to)));
                answer.addProperty("nextpage", to < found.size());
                return answer;
            }
        }, cls, subscriber);
    }

    /** Subscribes the member to the account: remembered, and counted in the account's subscribers. */
    public <T> OpenCmsClient subscribeOA(final String memberId, final String accountId, Class<T> cls, CmsSubscriber<T> subscriber) {
        return deliver(new Answer() {
            @Override
            public JsonElement compute(SharedPreferences state) {
                if (TextUtils.isEmpty(memberId)) {
                    throw new IllegalArgumentException("not signed in");
                }
                JsonObject account = findAccount(accountId);
                Set<String> subscribed = new HashSet<>(state.getStringSet("sub_" + memberId, new HashSet<String>()));
                subscribed.add(accountId);
                state.edit().putStringSet("sub_" + memberId, subscribed).apply();
                return accountFor(account, memberId, state);
            }
        }, cls, subscriber);
    }

    /** News items whose title holds the keyword. */
    public <T> OpenCmsClient searchNews(final String keyword, Class<T> cls, CmsSubscriber<T> subscriber) {
        return deliver(new Answer() {
            @Override
            public JsonElement compute(SharedPreferences state) {
                JsonArray list = new JsonArray();
                for (JsonElement e : data().getAsJsonArray("news")) {
                    if (e.getAsJsonObject().get("title").getAsString().contains(keyword)) {
                        list.add(e);
                    }
                }
                return wrap("list", list);
            }
        }, cls, subscriber);
    }

    /** The report items of a broke menu; none for a menu the server does not know. */
    public <T> OpenCmsClient requestBrokeList(final int menuId, Class<T> cls, CmsSubscriber<T> subscriber) {
        return deliver(new Answer() {
            @Override
            public JsonElement compute(SharedPreferences state) {
                JsonArray list = data().getAsJsonObject("broke").getAsJsonArray(String.valueOf(menuId));
                return wrap("list", list == null ? new JsonArray() : list);
            }
        }, cls, subscriber);
    }

    private JsonObject findAccount(String accountId) {
        for (JsonElement e : data().getAsJsonArray("accounts")) {
            if (e.getAsJsonObject().get("accountId").getAsString().equals(accountId)) {
                return e.getAsJsonObject();
            }
        }
        throw new IllegalArgumentException("no account " + accountId);
    }

    /** The account as the member sees it: its count with every subscription, and its own flag. */
    private JsonObject accountFor(JsonObject account, String memberId, SharedPreferences state) {
        JsonObject copy = account.deepCopy();
        String id = account.get("accountId").getAsString();
        int count = account.get("subscribeNum").getAsInt();
        boolean mine = false;
        for (Map.Entry<String, ?> entry : state.getAll().entrySet()) {
            if (entry.getKey().startsWith("sub_") && ((Set<?>) entry.getValue()).contains(id)) {
                count++;
                mine |= entry.getKey().equals("sub_" + memberId);
            }
        }
        copy.addProperty("subscribeNum", count);
        copy.addProperty("issubscribed", mine ? 1 : 0);
        return copy;
    }

    private static JsonObject wrap(String key, JsonElement value) {
        JsonObject answer = new JsonObject();
        answer.add(key, value);
        return answer;
    }

    private synchronized JsonObject data() {
        if (data == null) {
            data = JsonParser.parseReader(new InputStreamReader(
                    CTMediaCloudRequest.class.getResourceAsStream("cms-data.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        }
        return data;
    }

    private <T> OpenCmsClient deliver(Answer answer, final Class<T> cls, final CmsSubscriber<T> subscriber) {
        final OpenCmsClient client = new OpenCmsClient();
        Context context = subscriber.getContext().getApplicationContext();
        JsonElement result = null;
        String error = null;
        try {
            result = answer.compute(context.getSharedPreferences("cms_server", Context.MODE_PRIVATE));
        } catch (IllegalArgumentException e) {
            error = e.getMessage();
        }
        final JsonElement body = result;
        final String failure = error;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (client.isCancelled()) {
                    return;
                }
                if (failure != null) {
                    subscriber.onFailure(failure);
                } else {
                    subscriber.onSuccess(gson.fromJson(body, cls));
                }
            }
        });
        return client;
    }
}
