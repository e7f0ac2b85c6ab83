// Stand-in for the support library's fragment controller: holds the activity's fragment host.
package a.i.a;

public class g {
    public final i a;

    public g(i a) {
        this.a = a;
    }
}
