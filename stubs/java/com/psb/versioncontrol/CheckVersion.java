// Stand-in for the version-control library (not served by any registry): asks the server for the
// app's latest version and offers to open its update link when that version is newer.
package com.psb.versioncontrol;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class CheckVersion {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private final Activity activity;
    private final String url, appName;
    private final int currentVersion;

    public interface onTaskFinished {
        void onFinished(boolean state);
    }

    private static class VersionInfo {
        @SerializedName("Version") int version;
        @SerializedName("Force") boolean force;
        @SerializedName("Url") String url;
    }

    public CheckVersion(Activity activity, String url, String appName, int currentVersion) {
        this.activity = activity;
        this.url = url;
        this.appName = appName;
        this.currentVersion = currentVersion;
    }

    public void getVersion(final onTaskFinished listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        HttpUrl httpUrl = HttpUrl.get(url).newBuilder().addQueryParameter("AppName", appName).build();
        CLIENT.newCall(new Request.Builder().url(httpUrl).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> listener.onFinished(false));
            }

            @Override
            public void onResponse(Call call, Response response) {
                VersionInfo info = null;
                try (Response r = response) {
                    if (r.isSuccessful()) info = new Gson().fromJson(r.body().string(), VersionInfo.class);
                } catch (Exception e) {
                    info = null;
                }
                final VersionInfo result = info;
                main.post(() -> offerUpdate(result, listener));
            }
        });
    }

    private void offerUpdate(final VersionInfo info, final onTaskFinished listener) {
        if (info == null || info.version <= currentVersion || activity.isFinishing()) {
            listener.onFinished(false);
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("نسخه جدید")
                .setCancelable(!info.force)
                .setOnCancelListener(dialog -> listener.onFinished(false))
                .setPositiveButton("به روز رسانی", (dialog, which) -> {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(info.url)));
                    listener.onFinished(true);
                });
        if (!info.force) builder.setNegativeButton("بعدا", (dialog, which) -> listener.onFinished(false));
        builder.show();
    }

    // The update opens in a browser with startActivity, so no activity result comes back to check.
    public void checkActivityResult(int requestCode, int resultCode) {
    }

    // The update needs no permission, so none is ever requested.
    public void checkPermission(int requestCode) {
    }
}
