// Stand-in for the support library's fragment host: holds the activity's fragment manager.
package a.i.a;

public class i {
    public final k d;

    public i(k d) {
        this.d = d;
    }
}
