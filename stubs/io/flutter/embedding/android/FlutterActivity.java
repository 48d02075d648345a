package io.flutter.embedding.android;

import android.app.Activity;
import android.os.Bundle;

import io.flutter.embedding.engine.FlutterEngine;

import pm.d0_2;

/**
 * Stand-in for Flutter's host activity: no Flutter view is drawn here. On create it makes a
 * FlutterEngine and hands it to i(engine) (configureFlutterEngine); on destroy the engine detaches
 * its plugins.
 */
public class FlutterActivity extends Activity {
    private FlutterEngine flutterEngine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flutterEngine = new FlutterEngine(this);
        i(flutterEngine);
    }

    public void i(FlutterEngine flutterEngine) {
    }

    /** The render mode. */
    public d0_2 I() {
        return d0_2.surface;
    }

    public FlutterEngine getFlutterEngine() {
        return flutterEngine;
    }

    @Override
    protected void onDestroy() {
        flutterEngine.destroy();
        super.onDestroy();
    }
}
