/*
 * An empty activity that only runs the AppCompatActivity creation step and sets no layout.
 */
package com.velverix.zgby.activities.news;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class VActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
}
