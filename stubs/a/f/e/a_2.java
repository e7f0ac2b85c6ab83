// Stand-in for the support library's context helper: the permission check.
package a.f.e;

import android.content.Context;

public class a_2 {
    public static int a(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
