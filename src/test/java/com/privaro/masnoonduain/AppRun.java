package com.privaro.masnoonduain;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.firebase.database.FirebaseDatabase;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

/** Runs the app as its user would: from the launcher activity, one started screen after another. */
final class AppRun {

  private AppRun() {
  }

  /** Feeds the database stand-in from the given JSON text. */
  static void database(String json) throws IOException {
    File file = File.createTempFile("database", ".json");
    file.deleteOnExit();
    Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    System.setProperty(FirebaseDatabase.FILE_PROPERTY, file.getPath());
  }

  /** Starts the manifest's launcher activity, as the launcher does. */
  static Activity launch() {
    String packageName = RuntimeEnvironment.getApplication().getPackageName();
    return start(RuntimeEnvironment.getApplication().getPackageManager()
        .getLaunchIntentForPackage(packageName));
  }

  /** Launches the app and waits out the splash: the dashboard then shown, its syncs run. */
  static DashboardScreen dashboard() {
    Activity splash = launch();
    shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    DashboardScreen dashboard = (DashboardScreen) next(splash);
    idle();
    return dashboard;
  }

  /** Runs what is due on the main thread, layout and drawing among it. */
  static void idle() {
    shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
  }

  /** Starts the activity that the given one asked for last. */
  static Activity next(Activity from) {
    return start(shadowOf(from).getNextStartedActivity());
  }

  @SuppressWarnings("unchecked")
  private static Activity start(Intent intent) {
    try {
      Class<? extends Activity> type =
          (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
      return Robolectric.buildActivity(type, intent).setup().get();
    } catch (ClassNotFoundException e) {
      throw new AssertionError(e);
    }
  }
}
