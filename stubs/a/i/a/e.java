// Stand-in for the support library's fragment activity; d.a.d is this activity's fragment manager.
package a.i.a;

import android.app.Activity;

public class e extends Activity {
    public final g d = new g(new i(new k(this)));
}
