/*
 * Plugin activity that, when created, calls ViewLoading.dismiss for itself, inflates activity_main
 * and shows the build's version name after a fixed label in textInfo.
 */
package com.solmetix.tvmodule;

import android.os.Bundle;
import android.widget.TextView;

import com.pedaily.yc.ycdialoglib.loading.ViewLoading;
import com.qihoo360.replugin.loader.a.PluginActivity;

public class MainActivity extends PluginActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewLoading.dismiss(this);
        setContentView(R.layout.activity_main);
        TextView textInfo= findViewById(R.id.textInfo);
        textInfo.setText("当前版本:"+BuildConfig.VERSION_NAME);
    }
}
