/*
 * Shows the splash layout for one second, then opens the dashboard.
 */
package com.privaro.masnoonduain;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

public class SplashScreen extends AppCompatActivity {
  ImageView image;



  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.splash_screen);

    image = findViewById(R.id.imageDuain);

    // Wait one second, then open the dashboard
    new Handler().postDelayed(new Runnable() {
      @Override public void run() {
        Intent intent = new Intent(SplashScreen.this, DashboardScreen.class);
        startActivity(intent);
        // Finishing removes the splash from the back stack, so Back on the dashboard does not
        // return here.
        finish();
      }
    }, 1000);

  }
}
