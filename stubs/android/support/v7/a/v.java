// Stand-in for the activity base that FgWallpaperPhoto and FlyingColor extend under this short
// name, which no package serves: the real AppCompatActivity of appcompat-v7 28.0.0, with
// a(Toolbar) handing on to setSupportActionBar.
package android.support.v7.a;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

public class v extends AppCompatActivity {

    public void a(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }
}
