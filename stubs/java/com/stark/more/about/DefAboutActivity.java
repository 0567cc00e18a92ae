package com.stark.more.about;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import yyyy.xyqk.yqkk.R;

/**
 * Stand-in for the maker's "about" screen (com.stark.more.about.DefAboutActivity): the app's icon,
 * name and version.
 */
public class DefAboutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stk_about);
        findViewById(R.id.stkAboutBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ApplicationInfo info = getApplicationInfo();
        ((ImageView) findViewById(R.id.stkAboutIcon)).setImageDrawable(info.loadIcon(getPackageManager()));
        ((TextView) findViewById(R.id.stkAboutName)).setText(info.loadLabel(getPackageManager()));
        String version = "";
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        ((TextView) findViewById(R.id.stkAboutVersion)).setText(getString(R.string.stk_version, version == null ? "" : version));
    }
}
